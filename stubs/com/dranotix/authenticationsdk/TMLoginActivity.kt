package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.util.UUID

/**
 * Stand-in for the sign-in screen of the ticketing company's authentication service, which is
 * not rebuilt. Any non-empty e-mail and password sign in: it stores a new access token for the
 * host backend where the tickets SDK reads its tokens and finishes with RESULT_OK. An empty field
 * is refused with a message. Back cancels.
 */
class TMLoginActivity : Activity() {

    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = EditText(this).apply {
            hint = "E-mail"
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        password = EditText(this).apply {
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        error = TextView(this)
        val signIn = Button(this).apply {
            text = "Sign in"
            setOnClickListener { signIn() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(email)
            addView(password)
            addView(error)
            addView(signIn)
        })
    }

    private fun signIn() {
        if (email.text.isNullOrBlank() || password.text.isNullOrEmpty()) {
            error.text = "Enter your e-mail and password."
            return
        }
        getSharedPreferences(TOKENS_FILE, Context.MODE_PRIVATE).edit()
            .putString(HOST_TOKEN_KEY, UUID.randomUUID().toString())
            .apply()
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val TOKENS_FILE = "authorization_tokens_shared_preferences_file"
        private const val HOST_TOKEN_KEY = "host_access_token"
    }
}
