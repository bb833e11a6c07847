/*
 * Formats price strings with a currency symbol, taken either from the device locale or from a
 * currency code. Canadian dollars get language-specific formatting of the raw price, with a CA
 * marker before the amount in English and after it in French. Every other code, and Canadian
 * prices under any other language, falls back to the code's symbol placed in front of an already
 * formatted price.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal fun getLocaleBasedCurrencySymbol(): String {
    val localeCurrency = Currency.getInstance(Locale.getDefault())
    return localeCurrency.symbol
}

internal fun String.getFormattedPriceWithLocaleCurrency(): String {
    return String.format("%s%s", getLocaleBasedCurrencySymbol(), this)
}

internal fun String?.getFormattedPriceWithCurrencyByLocale(
    originalPrice: String,
    formattedPrice: String,
): String {
    // The Canadian helper returns null for any other code or language, and that null sends control
    // to the generic formatting in run.
    return getFormattedPriceWithCurrencyForCanada(this, originalPrice)
        ?: run {
            var currencySymbol = ""
            try {
                currencySymbol = Currency.getInstance(this).symbol
            } catch (e: RuntimeException) {
                // unknown or missing currency codes are shown without a symbol
            }
            String.format("%s%s", currencySymbol, formattedPrice)
        }
}

private fun getFormattedPriceWithCurrencyForCanada(
    currencyCode: String?,
    originalPrice: String,
): String? {
    var canadianCurrency: String? = null

    // Canadian prices are formatted per language: English puts the prefix first, French puts it last
    if (currencyCode.equals(CURRENCY_CODE_CANADA, false)) {
        val language = Locale.getDefault().language
        if (language == Locale.ENGLISH.language) {
            val englishFormat = NumberFormat.getCurrencyInstance(Locale.CANADA)
            // originalPrice must be a plain decimal string because toBigDecimal throws otherwise.
            // For example, "12.5" formats as "$12.50", giving "CA $12.50"; the French branch gives
            // "12,50 $CA".
            canadianCurrency =
                "$CURRENCY_PREFIX_CANADA ${englishFormat.format(originalPrice.toBigDecimal())}"
        } else if (language == Locale.FRENCH.language) {
            val frenchFormat = NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH)
            canadianCurrency =
                "${frenchFormat.format(originalPrice.toBigDecimal())}$CURRENCY_PREFIX_CANADA"
        }
    }

    return canadianCurrency
}

internal const val CURRENCY_CODE_CANADA = "CAD"
internal const val CURRENCY_PREFIX_CANADA = "CA"

internal fun List<TmxEventTicketsResponseBody.BreakdownPrice>?.getCurrencyFromPriceBreakdown(): String {
    // Only the first breakdown entry's currency is used, and a null or empty list gives an empty
    // code.
    return this?.firstOrNull()?.currency ?: ""
}
