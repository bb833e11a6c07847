/*
 * Resolves each card to an integer view type in two steps. getViewType sends carousel and grid
 * cards to their container types. Every other card, and every row of a nested list, goes through
 * getViewTypeForPreset, which trims and upper-cases the preset and looks it up in one fixed table.
 * The adapter uses that one result both to build holders and to drop cards it cannot show, so a
 * preset missing from the table never reaches the screen. isCustomCarousel and League answer
 * separate questions and share no state with the lookup. All data here is fixed once the object
 * loads, so calls need no particular order.
 */
package com.belravel.nba.mobile.home.recycler

import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.config.Config

/**
 * Maps a card to the view type that [CardsViewHolderFactory] builds its row from: carousels and grids get
 * their container rows, every other card the row of its preset (the preset string names the TYPE_
 * constant, e.g. "A1" -> TYPE_MEDIA_A1). A preset the factory has no row for maps to [UNKNOWN_VIEW_TYPE].
 */
object PresetItemViewResolver {

    /**
     * Returned for a null, blank or unlisted preset. setCards and setShadowCards check for this
     * value and do not store such rows, so the factory is never asked for a holder for them.
     */
    const val UNKNOWN_VIEW_TYPE = -1

    /** The vertical-video rows, which the factory matches by number. */
    private const val TYPE_VERTICAL_VIDEO_F50 = 3090
    /**
     * These are numbers here rather than factory constants, so F50, F51 and F52 must keep exactly
     * the numbers the factory compares against. Changing one side alone breaks the match for that
     * preset.
     */
    private const val TYPE_VERTICAL_VIDEO_F51 = 3124
    private const val TYPE_VERTICAL_VIDEO_F52 = 3125

