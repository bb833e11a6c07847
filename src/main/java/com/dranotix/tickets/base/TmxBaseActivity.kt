/*
 * Subclasses supply the toolbar; onCreate makes it the action bar and shows the up arrow.
 */
package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

/**
 * A screen of the SDK with its own toolbar as the action bar; the subclass sets its layout before
 * calling onCreate, so the toolbar can be found here.
 */
abstract class TmxBaseActivity : AppCompatActivity() {

    abstract val toolbar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads toolbar here, so the subclass's toolbar must already resolve when super.onCreate
        // runs.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
