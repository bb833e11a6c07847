/*
 * Works out the locale of the SDK's web pages. A saved forced locale string is split into language
 * and country; without one the device default is used. Any result without a country becomes US
 * English.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.util.LocaleHelper
import java.util.Locale

/**
 * What the SDK needs to pick the locale of its web pages.
 */
class LocaleDependencies(private val context: Context) {
    val getLocale: GetLocale = GetLocale(context)
}

class GetLocale(private val context: Context) {
    /**
     * The forced locale when one is saved, else the device locale; a locale without a country
     * falls back to US English.
     */
    fun determineValidLocale(): Locale {
        val forced = LocaleHelper.getForcedLocale(context)
        val locale = if (!forced.isNullOrEmpty()) {
            // Underscores become hyphens, so "fr_CA" and "fr-CA" both give [fr, CA]; any part
            // after the second is ignored.
            val parts = forced.replace("_", "-").split("-")
            if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        } else {
            Locale.getDefault()
        }
        // For example, a forced "fr" gives a locale with an empty country, so Locale.US is
        // returned instead.
        return if (locale.country.isEmpty()) Locale.US else locale
    }
}
