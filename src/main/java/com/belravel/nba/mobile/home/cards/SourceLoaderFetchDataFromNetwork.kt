/*
 * Loads a card's data over the network and turns it into a flat list. The path is resolved into a
 * full URL and fetched with a GET through ConnectionFactory. The raw bytes are parsed into a node
 * tree by NodeFactory and passed to the loader's dataConverter. Any failure, whether an HTTP error
 * or a thrown exception, ends in an empty list.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import android.util.Log
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.util.config.Config

suspend fun SourceLoader.fetchDataFromNetwork(
    path: String,
    contentType: Card.ContentType,
    league: String? = null,
    context: Context? = null
): List<Any> {
    try {
        // Paths starting with "http" in any case are used as they are, and other paths get the
        // content type's base URL in front. The preview-mode suffix is appended in both cases, so
        // "/scores" becomes base + "/scores" + suffix.
        val url =
            (if (path.startsWith(
                    "http",
                    ignoreCase = true
                )
            ) path else getBaseUrlByContentType(
                contentType,
                league
            ) + path) + handlePreviewMode(
                contentType
            )
        android.util.Log.d("SourceLoader", "Loading data from:" + url)
        val connection =
            ConnectionFactory.getConnection(
                url,
                ConnectionFactory.RequestMethod.GET,
                null,
                null,
                null,
                true,
                true,
                ConnectionFactory.USE_OS_PARAM,
                true,
                30000,
                30000,
                url.startsWith(Config.SIGN_ON_URL)
            )
        if (connection.successfulResponse()) {
            return dataConverter.flattenResponse(
                NodeFactory.nodeFromBytes(connection.data),
                contentType,
                context
            )
        } else {
            Log.w(
                "SourceLoader",
                "Failed to fetch data from: " + url
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w("SourceLoader", e)
    }
    return emptyList()
}
