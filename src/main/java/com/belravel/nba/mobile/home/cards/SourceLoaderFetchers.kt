/*
 * Named wrappers over SourceLoader's generic fetches. Each fixes or passes on a content type and
 * forwards to fetchDataFromNetwork for XML, getJSONResponse for plain JSON, or getSSOGatedData or
 * getPicksActivityData for gated JSON. Only schedules, game schedules and inline ads pass a
 * Context; the other XML wrappers pass null. DataConverter dispatches on the content type chosen
 * here, so a wrong type makes it look for the wrong elements, e.g. Event instead of Item.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context

/*
 * The per-type fetchers that SourceLoader.fetchDataFromNetwork and its auth-gated / JSON branches call.
 * XML sources all go through the extension SourceLoader.fetchDataFromNetwork(path, type, league, context)
 * (URL from the type's base URL, GET, NodeFactory, DataConverter); JSON and ticket-gated sources go
 * through the getJSONResponse / getSSOGatedData / getPicksActivityData extensions. Each returns the
 * card's items, or an empty list when the request fails.
 */

suspend fun SourceLoader.fetchNewsData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

/**
 * Same call as fetchNewsData; the caller's content type decides the parsing, e.g. Events makes
 * DataConverter build EventItems.
 */
suspend fun SourceLoader.fetchEventsData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

/**
 * The video, gallery, video-gallery and VOD wrappers differ only in name; all forward the caller's
 * type with a null context.
 */
suspend fun SourceLoader.fetchVideoData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

suspend fun SourceLoader.fetchGalleryData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

suspend fun SourceLoader.fetchVideoGalleryData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

suspend fun SourceLoader.fetchVodData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

/** App announcements and notifications: alert items of the same shape as media items. */
suspend fun SourceLoader.fetchAlertsData(path: String, contentType: Card.ContentType, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

/** Games of a schedule feed (`<Game>` / `<LastGames>`). */
suspend fun SourceLoader.fetchSchedulesData(path: String, league: String?, context: Context?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.Schedules, league, context)

/** Box scores of a game-schedule feed; asked for when the plain schedule has no games. */
suspend fun SourceLoader.fetchGameSchedulesData(path: String, league: String?, context: Context?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.GameSchedules, league, context)

/**
 * Collectibles and their slug lookup fix the type to DigitalCollectibles and
 * DigitalCollectibleUnit, whatever the card's own type.
 */
suspend fun SourceLoader.fetchDigitalCollectiblesData(path: String, league: String?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.DigitalCollectibles, league, null)

suspend fun SourceLoader.fetchDigitalCollectiblesBySlug(path: String, league: String?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.DigitalCollectibleUnit, league, null)

/**
 * Shopping and Custom also fix their type; both fall to DataConverter's media-item branch.
 */
suspend fun SourceLoader.fetchShoppingData(path: String, league: String?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.Shopping, league, null)

suspend fun SourceLoader.fetchCustomData(path: String, league: String?): List<Any> =
    fetchDataFromNetwork(path, Card.ContentType.Custom, league, null)

/** Any other XML content type, parsed by the converter's rules for that type. */
suspend fun SourceLoader.fetchGenericData(contentType: Card.ContentType, path: String, league: String?): List<Any> =
    fetchDataFromNetwork(path, contentType, league, null)

/** Inline ad items; a negative [numItems] keeps them all. */
suspend fun SourceLoader.fetchInlineAdsOnIo(path: String, context: Context?, loader: SourceLoader, numItems: Int): List<Any> {
    // Fetches with the passed loader and no league.
    val ads = loader.fetchDataFromNetwork(path, Card.ContentType.InlineAds, null, context)
    // E.g. with 10 ads, numItems 3 keeps the first 3, numItems -1 keeps all 10 and numItems 0
    // keeps none.
    return if (numItems < 0) ads else ads.take(numItems)
}

/**
 * Weather and device profile are read as JSON without a league; self-segmentation passes its
 * league on.
 */
suspend fun SourceLoader.fetchWeatherOnIo(path: String): List<Any> =
    getJSONResponse(path, Card.ContentType.Weather, null)

suspend fun SourceLoader.fetchSelfSegmentationData(path: String, league: String?): List<Any> =
    getJSONResponse(path, Card.ContentType.SelfSegmentation, league)

suspend fun SourceLoader.getDeviceProfileOnIo(path: String): List<Any> =
    getJSONResponse(path, Card.ContentType.DeviceProfile, null)

/** Ticket-gated JSON; the caller has checked that the user is signed in. */
suspend fun SourceLoader.getSsoGatedDataOnIo(path: String, converter: DataConverter, contentType: Card.ContentType): List<Any> =
    getSSOGatedData(path, contentType)

/**
 * The token is passed through to getPicksActivityData along with path, type and league.
 */
suspend fun SourceLoader.getPicksActivityOnIo(
    path: String,
    converter: DataConverter,
    contentType: Card.ContentType,
    league: String?,
    token: String
): List<Any> = getPicksActivityData(path, contentType, league, token)
