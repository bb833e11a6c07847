package com.belravel.nba.mobile.home.cards

import android.content.Context
import android.util.Log
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.api.CombinedProfileGETMethod
import com.belravel.nba.mobile.accounts.api.PromotionsTicketRequest
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.c2dm.NotificationTags
import com.belravel.nba.mobile.calendar.events.cache.SavedEventCache
import com.belravel.nba.mobile.digitalcollectibles.model.DigitalCollectiblesResponse
import com.belravel.nba.mobile.digitalcollectibles.network.DigitalCollectiblesRequestUtil
import com.belravel.nba.mobile.home.cards.Card.ContentType
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.messagecentre.MessageCache
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.newloyalty.network.NewLoyaltyRequestUtil
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.personalizedjersey.network.PersonalizedJerseyRequestUtil
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.picks.network.PicksRequestUtil
import com.belravel.nba.mobile.promotions.cache.SavedPromotionsCache
import com.belravel.nba.mobile.promotions.model.promotion.PromotionList
import com.belravel.nba.mobile.promotions.network.PromotionsRequestUtil
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.survey.network.SurveyRequestUtil
import com.belravel.nba.mobile.util.config.Config
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches data for the card based on content type.
 */
class SourceLoader (internal val dataConverter: DataConverter) {

    /**
     * Returns a list of objects according to the content type of the source node
     *
     * @param path path, where clients can fetch data at.
     *
     * @param contentType content type of the data source
     * @param league league of the data source
     *
     * @param context context of the home page or segment's context
     */
    suspend fun fetchDataFromNetwork(
        path: String,
        contentType: ContentType,
        context: Context? = null,
        league: String?
    ): List<Any> {
        // Auth-gated types are checked before the JSON types and the IO dispatch, so a type in
        // both sets takes the auth path. A type listed in isAuthGatedCard but missing from
        // getAuthGatedData's when yields an empty list rather than an error.
        return if (isAuthGatedCard(contentType)) {
            getAuthGatedData(path, contentType, league)
        } else if (isJsonResponse(contentType)) {
            getJSONResponse(path, contentType, league)
        } else {
            // Only the plain fetchers are wrapped in the IO dispatcher here; the auth-gated and
            // JSON branches switch dispatchers inside their own helpers.
            withContext(Dispatchers.IO) {
                when (contentType) {
                    ContentType.News ->fetchNewsData(path, contentType, league)
                    ContentType.SavedMedia -> fetchSavedMediaItems(context)
                    ContentType.Events -> fetchEventsData(path, contentType, league)
                    ContentType.SavedCalendar -> fetchSavedEventItems(context)
                    ContentType.SavedPromotions -> fetchSavedPromotionOffers(context)
                    ContentType.Videos -> fetchVideoData(path, contentType, league)
                    ContentType.Photos -> fetchGalleryData(path, contentType, league)
                    ContentType.Videogalleries -> fetchVideoGalleryData(path, contentType, league)
                    ContentType.Vod -> fetchVodData(path, contentType, league)
                    ContentType.MessageCenter -> fetchMessages(context)
                    ContentType.AppAnnouncements,
                    ContentType.AppNotifications -> fetchAlertsData(path, contentType, league)
                    ContentType.NotificationSettings -> fetchNotificationTags()
                    // An empty schedules result falls through to the game schedules fetch. A
                    // non-empty result is returned as is, so the second request is made only when
                    // the first yields nothing.
                    ContentType.Schedules -> fetchSchedulesData(path, league, context).takeIf { it.isNotEmpty() }
                        ?: fetchGameSchedulesData(path, league, context)
                    ContentType.DigitalCollectibles -> fetchDigitalCollectiblesData(path, league)
                    ContentType.DigitalCollectibleUnit -> fetchDigitalCollectiblesBySlug(path, league)
                    ContentType.Shopping -> fetchShoppingData(path, league)
                    ContentType.Custom -> fetchCustomData(path, league)
                    // Passing -1 as the item count asks for the inline ads without the limit that
                    // fetchInlineAdsData applies through numItems.
                    ContentType.InlineAds -> fetchInlineAdsOnIo(path, context, this@SourceLoader, -1)
                    else -> fetchGenericData(contentType, path, league)
                }
            }
        }
    }