    /**
     * Keys must be upper-case and free of spaces, because lookups trim and upper-case the preset
     * first; a lower-case key added here could never match. A letter suffix makes a separate
     * preset, so "D1B" does not fall back to "D1", and "F10" and "F10T" are distinct keys. mapOf
     * keeps the later value when a key appears twice, so a duplicated preset silently takes the
     * second entry. The map is read-only and built once when the object first loads.
     */
    private val presetViewTypes: Map<String, Int> = mapOf(
        "H12" to CardsViewHolderFactory.TYPE_ACCOUNT_REP_H12,
        "G54" to CardsViewHolderFactory.TYPE_APP_VERSION_G54,
        "G48" to CardsViewHolderFactory.TYPE_CARD_G48,
        "G53" to CardsViewHolderFactory.TYPE_PUSH_TOGGLE_G53,
        "G58" to CardsViewHolderFactory.TYPE_ARTICLE_TEXT_SIZE_PICKER_G58,
        "G59" to CardsViewHolderFactory.TYPE_AUTO_REFRESH_G59,
        "G55" to CardsViewHolderFactory.TYPE_PUSH_TOGGLE_G55,
        "G56" to CardsViewHolderFactory.TYPE_MESSAGE_CENTER_G56,
        "G57" to CardsViewHolderFactory.TYPE_PICKS_ACTIVITY_G57,
        "H15" to CardsViewHolderFactory.TYPE_SSO_PROFILE_H15,
        "H16" to CardsViewHolderFactory.TYPE_SSO_FORM_H16,
        "G37" to CardsViewHolderFactory.TYPE_LEADERBOARD_G37,
        "G46" to CardsViewHolderFactory.TYPE_CURRENT_SEATS_G46,
        "G1" to CardsViewHolderFactory.TYPE_AD_G1,
        "G6" to CardsViewHolderFactory.TYPE_WEATHER_G6,
        "G7" to CardsViewHolderFactory.TYPE_WEATHER_G7,
        "G8" to CardsViewHolderFactory.TYPE_WEATHER_G8,
        "G9" to CardsViewHolderFactory.TYPE_WEATHER_G9,
        "F65" to CardsViewHolderFactory.TYPE_CATEGORY_F65,
        "G35" to CardsViewHolderFactory.TYPE_SURVEY_G35,
        "G38" to CardsViewHolderFactory.TYPE_SURVEY_G38,
        "F36" to CardsViewHolderFactory.TYPE_PLAYER_F36,
        "H13" to CardsViewHolderFactory.TYPE_SSO_PROFILE_H13,
        "H38" to CardsViewHolderFactory.TYPE_SSO_PROFILE_H38,
        "H30" to CardsViewHolderFactory.TYPE_SSO_PROFILE_H30,
        "H45" to CardsViewHolderFactory.TYPE_LOYALTY_H45,
        "H47" to CardsViewHolderFactory.TYPE_LOYALTY_H47,
        "G48D" to CardsViewHolderFactory.TYPE_CARD_G48D,
        "H49" to CardsViewHolderFactory.TYPE_DIGITAL_COLLECTIBLES_H49,
        "G52" to CardsViewHolderFactory.TYPE_PROMOTIONS_G52,
        "G51" to CardsViewHolderFactory.TYPE_INJURY_REPORT_CARD_G51,
        "A10" to CardsViewHolderFactory.TYPE_MEDIA_A10,
        "A11" to CardsViewHolderFactory.TYPE_MEDIA_A11,
        "A13" to CardsViewHolderFactory.TYPE_MEDIA_A13,
        "A14" to CardsViewHolderFactory.TYPE_MEDIA_A14,
        "A15" to CardsViewHolderFactory.TYPE_MEDIA_A15,
        "A16" to CardsViewHolderFactory.TYPE_MEDIA_A16,
        "A17" to CardsViewHolderFactory.TYPE_MEDIA_A17,
        "A18" to CardsViewHolderFactory.TYPE_MEDIA_A18,
        "A24" to CardsViewHolderFactory.TYPE_MEDIA_A24,
        "A27" to CardsViewHolderFactory.TYPE_MEDIA_A27,
        "A1" to CardsViewHolderFactory.TYPE_MEDIA_A1,
        "A2" to CardsViewHolderFactory.TYPE_MEDIA_A2,
        "A4" to CardsViewHolderFactory.TYPE_MEDIA_A4,
        "A3" to CardsViewHolderFactory.TYPE_MEDIA_A3,
        "A5" to CardsViewHolderFactory.TYPE_MEDIA_A5,
        "A33" to CardsViewHolderFactory.TYPE_MEDIA_A33,
        "A34" to CardsViewHolderFactory.TYPE_MEDIA_A34,
        "A35" to CardsViewHolderFactory.TYPE_MEDIA_A35,
        "B1" to CardsViewHolderFactory.TYPE_MEDIA_B1,
        "B2" to CardsViewHolderFactory.TYPE_MEDIA_B2,
        "B4" to CardsViewHolderFactory.TYPE_MEDIA_B4,
        "B6" to CardsViewHolderFactory.TYPE_MEDIA_B6,
        "B7" to CardsViewHolderFactory.TYPE_MEDIA_B7,
        "B8" to CardsViewHolderFactory.TYPE_MEDIA_B8,
        "B9" to CardsViewHolderFactory.TYPE_MEDIA_B9,
        "B10" to CardsViewHolderFactory.TYPE_MEDIA_B10,
        "B11" to CardsViewHolderFactory.TYPE_MEDIA_B11,
        "B12" to CardsViewHolderFactory.TYPE_MEDIA_B12,
        "B13" to CardsViewHolderFactory.TYPE_MEDIA_B13,
        "B14" to CardsViewHolderFactory.TYPE_MEDIA_B14,
        "B15" to CardsViewHolderFactory.TYPE_MEDIA_B15,
        "B16" to CardsViewHolderFactory.TYPE_MEDIA_B16,
        "B17" to CardsViewHolderFactory.TYPE_MEDIA_B17,
        "B18" to CardsViewHolderFactory.TYPE_MEDIA_B18,
        "B19" to CardsViewHolderFactory.TYPE_MEDIA_B19,
        "B20" to CardsViewHolderFactory.TYPE_MEDIA_B20,
        "B21" to CardsViewHolderFactory.TYPE_MEDIA_B21,
        "B22" to CardsViewHolderFactory.TYPE_MEDIA_B22,
        "B23" to CardsViewHolderFactory.TYPE_MEDIA_B23,
        "B24" to CardsViewHolderFactory.TYPE_MEDIA_B24,
        "B26" to CardsViewHolderFactory.TYPE_MEDIA_B26,
        "C1" to CardsViewHolderFactory.TYPE_MEDIA_C1,
        "C2" to CardsViewHolderFactory.TYPE_MEDIA_C2,
        "C3" to CardsViewHolderFactory.TYPE_MEDIA_C3,
        "C4" to CardsViewHolderFactory.TYPE_MEDIA_C4,
        "C5" to CardsViewHolderFactory.TYPE_MEDIA_C5,
        "C7" to CardsViewHolderFactory.TYPE_MEDIA_C7,
        "C8" to CardsViewHolderFactory.TYPE_MEDIA_C8,
        "A2I" to CardsViewHolderFactory.TYPE_MEDIA_A2I,
        "C3I" to CardsViewHolderFactory.TYPE_MEDIA_C3I,
        "C13" to CardsViewHolderFactory.TYPE_MEDIA_C13,
        "D1" to CardsViewHolderFactory.TYPE_SCHEDULE_D1,
        "D2" to CardsViewHolderFactory.TYPE_SCHEDULE_D2,
        "D21" to CardsViewHolderFactory.TYPE_SCHEDULE_D21,
        "D11" to CardsViewHolderFactory.TYPE_SCHEDULE_D11,
        "D12" to CardsViewHolderFactory.TYPE_SCHEDULE_D12,
        "D13" to CardsViewHolderFactory.TYPE_SCHEDULE_D13,
        "D14" to CardsViewHolderFactory.TYPE_SCHEDULE_D14,
        "D19" to CardsViewHolderFactory.TYPE_SCHEDULE_D19,
        "D1B" to CardsViewHolderFactory.TYPE_SCHEDULE_D1B,
        "D7" to CardsViewHolderFactory.TYPE_SCHEDULE_D7,
        "D7B" to CardsViewHolderFactory.TYPE_SCHEDULE_D7B,
        "D8B" to CardsViewHolderFactory.TYPE_SCHEDULE_D8B,
        "D20" to CardsViewHolderFactory.TYPE_SCHEDULE_D20,
        "D10" to CardsViewHolderFactory.TYPE_SCHEDULE_D10,
        "D26" to CardsViewHolderFactory.TYPE_SCHEDULE_D26,
        "H10" to CardsViewHolderFactory.TYPE_SCHEDULE_H10,
        "H10B" to CardsViewHolderFactory.TYPE_SCHEDULE_H10B,
        "D32B" to CardsViewHolderFactory.TYPE_SCHEDULE_D32B,
        "G28" to CardsViewHolderFactory.TYPE_STATS_G28,
        "G30" to CardsViewHolderFactory.TYPE_STATS_G30,
        "G32" to CardsViewHolderFactory.TYPE_STATS_G32,
        "G32T" to CardsViewHolderFactory.TYPE_STATS_G32T,
        "E2" to CardsViewHolderFactory.TYPE_STATS_E2,
        "E1" to CardsViewHolderFactory.TYPE_STATS_E1,
        "F22" to CardsViewHolderFactory.TYPE_STATS_F22,
        "G50" to CardsViewHolderFactory.TYPE_STARTING_5_G50,
        "E8" to CardsViewHolderFactory.TYPE_STATS_E8,
        "F25" to CardsViewHolderFactory.TYPE_LEADERS_F25,
        "E7" to CardsViewHolderFactory.TYPE_LEADERS_E7,
        "E7T" to CardsViewHolderFactory.TYPE_LEADERS_E7T,
        "E6" to CardsViewHolderFactory.TYPE_STATS_E6,
        "F2" to CardsViewHolderFactory.TYPE_ROSTER_F2,
        "F35" to CardsViewHolderFactory.TYPE_ROSTER_F35,
        "F7" to CardsViewHolderFactory.TYPE_PLAYER_F7,
        "F71" to CardsViewHolderFactory.TYPE_PLAYER_F71,
        "F11" to CardsViewHolderFactory.TYPE_TEAM_STATS_F11,
        "F12" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F12,
        "F5" to CardsViewHolderFactory.TYPE_TEAM_STATS_F5,
        "F5B" to CardsViewHolderFactory.TYPE_TEAM_STATS_F5B,
        "H1" to CardsViewHolderFactory.TYPE_EVENT_H1,
        "H2" to CardsViewHolderFactory.TYPE_EVENT_H2,
        "H3" to CardsViewHolderFactory.TYPE_EVENT_H3,
        "H4" to CardsViewHolderFactory.TYPE_EVENT_H4,
        "H5" to CardsViewHolderFactory.TYPE_EVENT_H5,
        "H6" to CardsViewHolderFactory.TYPE_EVENT_H6,
        "H34" to CardsViewHolderFactory.TYPE_EVENT_H34,
        "H35" to CardsViewHolderFactory.TYPE_EVENT_H35,
        "H36" to CardsViewHolderFactory.TYPE_EVENT_H36,
        "H7" to CardsViewHolderFactory.TYPE_EVENT_H7,
        "F3" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F3,
        "F13" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F13,
        "G21" to CardsViewHolderFactory.TYPE_GAME_FLOW_G21,
        "G20" to CardsViewHolderFactory.TYPE_GAME_SHOTS_G20,
        "T2" to CardsViewHolderFactory.TYPE_THUMB_T2,
        "T3" to CardsViewHolderFactory.TYPE_THUMB_T3,
        "F45C" to CardsViewHolderFactory.TYPE_COACH_DETAIL_F45C,
        "F41C" to CardsViewHolderFactory.TYPE_COACH_DETAIL_F41C,
        "F19C" to CardsViewHolderFactory.TYPE_COACH_DETAIL_F19C,
        "F18C" to CardsViewHolderFactory.TYPE_COACH_DETAIL_F18C,
        "F40" to CardsViewHolderFactory.TYPE_INJURY_REPORT_F40,
        "F42" to CardsViewHolderFactory.TYPE_COACH_F42,
        "F16" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F16,
        "F37" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F37,
        "F17" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F17,
        "F8" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F8,
        "F4" to CardsViewHolderFactory.TYPE_TEAM_STATS_F4,
        "F10" to CardsViewHolderFactory.TYPE_STATS_SHOT_TRACKER_F10,
        "F10T" to CardsViewHolderFactory.TYPE_STATS_SHOT_TRACKER_F10T,
        "F23T" to CardsViewHolderFactory.TYPE_STATS_SHOT_TRACKER_F23T,
        "F23" to CardsViewHolderFactory.TYPE_STATS_SHOT_TRACKER_F23,
        "F6" to CardsViewHolderFactory.TYPE_TOP_5_F6,
        "F6B" to CardsViewHolderFactory.TYPE_TOP_5_F6B,
        "H33" to CardsViewHolderFactory.TYPE_PERSONALIZED_H33,
        "E23" to CardsViewHolderFactory.TYPE_COUNTDOWN_E23,
        "E23B" to CardsViewHolderFactory.TYPE_COUNTDOWN_E23B,
        "F9" to CardsViewHolderFactory.TYPE_SCHEDULE_LIST_F9,
        "G10" to CardsViewHolderFactory.TYPE_CHEERLEADER_DETAIL_G10,
        "G11" to CardsViewHolderFactory.TYPE_CHEERLEADER_DETAIL_G11,
        "F19L" to CardsViewHolderFactory.TYPE_CHEERLEADER_DETAIL_F19L,
        "H48" to CardsViewHolderFactory.TYPE_LOYALTY_H48,
        "D33" to CardsViewHolderFactory.TYPE_CALENDAR_D33,
        "F41" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F41,
        "F19" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F19,
        "F18" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F18,
        "F45" to CardsViewHolderFactory.TYPE_PLAYER_STATS_F45,
        "F14" to CardsViewHolderFactory.TYPE_STANDINGS_F14,
        "D34" to CardsViewHolderFactory.TYPE_DRAFT_D34,
        "D35" to CardsViewHolderFactory.TYPE_GAMEDRIVES_D35,
        "G42" to CardsViewHolderFactory.TYPE_NOTIFICATION_G42,
        "G44" to CardsViewHolderFactory.TYPE_DEVICE_G44,
        "G41" to CardsViewHolderFactory.TYPE_SEGMENT_G41,
        "G43" to CardsViewHolderFactory.TYPE_SEGMENT_G43,
        "E24" to CardsViewHolderFactory.TYPE_STATS_PLAYER_E24,
        "E26" to CardsViewHolderFactory.TYPE_STATS_PLAYER_E26,
        "E24S" to CardsViewHolderFactory.TYPE_GAME_SPORT_E24S,
        "E25" to CardsViewHolderFactory.TYPE_GAME_SPORT_E25,
        "E26S" to CardsViewHolderFactory.TYPE_GAME_SPORT_E26S,
        "F30S" to CardsViewHolderFactory.TYPE_GAME_SPORT_F30S,
        "F30" to CardsViewHolderFactory.TYPE_STATS_PLAYER_F30,
        "F31" to CardsViewHolderFactory.TYPE_STATS_PLAYER_F31,
        "F32" to CardsViewHolderFactory.TYPE_STATS_PLAYER_F32,
        "F33" to CardsViewHolderFactory.TYPE_STATS_PLAYER_F33,
        "F43" to CardsViewHolderFactory.TYPE_FAVORITE_ROSTER_F43,
        "F21" to CardsViewHolderFactory.TYPE_PLAY_STATS_F21,
        "E21" to CardsViewHolderFactory.TYPE_TEAM_STATS_E21,
        "E22" to CardsViewHolderFactory.TYPE_TEAM_STATS_E22,
        "F50" to TYPE_VERTICAL_VIDEO_F50,
        "F51" to TYPE_VERTICAL_VIDEO_F51,
        "F52" to TYPE_VERTICAL_VIDEO_F52
    )

