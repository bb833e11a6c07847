/*
 * Builds the web addresses of the market sites. The environment set in TmxGlobalConstants picks a
 * host part, and each market enum holds its domain. The sign-in cookie domain is that domain with
 * a leading dot. The language parameter comes from LocaleHelper, with "en-us" when there is no
 * context.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper

/** The part of the site a web action lives on. */
enum class WebActionPrefix(val prefix: String) {
    /**
     * This is the only prefix, so every address starts at the www host.
     */
    OTHERS("www")
}

/** The ticketing sites of the markets whose transfer and sell pages are web pages. */
enum class WebLocaleType(val domain: String) {
    IE("dranotix-ie.example"),
    UK("dranotix-uk.example"),
    MX("dranotix-mx.example"),
    AU("dranotix-au.example"),
    NZ("dranotix-nz.example"),
    NAM("dranotix.example")
}

/**
 * The address of a market's site in the current web environment, for example
 * "https://www.dranotix-ie.example" in production or "https://www.staging.dranotix-ie.example".
 * The site's language follows the app's locale (`?lang=`) where the device has one.
 */
fun getBaseHostUrl(context: Context?, prefix: WebActionPrefix, type: WebLocaleType): String {
    // The when has no else branch, so a new WebEnvironment value does not compile until it is
    // given its host part here.
    val environment = when (TmxGlobalConstants.webEnvironment) {
        TicketsSDKSingleton.WebEnvironment.Production -> ""
        TicketsSDKSingleton.WebEnvironment.PreProduction -> "preprod."
        TicketsSDKSingleton.WebEnvironment.Staging -> "staging."
    }
    // The environment part already ends in a dot, or is empty in production, so no dot is added
    // between it and the domain.
    return "https://${prefix.prefix}.$environment${type.domain}"
}

/** The domain the site's sign-in cookie is set on, shared by all its subdomains. */
fun getBaseCookie(type: WebLocaleType): String = ".${type.domain}"

/** The site language parameter for the app's locale, such as "en-ie". */
fun webLanguage(context: Context?): String = context?.let { LocaleHelper.getLocaleForWeb(it) } ?: "en-us"