    /**
     * Returns the base url for the given content type; card types without a dedicated url use the
     * league's base url.
     *
     * @param contentType content type of the source node
     * @param league league of the source node
     */
    internal fun getBaseUrlByContentType(contentType: ContentType, league: String?): String {
        // The dedicated urls here cover the auth-gated types and the weather types. Every other
        // type, including ones added later, resolves through the league's base url, so a null
        // league is handed to Config.getBaseUrl unchanged.
        return when (contentType) {
            ContentType.SSOForm -> Config.BASE_CONFIG_URL
            ContentType.MemberInfo -> Config.SIGN_ON_URL
            ContentType.PicksActivity -> Config.PROMOTIONS_URL
            ContentType.TicketSeats -> Config.SIGN_ON_URL
            ContentType.WeatherCluster -> Config.WEATHER_URL
            ContentType.Weather -> Config.WEATHER_URL
            ContentType.TopCategory -> BaseConfig.getCardsBaseUrl()
            ContentType.Leaderboard -> Config.PICKS_URL
            ContentType.Promotions -> Config.PROMOTIONS_OFFERS_URL
            ContentType.Survey -> Config.MEDIA_URL
            ContentType.PersonalizedJersey -> Config.JERSEY_URL
            else -> Config.getBaseUrl(league)
        }
    }

    /**
     * Returns the saved media items.
     *
     * @param context context of the home page or segment's context
     */
    fun fetchSavedMediaItems(context: Context?): List<Any> {
        // A null context gives an empty list. With a context, the saved list is asserted non-null
        // and a null cache list throws instead of being treated as empty.
        return if (context != null) SavedMediaCache.getInstance(context).savedMediaList!! else emptyList()
    }

    /**
     * Returns the saved calendar events.
     *
     * @param context context of the home page or segment's context
     */
    fun fetchSavedEventItems(context: Context?): List<Any> {
        // This uses the same contract as the saved media fetch: an empty list without a context,
        // and a thrown exception if the cache list is null.
        return if (context != null) SavedEventCache.getInstance(context).savedEventList!! else emptyList()
    }

    /**
     * Returns the saved promotion offers.
     *
     * @param context context of the home page or segment's context
     */
    fun fetchSavedPromotionOffers(context: Context?): List<Any> {
        // This uses the same contract as the saved media fetch: an empty list without a context,
        // and a thrown exception if the cache list is null.
        return if (context != null) SavedPromotionsCache.getInstance(context).savedOfferList!! else emptyList()
    }

    /**
     * Checks if Preview Mode is on.
     * If Preview Mode is on and the contentType is TopCategory, returns "/preview" to be appended to the path.
     *
     * @param contentType content type of the data source
     */
    internal fun handlePreviewMode(contentType: ContentType): String {
        // The suffix applies only to TopCategory, so the preview setting has no effect on any
        // other card's path.
        return if (contentType == ContentType.TopCategory && HiddenSettingsActivity.isInPreviewMode) "/preview" else ""
    }

    /**
     * Returns list containing content type specific data that requires an access ticket
     *
     * @param path path of the source
     * @param contentType content type of the source
     * @param league league of the source
     */
    private suspend fun getAuthGatedData(
        path: String,
        contentType: ContentType,
        league: String?
    ): List<Any> {
        // Each branch here must match a type accepted by isAuthGatedCard. The types that reach
        // this point but have no branch produce an empty list.
        return when (contentType) {
            ContentType.SSOForm -> getSSOGatedData(path, contentType)
            ContentType.SSOProfile -> getSSOProfileData(path, contentType)
            ContentType.DeviceProfile -> getDeviceProfileData(path, contentType)
            ContentType.CollectiblesTicket -> getDigitalCollectiblesProgram(
                path,
                contentType
            )
            ContentType.LoyaltyAchievementsGroups -> getLoyaltyProgramAchievements(path, contentType)
            ContentType.LoyaltyAchievementDetail -> getLoyaltyAchievement(path, contentType)
            ContentType.Survey -> getSurveyConfig(path, contentType)
            ContentType.MemberInfo -> getSSOGatedData(path, contentType)
            ContentType.PicksActivity -> getPromotionsTicket(path, contentType, league)
            ContentType.PersonalizedJersey -> getPersonalJerseyTemplates(path, contentType)
            ContentType.TicketSeats -> getSSOGatedData(path, contentType)
            ContentType.Leaderboard -> getPicksResponse(path, contentType)
            ContentType.Promotions -> getPromotions(path, contentType)
            else -> emptyList()
        }
    }