    /** Content types whose card lays out the whole list itself, so every fetched item is kept. */
    private val customCarouselTypes = setOf(
        Card.ContentType.TopCategory,
        Card.ContentType.WeatherCluster,
        Card.ContentType.NotificationSettings,
        Card.ContentType.MessageCenter,
        Card.ContentType.LoyaltyAchievementsGroups,
        Card.ContentType.Leaderboard
    )

    @JvmStatic
    fun isCustomCarousel(contentType: Card.ContentType): Boolean = contentType in customCarouselTypes

    /** The row type of a preset alone; [UNKNOWN_VIEW_TYPE] when the factory has no row for it. */
    @JvmStatic
    fun getViewTypeForPreset(preset: String?): Int =
        presetViewTypes[preset?.trim()?.uppercase()] ?: UNKNOWN_VIEW_TYPE

    /** The row type of a card: its container for carousels and grids, else its preset's row. */
    @JvmStatic
    fun getViewType(card: ShadowCard): Int = when (card.cardType) {
        // The card type is checked before the preset, so a carousel card gets its container row
        // even when its preset is blank or unknown. For example, a Carousel card with preset "ZZ"
        // still maps to TYPE_NEW_CAROUSEL and is kept by setCards.
        Card.CardType.Carousel -> CardsViewHolderFactory.TYPE_NEW_CAROUSEL
        // A grid gets its container row the same way, whatever its preset.
        Card.CardType.Grid -> CardsViewHolderFactory.TYPE_GRID
        else -> getViewTypeForPreset(card.resolvedPreset)
    }

    /** The league of the app, for league-specific wording (kick-off vs tip-off). */
    enum class League {
        /**
         * OTHER covers every app for which neither check below holds.
         */
        NFL, NBA, OTHER;

        companion object {
            @JvmStatic
            fun getLeague(): League = when {
                // Checked first, so an app for which both the NFL check and an NBA check hold
                // counts as NFL.
                Config.isNFLApp() -> NFL
                // A WNBA app also reports NBA, so it gets the same wording.
                Config.isNBAFeature() || Config.isWNBAApp() -> NBA
                else -> OTHER
            }
        }
    }
}