    /**
     * Checks if the [contentType] is an SSO-gated content type.
     *
     * @param contentType content type of the datasource
     */
    private fun isAuthGatedCard(contentType: ContentType): Boolean {
        // Adding a type here routes it away from the IO dispatch in fetchDataFromNetwork, so it
        // also needs a branch in getAuthGatedData or it will always load empty.
        return contentType == ContentType.SSOProfile
                || contentType == ContentType.DeviceProfile
                || contentType == ContentType.SSOForm
                || contentType == ContentType.Survey
                || contentType == ContentType.MemberInfo
                || contentType == ContentType.PicksActivity
                || contentType == ContentType.PersonalizedJersey
                || contentType == ContentType.TicketSeats
                || contentType == ContentType.LoyaltyAchievementDetail
                || contentType == ContentType.LoyaltyAchievementsGroups
                || contentType == ContentType.Leaderboard
                || contentType == ContentType.CollectiblesTicket
                || contentType == ContentType.Leaderboard
                || contentType == ContentType.Promotions
    }

    /**
     * Checks if the [contentType] is an JSON response type.
     *
     * @param contentType content type of the datasource
     */
    private fun isJsonResponse(contentType: ContentType): Boolean {
        // A type listed here is treated as JSON only if it is not already auth-gated, because the
        // auth check runs first.
        return contentType == ContentType.Weather || contentType == ContentType.WeatherCluster || contentType == ContentType.SelfSegmentation
    }

    /**
     * Executes a network request to fetch JSON content based on the provided content type.
     *
     * @param path The API endpoint or resource to be fetched.
     * @param contentType The type of content being requested.
     * @param league The league associated with the content.
     * @return A list containing the fetched content.
     */
    private suspend fun getJSONResponse(
        path: String,
        contentType: ContentType,
        league: String?
    ): List<Any> {
        // The else branch keeps the val definitely assigned, so the when covers every content type
        // even though only the types in isJsonResponse reach it.
        return withContext(Dispatchers.IO) {
            val convertedDataList: List<Any>
            when (contentType) {
                ContentType.Weather,
                ContentType.WeatherCluster -> {
                    convertedDataList = fetchWeatherOnIo(path)
                }
                ContentType.SelfSegmentation -> convertedDataList =
                    fetchSelfSegmentationData(path, league)
                else -> convertedDataList = emptyList()
            }
            convertedDataList
        }
    }

    /**
     * Retrieves device profile data from the specified path.
     *
     * @param path The path to the device profile data.
     * @return A list containing the device profile data.
     */
    private suspend fun getDeviceProfileData(path: String, contentType: ContentType): List<Any> =
        withContext(Dispatchers.IO) {
            getDeviceProfileOnIo(path)
        }

    /**
     * Retrieves SSO profile data gated by authentication. If the user is not authenticated,
     * it returns the data of an empty profile. Otherwise, it fetches the user profile data from the server.
     *
     * @param path The resource path for fetching the user profile data.
     * @param contentType The type of content being requested.
     * @return A list containing the user's profile data if successfully fetched; an empty list on failure.
     */
    private suspend fun getSSOProfileData(path: String, contentType: ContentType): List<Any> =
        withContext(Dispatchers.IO) {
            // An unauthenticated user gets an empty ProfileData flattened through the converter,
            // not an empty list, so the card still has a profile-shaped item to render.
            if (!BelravelAccountManager.isUserAuthenticated()) {
                Log.d("SourceLoader", "User not authenticated, User Profile data fetch cancelled")
                return@withContext dataConverter.flattenResponse(
                    ProfileData(),
                    contentType
                )
            }
            try {
                Log.d("SourceLoader", "Fetching user profile data for segment : $path")
                val response = CombinedProfileGETMethod(path).execute()
                // Only an HTTP 200 reaches the cast to ProfileData. Any other code falls through
                // to the empty list after logging.
                if (response.ssoResponse.httpResponseCode == HttpsURLConnection.HTTP_OK) {
                    return@withContext dataConverter.flattenResponse(
                        response.resource as ProfileData,
                        contentType
                    )
                } else {
                    Log.d(
                        "SourceLoader",
                        "User Profile data fetch failed with response code : ${response.ssoResponse.httpResponseCode}"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("SourceLoader", "User Profile data fetch failed")
            }
            // Both a non-200 response and an exception end here with an empty list.
            return@withContext emptyList()
        }

    /**
     * Returns the list of messages from the message cache.
     */
    fun fetchMessages(context: Context?): List<Any> {
        // A null context gives an empty list. With a context, a null message list from the cache
        // throws because of the non-null assertion.
        return context?.let { MessageCache.retrieveMessageList(context)!! } ?: emptyList()
    }

    /**
     * Returns the notification tags that are not hidden
     */
    fun fetchNotificationTags(): List<Any> {
        // When there is no tag data, an empty tag set built from a blank node stands in, so the
        // filtering below always has something to iterate over.
        val tags: NotificationTags = BetterC2DMManager.getTagData()
            ?: NotificationTags(Node())
        // Removal goes through the iterator so hidden tags can be dropped while the collection is
        // being traversed.
        val iterator = tags.iterator()
        while (iterator.hasNext()) {
            val tag = iterator.next()
            if (tag.hidden) {
                iterator.remove()
            }
        }
        // The tag container itself is returned as the list once its hidden entries have been
        // removed.
        return tags
    }

    /**
     * Requests a promotions ticket and uses it to load the picks activity data.
     */
    private suspend fun getPromotionsTicket(
        path: String,
        contentType: ContentType,
        league: String?
    ): List<Any> = withContext(Dispatchers.IO) {
        try {
            // The cached access ticket is exchanged for a promotions ticket first, and the picks
            // activity is then loaded with that ticket rather than with the access ticket.
            val ticketResponse = PromotionsTicketRequest(BelravelAccountManager.getCachedAccessTicket()).execute()
            // A response without a resource gives an empty list, so no picks request is made.
            if (ticketResponse.resource == null) return@withContext emptyList()
            return@withContext getPicksActivityData(path, contentType, ticketResponse.resource.ticket, league)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("SourceLoader", e)
        }
        // This is reached only after an exception, which is logged and then reported as an empty
        // list.
        return@withContext emptyList()
    }

    /**
     * Returns the picks activity data fetched with the given ticket.
     */
    private suspend fun getPicksActivityData(
        path: String,
        contentType: ContentType,
        token: String,
        league: String?
    ): List<Any> {
        return withContext(Dispatchers.IO) {
            getPicksActivityOnIo(path, dataConverter, contentType, league, token)
        }
    }

    /**
     * Fetches SSO-gated data if the user is authenticated.
     *
     * @param path The API endpoint path for fetching data.
     * @param contentType The type of content to fetch.
     * @return A list of fetched data if successful, or an empty list if no data was retrieved or an error occurred.
     */
    private suspend fun getSSOGatedData(path: String, contentType: ContentType): List<Any> {
        // The authentication check runs before the dispatcher switch, so an unauthenticated user
        // causes no IO work and gets an empty list.
        if (BelravelAccountManager.isUserAuthenticated()) {
            return withContext(Dispatchers.IO) {
                getSsoGatedDataOnIo(path, dataConverter, contentType)
            }
        }
        return emptyList()
    }

    /**
     * Returns a list of [FeedbackResponse] from the survey service
     */
    private suspend fun getSurveyConfig(path: String, contentType: ContentType): List<Any> {
        Log.d("SourceLoader", "Survey data fetch path $path")
        try {
            val surveyConfig = SurveyRequestUtil.getSurveyData(path)
            // The type check guards against a null or unexpected result: anything that is not a
            // FeedbackResponse falls through to the empty list.
            if (surveyConfig is FeedbackResponse) {
                Log.d("SourceLoader", "Survey config data fetch successful")
                return dataConverter.flattenResponse(surveyConfig, contentType)
            }
        } catch (e: Exception) {
            Log.d("SourceLoader", "Survey config data fetch failed")
        }
        return emptyList()
    }

    /**
     * Returns a list of [TemplateResponse] from the personalized jersey service
     */
    private suspend fun getPersonalJerseyTemplates(
        path: String,
        contentType: ContentType
    ): List<Any> {
        Log.d("SourceLoader", "Jersey template fetch path $path")
        // A null or empty jersey url gives an empty list before any request is made.
        if(Config.JERSEY_URL.isNullOrEmpty()) return emptyList()
        try {
            val personalJersey = PersonalizedJerseyRequestUtil.getTemplates(path)
            if (personalJersey is TemplateResponse) {
                Log.d("SourceLoader", "Personalized Jersey templates data fetch successful")
                return dataConverter.flattenResponse(personalJersey, contentType)
            }
        } catch (e: Exception) {
            Log.d("SourceLoader", "Personalized Jersey templates data fetch failed")
        }
        return emptyList()
    }

    /**
     * Returns the inline ads data for the given path, limited to [numItems].
     */
    suspend fun fetchInlineAdsData(path: String, numItems: Int, context: Context?): List<Any> {
        return withContext(Dispatchers.IO) {
            fetchInlineAdsOnIo(path, context, this@SourceLoader, numItems)
        }
    }

    /**
     * Returns a list of [LoyaltyProgramAchievements] from the loyalty service
     */
    private suspend fun getLoyaltyProgramAchievements(
        path: String,
        contentType: ContentType
    ): List<Any> {
        Log.d("SourceLoader", "new Loyalty achievements fetch path $path")
        try {
            val loyaltyAchievement: Any? =
                NewLoyaltyRequestUtil.getLoyaltyProgramAchievementsByPath(path = path)
            // Results of any other type, including null, fall through to the empty list.
            if (loyaltyAchievement is LoyaltyProgramAchievements) {
                Log.d("SourceLoader", "Personalized Jersey templates data fetch successful")
                return dataConverter.flattenResponse(loyaltyAchievement, contentType)
            }
        } catch (e: Exception) {
            Log.d(
                "SourceLoader",
                "new Loyalty achievements data fetch failed with Exception [${e.message}]"
            )
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Returns a list of [LoyaltyAchievement] from the loyalty service
     */
    private suspend fun getLoyaltyAchievement(path: String, contentType: ContentType): List<Any> {
        Log.d("SourceLoader", "new Loyalty achievement fetch path $path")
        try {
            val loyaltyAchievement = NewLoyaltyRequestUtil.getLoyaltyAchievementByPath(path = path)
            if (loyaltyAchievement is LoyaltyAchievement) {
                Log.d("SourceLoader", "Personalized Jersey templates data fetch successful")
                return dataConverter.flattenResponse(loyaltyAchievement, contentType)
            }
        } catch (e: Exception) {
            Log.d(
                "SourceLoader",
                "new Loyalty achievement data fetch failed with Exception [${e.message}]"
            )
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Returns a list of [DigitalCollectiblesResponse] from the digital collectibles service
     */
    private suspend fun getDigitalCollectiblesProgram(
        path: String,
        contentType: ContentType
    ): List<Any> {
        Log.d("SourceLoader", "promotions fetch path $path")
        // A null or empty collectibles url gives an empty list before any request is made.
        if(Config.DIGITAL_COLLECTIBLES_URL.isNullOrEmpty()) return emptyList()
        try {
            val response = DigitalCollectiblesRequestUtil.getCollectibleProgram(path = path)
            if (response is DigitalCollectiblesResponse) {
                Log.d("SourceLoader", "Digital Collectibles Response data fetch successful")
                return dataConverter.flattenResponse(response, contentType)
            }
        } catch (e: Exception) {
            Log.d("SourceLoader", "promotions data fetch failed with Exception [${e.message}]")
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Returns a list of [LeaderboardResponse] from the picks service
     */
    private suspend fun getPicksResponse(path: String, contentType: ContentType): List<Any> {
        Log.d("SourceLoader", "Picks response fetch path $path")
        // A null or empty picks url gives an empty list before any request is made.
        if(Config.PICKS_URL.isNullOrEmpty()) return emptyList()
        try {
            val picksResponse = PicksRequestUtil.getLeaderboardResponse(path = path)
            if (picksResponse is LeaderboardResponse) {
                Log.d("SourceLoader", "Picks Leaderboard data fetch successful")
                return dataConverter.flattenResponse(picksResponse, contentType)
            }
        } catch (e: Exception) {
            Log.d("SourceLoader", "Picks Leaderboard templates data fetch failed")
        }
        return emptyList()
    }

    /**
     * Returns a list of [PromotionList] from the promotions api
     */
    private suspend fun getPromotions(path: String, contentType: ContentType): List<Any> {
        Log.d("SourceLoader", "promotions fetch path ${path}")
        // A null or empty promotions offers url gives an empty list before any request is made.
        if(Config.PROMOTIONS_OFFERS_URL.isNullOrEmpty()) return emptyList()
        try {
            val promotionsList = PromotionsRequestUtil.getPromotionsByPath(path=path)
            if (promotionsList is PromotionList) {
                Log.d("SourceLoader", "promotions data fetch successful")
                return dataConverter.flattenResponse(promotionsList, contentType)
            }
        } catch (e: Exception) {
            Log.d("SourceLoader", "promotions data fetch failed with Exception [${e.message}]")
            e.printStackTrace()
        }
        return emptyList()
    }
}
