/*
 * Turns an integer view type into a newly built RecyclerView view holder for one card, and keeps
 * the string preset codes and integer type codes that name each card. The one method,
 * getCardViewHolder, switches on the view type. Most branches inflate a layout resource against
 * the parent without attaching it and pass the resulting view to a holder class. A few branches
 * hand over the parent itself, and two build a generated view binding first. Each branch passes
 * its holder only the nullable collaborators that holder's constructor takes: the data loader,
 * popup, cache provider, misc-data provider, action provider and league override. The object keeps
 * no mutable state, so calls do not affect each other, and a view type with no branch ends in a
 * RuntimeException instead of a fallback holder.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.adsviewholders.CardAdG1ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardAccountRepH12ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardCurrentSeatInfoG46ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLeaderboardUserG37
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH45ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH47ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardLoyaltyH48ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardPersonalizedjerseyH33ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardPicksActivityG57ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOFormH16ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileH15ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileH38ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSSOProfileStatsH30ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.CardSurveyG35ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.DeviceProfileEditCardG44ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.CardSurveyG38ViewHolder
import com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13.CardSSOProfileH13ViewHolder
import com.belravel.nba.mobile.home.recycler.cheerleaderviewholders.CardCheerleaderG10ViewHolder
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardCountdownE23BViewHolder
import com.belravel.nba.mobile.home.recycler.countdownviewholders.CardCountdownE23ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardAppVersionG54ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardArticleSizePickerG58ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardAutoRefreshToggleG59ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardG48ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardMessageCenterG56ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG53ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG55ViewHolder
import com.belravel.nba.mobile.home.recycler.customviewholders.g42.CardPushG42ViewHolder
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.DigitalCollectiblesH49ViewHolder
import com.belravel.nba.mobile.home.recycler.draftViewHolders.CardDraftD34ViewHolder
import com.belravel.nba.mobile.home.recycler.drives.CardGameDrivesD35ViewHolder
import com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.CardEventCalendarD33ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.CardEventH4ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH1ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH2ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH34ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH35ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH36ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH3ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH5ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH6ViewHolder
import com.belravel.nba.mobile.home.recycler.eventviewholders.EventH7ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE24SViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE25ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardGameSportE26SViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardStatsPlayerE24ViewHolder
import com.belravel.nba.mobile.home.recycler.gamesportviewholders.CardStatsPlayerE26ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.CardMediaB22ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA10ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA11ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA14ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA15ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA16ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA17ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA18ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA24ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA27ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA2IViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA33ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA34ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA35ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA3ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaA5ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB10ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB11ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB12ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB14ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB15ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB16ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB17ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB18ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB19ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB20ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB21ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB23ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB24ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB26ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB6ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB7ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB8ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaB9ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC13ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC1ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC2ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC3IViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC3ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC4ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC5ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC7ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.MediaC8ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.MediaF50ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.MediaF51ViewHolder
import com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo.MediaF52ViewHolder
import com.belravel.nba.mobile.home.recycler.promotionsviewholders.CardPromotionsOfferG52ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardPlayerF36ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardPlayerF71ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardPlayerF7ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF2ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF35ViewHolder
import com.belravel.nba.mobile.home.recycler.rosterviewholders.CardRosterF43ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleD10ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleD32BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleListD20ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.CardScheduleListF9ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD11ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD12ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD13ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD14ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD19ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD21ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD26ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD2ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7ViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD8BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10BViewHolder
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10ViewHolder
import com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders.SelfSegmentationCardG41ViewHolder
import com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders.SelfSegmentationCardG43ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardGameSportF30SViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF30ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF31ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF32ViewHolder
import com.belravel.nba.mobile.home.recycler.statsplayerviewholders.CardStatsPlayerF33ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCheerleaderDetailF19LViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCheerleaderDetailG11ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF18CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF19CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF41CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachDetailF45CViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardCoachF42ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardGameFlowG21ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardGameShotsG20ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardInjuryReportF40ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardInjuryReportG51ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersE7TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersE7ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardLeadersF25ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF12ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF13ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF16ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF17ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF18ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF19ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF37ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF3ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF41ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF45ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF8ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF10TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF10ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF23TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardShotTrackerF23ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStandingsF14ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStarting5G50ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE1ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE2ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE6ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsE8ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsF22ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG28ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG30ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG32TViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardStatsG32ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF11ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF4ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF5BViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardTeamStatsF5ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.e21.CardTeamStatsE21ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.e22.CardTeamStatsE22ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.f21.CardPlayStatsF21ViewHolder
import com.belravel.nba.mobile.home.recycler.thumbviewholders.ThumbCTAT3ViewHolder
import com.belravel.nba.mobile.home.recycler.thumbviewholders.ThumbT2ViewHolder
import com.belravel.nba.mobile.home.recycler.topcategoryviewholders.TopCategorySelectionF65Viewholder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG6ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG7ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG8ViewHolder
import com.belravel.nba.mobile.home.recycler.weatherviewholders.WeatherG9ViewHolder
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CardDrivesD35Binding
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13Binding

/**
 * Every member except getCardViewHolder is a compile-time constant, so the object needs no setup
 * and can be called from any adapter at any time. The const val modifier is what lets the integer
 * TYPE_ constants below be used directly as when branch labels.
 */
object CardsViewHolderFactory {
    /**
     * The string preset codes start here. getCardViewHolder never reads them and switches only on
     * the integer TYPE_ constants. A preset string and its TYPE_ number are linked only by
     * matching names, so whatever code turns one into the other has to keep them in step by hand.
     */
    const val ARTICLE_TEXT_SIZE_PICKER_PRESET_G58 = "G58"
    const val AUTO_REFRESH_CARD_PRESET_G59 = "G59"
    const val PUSH_TOGGLE_CARD_PRESET_G53 = "G53"
    const val APP_VERSION_CARD_PRESET_G54 = "G54"
    const val PUSH_TOGGLE_CARD_PRESET_G55 = "G55"
    const val MESSAGE_CENTER_CARD_PRESET_G56 = "G56"
    const val PICKS_ACTIVITY_CARD_PRESET_G57 = "G57"
    const val ACCOUNT_REP_CARD_PRESET_H12 = "H12"
    const val SSO_PROFILE_CARD_PRESET_H15 = "H15"
    const val SSO_FORM_CARD_PRESET_H16 = "H16"
    const val LEADERBOARD_CARD_PRESET_G37 = "G37"
    const val CURRENT_SEATS_PRESET_G46 = "G46"
    const val AD_CARD_PRESET_G1 = "G1"
    const val WEATHER_PRESET_G6 = "G6"
    const val WEATHER_PRESET_G7 = "G7"
    const val WEATHER_PRESET_G8 = "G8"
    const val WEATHER_PRESET_G9 = "G9"
    const val SELECT_CATEGORY_CARD_PRESET_F65 = "F65"
    const val SURVEY_CARD_PRESET_G35 = "G35"
    const val SURVEY_CARD_PRESET_G38 = "G38"
    /**
     * Unlike its neighbours, this name carries no code suffix. It still pairs by its value "H33"
     * with TYPE_PERSONALIZED_H33 below, whose branch inflates card_personalized_jersey_h33.
     */
    const val PERSONALIZED_JERSEY_CARD_PRESET = "H33"
    const val SSO_PROFILE_CARD_PRESET_H13 = "H13"
    const val SSO_PROFILE_CARD_PRESET_H38 = "H38"
    const val SSO_PROFILE_CARD_PRESET_H30 = "H30"
    const val LOYALTY_CARD_PRESET_H45 = "H45"
    const val LOYALTY_CARD_PRESET_H46 = "H46"
    const val LOYALTY_CARD_PRESET_H47 = "H47"
    /**
     * "G48" and "G48D" are two preset codes, but their types TYPE_CARD_G48 and TYPE_CARD_G48D fall
     * into a single factory branch. Both presets therefore get the same holder class and the
     * shared push-toggle layout.
     */
    const val CARD_PRESET_G48 = "G48"
    const val CARD_PRESET_G48D = "G48D"
    const val DIGITAL_COLLECTIBLES_CARD_H49 = "H49"
    const val PROMOTIONS_CARD_PRESET_G52 = "G52"
    const val INJURY_REPORT_CARD_PRESET_G51 = "G51"
    /**
     * Media presets. They are not sorted by letter or number (A10 comes after B26, C13 sits apart
     * from C1), so find a code by name rather than by position before adding a new one, or the
     * same code may end up declared twice.
     */
    const val MEDIA_CARD_PRESET_A1 = "A1"
    const val MEDIA_CARD_PRESET_A3 = "A3"
    const val MEDIA_CARD_PRESET_A5 = "A5"
    const val MEDIA_CARD_PRESET_B1 = "B1"
    const val MEDIA_CARD_PRESET_B2 = "B2"
    const val MEDIA_CARD_PRESET_B4 = "B4"
    const val MEDIA_CARD_PRESET_B6 = "B6"
    const val MEDIA_CARD_PRESET_B7 = "B7"
    const val MEDIA_CARD_PRESET_B8 = "B8"
    const val MEDIA_CARD_PRESET_B9 = "B9"
    const val MEDIA_CARD_PRESET_B10 = "B10"
    const val MEDIA_CARD_PRESET_B11 = "B11"
    const val MEDIA_CARD_PRESET_B12 = "B12"
    const val MEDIA_CARD_PRESET_B13 = "B13"
    const val MEDIA_CARD_PRESET_B14 = "B14"
    const val MEDIA_CARD_PRESET_B15 = "B15"
    const val MEDIA_CARD_PRESET_B16 = "B16"
    const val MEDIA_CARD_PRESET_B17 = "B17"
    const val MEDIA_CARD_PRESET_B18 = "B18"
    const val MEDIA_CARD_PRESET_B19 = "B19"
    const val MEDIA_CARD_PRESET_B20 = "B20"
    const val MEDIA_CARD_PRESET_B21 = "B21"
    const val MEDIA_CARD_PRESET_B22 = "B22"
    const val MEDIA_CARD_PRESET_B23 = "B23"
    const val MEDIA_CARD_PRESET_B24 = "B24"
    const val MEDIA_CARD_PRESET_B26 = "B26"
    const val MEDIA_CARD_PRESET_A10 = "A10"
    const val MEDIA_CARD_PRESET_A11 = "A11"
    const val MEDIA_CARD_PRESET_A13 = "A13"
    const val MEDIA_CARD_PRESET_A14 = "A14"
    const val MEDIA_CARD_PRESET_A15 = "A15"
    const val MEDIA_CARD_PRESET_A16 = "A16"
    const val MEDIA_CARD_PRESET_A17 = "A17"
    const val MEDIA_CARD_PRESET_A18 = "A18"
    const val MEDIA_CARD_PRESET_A24 = "A24"
    const val MEDIA_CARD_PRESET_A27 = "A27"
    const val MEDIA_CARD_PRESET_A2 = "A2"
    const val MEDIA_CARD_PRESET_A4 = "A4"
    const val MEDIA_CARD_PRESET_A33 = "A33"
    const val MEDIA_CARD_PRESET_A34 = "A34"
    const val MEDIA_CARD_PRESET_A35 = "A35"
    /**
     * "A2I" and "C3I" are codes of their own, not aliases of "A2" and "C3". Their types 3165 and
     * 3166 go to separate layouts, card_media_a2i_variant and card_media_c3i_variant, and to their
     * own holder classes.
     */
    const val MEDIA_CARD_PRESET_A2I = "A2I"
    const val MEDIA_CARD_PRESET_C3I = "C3I"
    const val MEDIA_CARD_PRESET_C13 = "C13"
    const val MEDIA_CARD_PRESET_C1 = "C1"
    const val MEDIA_CARD_PRESET_C2 = "C2"
    const val MEDIA_CARD_PRESET_C3 = "C3"
    const val MEDIA_CARD_PRESET_C4= "C4"
    const val MEDIA_CARD_PRESET_C5= "C5"
    const val MEDIA_CARD_PRESET_C7= "C7"
    const val MEDIA_CARD_PRESET_C8= "C8"

    /**
     * Schedule presets. "H10" and "H10B" are declared in this group even though their letter is H.
     * In the factory their two types inflate the same card_schedule_h10 layout.
     */
    const val SCHEDULE_CARD_PRESET_D1 = "D1"
    const val SCHEDULE_CARD_PRESET_D2 = "D2"
    const val SCHEDULE_CARD_PRESET_D21 = "D21"
    const val SCHEDULE_CARD_PRESET_D1B = "D1B"
    const val SCHEDULE_CARD_PRESET_D7 = "D7"
    const val SCHEDULE_CARD_PRESET_D7B = "D7B"
    const val SCHEDULE_CARD_PRESET_D8B = "D8B"
    const val SCHEDULE_CARD_PRESET_D11 = "D11"
    const val SCHEDULE_CARD_PRESET_D12 = "D12"
    const val SCHEDULE_CARD_PRESET_D13 = "D13"
    const val SCHEDULE_CARD_PRESET_D14 = "D14"
    const val SCHEDULE_CARD_PRESET_D19 = "D19"
    const val SCHEDULE_CARD_PRESET_D20 = "D20"
    const val SCHEDULE_CARD_PRESET_D10= "D10"
    const val SCHEDULE_CARD_PRESET_D26= "D26"
    const val SCHEDULE_CARD_PRESET_H10= "H10"
    const val SCHEDULE_CARD_PRESET_H10B= "H10B"
    const val SCHEDULE_CARD_PRESET_D32B = "D32B"
    /**
     * Stats presets. The codes with a T suffix ("G32T" and "E7T" here) each get their own TYPE_
     * value. In the factory each one inflates the same layout as its plain code and differs only
     * in the holder class.
     */
    const val STATS_CARD_PRESET_G28= "G28"
    const val STATS_CARD_PRESET_G32= "G32"
    const val STATS_CARD_PRESET_G30= "G30"
    const val STATS_CARD_PRESET_G32T= "G32T"
    const val STATS_CARD_PRESET_E2= "E2"
    const val STATS_CARD_PRESET_E1= "E1"
    const val STATS_CARD_PRESET_F22= "F22"
    const val STARTING_5_CARD_PRESET_G50= "G50"
    const val STATS_CARD_PRESET_E8= "E8"
    const val LEADERS_CARD_PRESET_F25= "F25"
    const val LEADERS_CARD_PRESET_E7= "E7"
    const val LEADERS_CARD_PRESET_E7T= "E7T"
    const val STATS_CARD_PRESET_E6= "E6"

    /**
     * Roster and player presets. "F35" has its own code and type, but its factory branch reuses
     * the F2 roster layout, so changes to card_roster_f2 affect both cards.
     */
    const val ROSTER_CARD_PRESET_F2= "F2"
    const val ROSTER_CARD_PRESET_F35= "F35"
    const val PLAYER_CARD_PRESET_F7= "F7"
    const val PLAYER_CARD_PRESET_F71= "F71"
    const val TEAM_STATS_CARD_PRESET_F11= "F11"
    const val TOP_5_PRESET_F6= "F6"
    const val TOP_5_PRESET_F6B= "F6B"
    const val PLAYER_STATS_CARD_PRESET_F12= "F12"
    const val TEAM_STATS_PRESET_E21= "E21"
    const val TEAM_STATS_PRESET_E22= "E22"
    const val EVENT_CARD_PRESET_H1= "H1"
    const val EVENT_CARD_PRESET_H2= "H2"
    const val EVENT_CARD_PRESET_H3= "H3"
    const val EVENT_CARD_PRESET_H4= "H4"
    const val EVENT_CARD_PRESET_H5= "H5"
    const val EVENT_CARD_PRESET_H6= "H6"
    const val EVENT_CARD_PRESET_H7= "H7"
    const val EVENT_CARD_PRESET_H34= "H34"
    const val EVENT_CARD_PRESET_H35= "H35"
    const val EVENT_CARD_PRESET_H36= "H36"
    const val THUMB_CARD_PRESET_T2= "T2"
    const val THUMB_CARD_PRESET_T3= "T3"
    const val COACH_DETAIL_CARD_PRESET_F45C= "F45C"
    const val COACH_DETAIL_CARD_PRESET_F41C= "F41C"
    const val COACH_DETAIL_CARD_PRESET_F19C= "F19C"
    const val COACH_DETAIL_CARD_PRESET_F18C= "F18C"
    const val INJURY_REPORT_CARD_PRESET_F40= "F40"
    /**
     * Holds "D12", the same string as SCHEDULE_CARD_PRESET_D12. Comparing a preset against either
     * constant gives the same result, even though their integer types differ: TYPE_SCHEDULE_D12 is
     * 2038 and TYPE_STANDINGS_D12 is 2060.
     */
    const val STANDINGS_CARD_PRESET_D12= "D12"
    const val STANDINGS_CARD_PRESET_F14= "F14"

    const val COACH_CARD_PRESET_F42= "F42"
    const val PLAYER_STATS_CARD_PRESET_F16= "F16"
    const val PLAYER_STATS_CARD_PRESET_F37= "F37"
    const val PLAYER_STATS_CARD_PRESET_F17= "F17"
    const val PLAYER_STATS_CARD_PRESET_F3= "F3"
    const val PLAYER_STATS_CARD_PRESET_F13= "F13"
    const val PLAYER_STATS_CARD_PRESET_F8= "F8"
    const val PLAYER_STATS_CARD_PRESET_F18= "F18"
    const val PLAYER_STATS_CARD_PRESET_F19= "F19"
    const val PLAYER_STATS_CARD_PRESET_F41= "F41"
    const val PLAYER_STATS_CARD_PRESET_F45= "F45"
    const val GAME_FLOW_CARD_PRESET_G21= "G21"
    const val GAME_SHOTS_CARD_PRESET_G20= "G20"
    const val CHEERLEADER_CARD_PRESET_G10= "G10"
    const val CHEERLEADER_CARD_PRESET_G11= "G11"
    /**
     * "F19L" adds a letter to F19, like "F19C" above. In the factory, the F19L, F19C and F19 types
     * all inflate card_player_stats_f19, and all three holders receive the loader and the cache
     * provider.
     */
    const val CHEERLEADER_CARD_PRESET_F19L= "F19L"
    const val LOYALTY_CARD_PRESET_H48= "H48"
    /**
     * The "E23" and "E23B" presets. Their TYPE_COUNTDOWN branches inflate the same
     * card_countdown_e23 layout and build their holders from the view alone, with no
     * collaborators.
     */
    const val COUTNDOWN_CARD_PRESET_E23= "E23"
    const val COUTNDOWN_CARD_PRESET_E23B= "E23B"
    const val CALENDAR_CARD_PRESET_D33= "D33"
    const val SCHEDULE_LIST_CARD_PRESET_F9= "F9"
    const val DRAFT_CARD_D34="D34"
    const val GAME_DRIVE_CARD_PRESET_D35="D35"
    /**
     * "G42" is one of the codes whose factory branch builds the holder from the parent instead of
     * from an inflated view, so no layout resource for it is named in this object.
     */
    const val NOTIFICATION_PRESET_G42="G42"
    const val DEVICE_CARD_PRESET_G44="G44"
    const val SEGMENT_CARD_PRESET_G41="G41"
    const val SEGMENT_CARD_PRESET_G43="G43"
    /**
     * The presets with an S suffix ("E24S", "E26S", "F30S") each reuse, in the factory, the layout
     * of the matching stats-player card: card_medal_count_e24, card_stats_player_e26 and
     * card_stats_player_f30.
     */
    const val GAME_SPORT_CARD_PRESET_E24S="E24S"
    const val GAME_SPORT_CARD_PRESET_E25="E25"
    const val GAME_SPORT_CARD_PRESET_E26S="E26S"
    const val GAME_SPORT_PRESET_F30S= "F30S"

    /**
     * The integer view types start here, and getCardViewHolder switches on them. Each value must
     * be unique across the object: Kotlin's when takes the first branch that matches, so two
     * constants with the same number would send one card to the other card's holder. The values
     * sit in a 2000s block and a 3000s block with gaps, and nothing here depends on their order.
     */
    const val TYPE_ACCOUNT_REP_H12 = 2097
    const val TYPE_APP_VERSION_G54 = 2096
    /**
     * TYPE_CARD_G48 (3158) and TYPE_CARD_G48D (3161, below) are different numbers but share one
     * branch. The holder cannot tell from its constructor arguments which of the two it was built
     * for.
     */
    const val TYPE_CARD_G48 = 3158
    const val TYPE_PUSH_TOGGLE_G53 = 2095
    const val TYPE_ARTICLE_TEXT_SIZE_PICKER_G58 = 2093
    const val TYPE_AUTO_REFRESH_G59 = 2094
    const val TYPE_PUSH_TOGGLE_G55 = 2087
    const val TYPE_MESSAGE_CENTER_G56 = 2088
    const val TYPE_PICKS_ACTIVITY_G57 = 2089
    const val TYPE_SSO_PROFILE_H15 = 3001
    const val TYPE_SSO_FORM_H16 = 3002
    const val TYPE_LEADERBOARD_G37 = 3152
    const val TYPE_CURRENT_SEATS_G46 = 3126
    /**
     * TYPE_AD_G1 is 3030, right before the first run of 3000s media types (3031 to 3044), so check
     * any new value in that range against both groups.
     */
    const val TYPE_AD_G1 = 3030
    const val TYPE_WEATHER_G6 = 3132
    const val TYPE_WEATHER_G7 = 3133
    const val TYPE_WEATHER_G8 = 3134
    const val TYPE_WEATHER_G9 = 3135
    const val TYPE_CATEGORY_F65 = 3153
    const val TYPE_SURVEY_G35 = 3087
    const val TYPE_SURVEY_G38 = 3154
    const val TYPE_PLAYER_F36 = 3047
    const val TYPE_SSO_PROFILE_H13 = 3117
    const val TYPE_SSO_PROFILE_H38 = 3118
    const val TYPE_SSO_PROFILE_H30 = 3150
    const val TYPE_LOYALTY_H45 = 3142
    const val TYPE_LOYALTY_H46 = 3143
    const val TYPE_LOYALTY_H47 = 3144
    const val TYPE_CARD_G48D = 3161
    const val TYPE_DIGITAL_COLLECTIBLES_H49 = 3157
    const val TYPE_PROMOTIONS_G52 = 3155
    /**
     * TYPE_INJURY_REPORT_CARD_G51 is 2051, inside the 2000s stats run between TYPE_STARTING_5_G50
     * (2050) and TYPE_STATS_E8 (2052). Most other G-coded cards use 3000s values. Its branch
     * builds the holder from the view alone.
     */
    const val TYPE_INJURY_REPORT_CARD_G51 = 2051
    /**
     * TYPE_GRID has no preset string in this object. Its branch inflates card_new_grid and passes
     * the loader, dataProvider and leagueOverride, but not the cache provider.
     */
    const val TYPE_GRID = 2082

    /**
     * Like TYPE_GRID, TYPE_NEW_CAROUSEL has no matching preset string. Its branch is the only one
     * that gives a holder the loader, cacheProvider, leagueOverride and dataProvider all together.
     */
    const val TYPE_NEW_CAROUSEL  = 2033
    const val TYPE_MEDIA_A10  = 2003
    const val TYPE_MEDIA_A11  = 3052
    const val TYPE_MEDIA_A13  = 2004
    const val TYPE_MEDIA_A14  = 2005
    const val TYPE_MEDIA_A15  = 2006
    const val TYPE_MEDIA_A16  = 2007
    const val TYPE_MEDIA_A17  = 3035
    const val TYPE_MEDIA_A18  = 3036
    const val TYPE_MEDIA_A24  = 2008
    const val TYPE_MEDIA_A27  = 3033
    /**
     * TYPE_MEDIA_A1 at 2000 is the lowest view type in the object. Media numbers do not follow the
     * codes (A4 is 2002 while A3 is 3031), so any new media value must be checked against both
     * blocks.
     */
    const val TYPE_MEDIA_A1  = 2000
    const val TYPE_MEDIA_A2  = 2001
    const val TYPE_MEDIA_A4  = 2002
    const val TYPE_MEDIA_A3  = 3031
    const val TYPE_MEDIA_A5  = 3032
    const val TYPE_MEDIA_A33  = 3128
    const val TYPE_MEDIA_A34  = 3129
    const val TYPE_MEDIA_A35  = 3171
    const val TYPE_MEDIA_B1  = 2009
    const val TYPE_MEDIA_B2  = 2010
    const val TYPE_MEDIA_B4  = 2011
    const val TYPE_MEDIA_B6  = 2012
    const val TYPE_MEDIA_B7  = 2013
    const val TYPE_MEDIA_B8  = 2014
    const val TYPE_MEDIA_B9  = 2015
    const val TYPE_MEDIA_B10  = 2022
    const val TYPE_MEDIA_B11  = 3034
    const val TYPE_MEDIA_B12  = 2023
    const val TYPE_MEDIA_B13  = 2024
    const val TYPE_MEDIA_B14  = 2025
    const val TYPE_MEDIA_B15  = 2026
    const val TYPE_MEDIA_B16  = 2027
    const val TYPE_MEDIA_B17  = 2028
    const val TYPE_MEDIA_B18  = 3044
    const val TYPE_MEDIA_B19  = 3037
    const val TYPE_MEDIA_B20  = 3038
    const val TYPE_MEDIA_B21  = 3039
    const val TYPE_MEDIA_B22  = 2029
    const val TYPE_MEDIA_B23  = 2030
    const val TYPE_MEDIA_B24  = 2031
    const val TYPE_MEDIA_B26  = 2032
    const val TYPE_MEDIA_C1  = 2016
    const val TYPE_MEDIA_C2  = 2017
    const val TYPE_MEDIA_C3  = 2018
    const val TYPE_MEDIA_C4  = 2019
    const val TYPE_MEDIA_C5  = 2020
    const val TYPE_MEDIA_C7  = 2021
    const val TYPE_MEDIA_C8  = 3043
    /**
     * A2I (3165) and C3I (3166) are numbered far from A2 (2001) and C3 (2018). Their branches are
     * separate, and the numbers are what keep a variant card from reaching the plain holder.
     */
    const val TYPE_MEDIA_A2I = 3165
    const val TYPE_MEDIA_C3I = 3166
    const val TYPE_MEDIA_C13  = 3174

    /**
     * Schedule types. H10 (2041) and H10B (3151) are far apart in number but inflate the same
     * layout. D1 (2034) and D1B (2085) are another such pair.
     */
    const val TYPE_SCHEDULE_D1 = 2034
    const val TYPE_SCHEDULE_D2 = 2035
    const val TYPE_SCHEDULE_D21 = 2036
    const val TYPE_SCHEDULE_D11 = 2037
    const val TYPE_SCHEDULE_D12 = 2038
    const val TYPE_SCHEDULE_D13 = 2039
    const val TYPE_SCHEDULE_D14 = 2040
    const val TYPE_SCHEDULE_D19 = 3049
    const val TYPE_SCHEDULE_D1B = 2085
    const val TYPE_SCHEDULE_D7 = 3075
    const val TYPE_SCHEDULE_D7B = 3091
    const val TYPE_SCHEDULE_D8B = 3050
    const val TYPE_SCHEDULE_D20 = 3051
    const val TYPE_SCHEDULE_D10 = 2042
    const val TYPE_SCHEDULE_D26 = 3042
    const val TYPE_SCHEDULE_H10 = 2041
    const val TYPE_SCHEDULE_H10B = 3151
    const val TYPE_SCHEDULE_D32B = 3131
    /**
     * Stats and leaders types fill 2043 to 2056, apart from 2051, which belongs to the G51 injury
     * report. TYPE_STATS_G32T and TYPE_LEADERS_E7T have values of their own, even though each
     * shares a layout with its plain type.
     */
    const val TYPE_STATS_G28 = 2043
    const val TYPE_STATS_G30 = 2049
    const val TYPE_STATS_G32 = 2044
    const val TYPE_STATS_G32T = 2045
    const val TYPE_STATS_E2 = 2046
    const val TYPE_STATS_E1 = 2047
    const val TYPE_STATS_F22 = 2048
    const val TYPE_STARTING_5_G50 = 2050
    const val TYPE_STATS_E8 =  2052
    const val TYPE_LEADERS_F25 = 2053
    const val TYPE_LEADERS_E7 = 2054
    const val TYPE_LEADERS_E7T = 2055
    const val TYPE_STATS_E6 = 2056

    /**
     * Roster, player and team-stats types. F35 (2086) is far from F2 (2057) in number, yet both
     * branches inflate card_roster_f2.
     */
    const val TYPE_ROSTER_F2 = 2057
    const val TYPE_ROSTER_F35 = 2086
    const val TYPE_PLAYER_F7 = 2058
    const val TYPE_PLAYER_F71 = 2059
    const val TYPE_TEAM_STATS_F11 = 2063
    const val TYPE_PLAYER_STATS_F12 = 2071
    const val TYPE_TEAM_STATS_F5 = 2072
    const val TYPE_TEAM_STATS_F5B = 2073
    /**
     * Event types. H3 is 2074, below H1 (2075) and H2 (2076), so the numbers do not follow the
     * codes. Every event branch gives its holder only the view and dataProvider.
     */
    const val TYPE_EVENT_H1 = 2075
    const val TYPE_EVENT_H2 = 2076
    const val TYPE_EVENT_H3 = 2074
    const val TYPE_EVENT_H4 = 3068
    const val TYPE_EVENT_H5 = 3111
    const val TYPE_EVENT_H6 = 3112
    const val TYPE_EVENT_H34 = 3114
    const val TYPE_EVENT_H35 = 3113
    const val TYPE_EVENT_H36 = 3115
    const val TYPE_EVENT_H7 = 2077
    const val TYPE_PLAYER_STATS_F3 = 2078
    const val TYPE_PLAYER_STATS_F13 = 2079
    const val TYPE_GAME_FLOW_G21 = 2080
    const val TYPE_GAME_SHOTS_G20 = 2081
    /**
     * Thumbnail types T2 (3040) and T3 (3041). Each inflates its own layout, and both holders are
     * built from the view alone.
     */
    const val TYPE_THUMB_T2= 3040
    const val TYPE_THUMB_T3= 3041
    const val TYPE_COACH_DETAIL_F45C= 3057
    const val TYPE_COACH_DETAIL_F41C= 3061
    const val TYPE_COACH_DETAIL_F19C= 3058
    const val TYPE_COACH_DETAIL_F18C= 3059
    const val TYPE_INJURY_REPORT_F40= 3065

    /**
     * Coach and player-stats types. F45 (3053), F19 (3054), F18 (3055) and F41 (3056) share a run
     * with the coach-detail types 3057 to 3061, and the F19 and F45 layouts are shared across
     * these two groups in the factory.
     */
    const val TYPE_COACH_F42= 3060
    const val TYPE_PLAYER_STATS_F16= 3067
    const val TYPE_PLAYER_STATS_F37= 3013
    const val TYPE_PLAYER_STATS_F17= 2084
    const val TYPE_PLAYER_STATS_F8= 2070
    const val TYPE_TEAM_STATS_F4= 2062
    const val TYPE_STATS_SHOT_TRACKER_F10= 2064
    const val TYPE_STATS_SHOT_TRACKER_F10T= 2065
    const val TYPE_STATS_SHOT_TRACKER_F23T= 2066
    const val TYPE_STATS_SHOT_TRACKER_F23= 2067
    const val TYPE_TOP_5_F6= 2068
    const val TYPE_TOP_5_F6B= 2069
    /**
     * TYPE_PERSONALIZED_H33 (3123) sits next to the literal view types 3124 and 3125 that the
     * factory matches without named constants. Choose new values so they do not collide with those
     * literals.
     */
    const val TYPE_PERSONALIZED_H33 = 3123
    const val TYPE_COUNTDOWN_E23 = 2083
    const val TYPE_COUNTDOWN_E23B = 3080
    const val TYPE_SCHEDULE_LIST_F9 =  2061
    const val TYPE_CHEERLEADER_DETAIL_G10 = 3062
    const val TYPE_CHEERLEADER_DETAIL_G11 = 3063
    const val TYPE_CHEERLEADER_DETAIL_F19L = 3064
    const val TYPE_LOYALTY_H48= 3145
    const val TYPE_CALENDAR_D33= 3138
    const val TYPE_PLAYER_STATS_F41= 3056
    const val TYPE_PLAYER_STATS_F19= 3054
    const val TYPE_PLAYER_STATS_F18= 3055
    const val TYPE_PLAYER_STATS_F45= 3053
    const val TYPE_STANDINGS_F14 = 3066
    const val TYPE_DRAFT_D34 = 3139
    const val TYPE_GAMEDRIVES_D35 = 3140
    const val TYPE_NOTIFICATION_G42 = 3181
    const val TYPE_STANDINGS_D12 = 2060
    const val TYPE_DEVICE_G44 = 3182
    const val TYPE_SEGMENT_G41 = 3179
    const val TYPE_SEGMENT_G43= 3180

    /**
     * The stats-player and game-sport presets are declared after the first block of types. Their
     * TYPE_ values follow below, in 3016 to 3025, plus 3088 for the favourite roster.
     */
    const val STATS_PLAYER_CARD_PRESET_E24 = "E24"
    const val STATS_PLAYER_CARD_PRESET_E26 = "E26"
    const val STATS_PLAYER_PRESET_F30 = "F30"
    const val STATS_PLAYER_PRESET_F31 = "F31"
    const val STATS_PLAYER_PRESET_F32 = "F32"
    const val STATS_PLAYER_PRESET_F33 = "F33"
    const val FAVORITE_ROSTER_CARD_PRESET_F43 = "F43"

    /**
     * E24 (3022) and E24S (3016), E26 (3024) and E26S (3025), and F30 (3018) and F30S (3023) are
     * pairs that share a layout in the factory while keeping distinct numbers.
     */
    const val TYPE_STATS_PLAYER_E24 = 3022
    const val TYPE_STATS_PLAYER_E26 = 3024
    const val TYPE_GAME_SPORT_E24S = 3016
    const val TYPE_GAME_SPORT_E25 = 3017
    const val TYPE_GAME_SPORT_E26S = 3025
    const val TYPE_GAME_SPORT_F30S = 3023
    const val TYPE_STATS_PLAYER_F30 = 3018
    const val TYPE_STATS_PLAYER_F31 = 3019
    const val TYPE_STATS_PLAYER_F32 = 3020
    const val TYPE_STATS_PLAYER_F33 = 3021
    const val TYPE_FAVORITE_ROSTER_F43 = 3088

    /**
     * Presets for the F21 play stats, the F4 and F5 team stats and the shot trackers. F10 and F10T
     * share a layout in the factory, and so do F23 and F23T. F5 and F5B do not.
     */
    const val PLAY_STATS_CARD_F21 = "F21"
    const val TEAM_STATS_CARD_PRESET_F4 = "F4"
    const val TEAM_STATS_CARD_PRESET_F5 = "F5"
    const val TEAM_STATS_CARD_PRESET_F5B = "F5B"
    const val STATS_SHOT_TRACKER_PRESET_F10 = "F10"
    const val STATS_SHOT_TRACKER_PRESET_F10T = "F10T"
    const val STATS_SHOT_TRACKER_PRESET_F23 = "F23"
    const val STATS_SHOT_TRACKER_PRESET_F23T = "F23T"


    /**
     * F21 (3173), E21 (3175) and E22 (3176). Each of their branches passes only the parent, so the
     * item view for these holders is not created in this method.
     */
    const val TYPE_PLAY_STATS_F21 = 3173
    const val TYPE_TEAM_STATS_E21 = 3175
    const val TYPE_TEAM_STATS_E22 = 3176

    // Inflates the layout for the given card view type and wraps it in its view holder
    fun getCardViewHolder(
        parent: ViewGroup,
        viewType: Int,
        resourceMajor: String?,
        loader: RecyclerViewDataLoader?,
        popup: RedesignCardsListPopup?,
        cacheProvider: ViewHolderCacheProvider?,
        dataProvider: MiscDataProvider?,
        actionProvider: CardsActionProvider?,
        leagueOverride:String? = null
    ): BaseViewHolder {
        // The when is an expression whose result is returned, so every branch must produce a
        // BaseViewHolder or throw. Each call creates a new view and holder, because nothing is
        // cached in this object. Because all the matched values are distinct, the order of the
        // branches does not change which holder is built.
        return when (viewType) {
            // This branch passes the parent instead of an inflated view, as do the branches for
            // G42, G38, the literals 3090, 3124 and 3125, E21, E22, G41, G43 and G44. For these
            // types, creating the item view and choosing its layout is left to the holder's own
            // constructor.
            TYPE_PLAY_STATS_F21 -> {
                return CardPlayStatsF21ViewHolder(parent)
            }
            TYPE_AD_G1 -> {
                // Inflating with attachToRoot set to false uses the parent only to build the root
                // view's LayoutParams and does not add the view to it. RecyclerView attaches item
                // views itself, and adding a view that already has a parent fails. Every inflating
                // branch below uses the same three arguments.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_ad_g1, parent, false)
                CardAdG1ViewHolder(view)
            }
            // card_media_carousel is inflated only here. The carousel holder is the one place
            // where the loader, cache provider, league override and data provider are all passed
            // together.
            TYPE_NEW_CAROUSEL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_carousel, parent, false)
                NewCarouselViewHolder(view, loader, cacheProvider, leagueOverride, dataProvider)
            }
            // TYPE_ROSTER_F35 inflates card_roster_f2, so F35 and F2 share one layout and differ
            // only in the holder class.
            TYPE_ROSTER_F35 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_roster_f2, parent, false)
                CardRosterF35ViewHolder(view)
            }
            // F22 passes the loader and cacheProvider but not leagueOverride, even though its
            // neighbours E2, E1 and G28 take the override.
            TYPE_STATS_F22 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_f22, parent, false)
                CardStatsF22ViewHolder(view, loader, cacheProvider)
            }
            // TYPE_STATS_G32 and TYPE_STATS_G32T inflate the same card_stats_g32 layout; only the
            // holder class tells them apart.
            TYPE_STATS_G32 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_g32, parent, false)
                CardStatsG32ViewHolder(view, loader)
            }
            TYPE_STATS_G32T -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_g32, parent, false)
                CardStatsG32TViewHolder(view, loader)
            }
            // TYPE_STATS_E2 and TYPE_STATS_E1 below each inflate their own layout and get
            // leagueOverride.
            TYPE_STATS_E2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_e2, parent, false)
                CardStatsE2ViewHolder(view, loader, leagueOverride)
            }
            TYPE_STATS_E1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_e1, parent, false)
                CardStatsE1ViewHolder(view, loader, leagueOverride)
            }
            // Of the stats and leaders branches, G28, F25 and E8 also pass leagueOverride, like E2
            // and E1. G32, G32T, G30, E6, E7, E7T and F22 do not, so a league-specific change
            // needs the holder's constructor extended and this call updated.
            TYPE_STATS_G28 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_g28, parent, false)
                CardStatsG28ViewHolder(view, loader, leagueOverride)
            }
            // E7 and E7T share card_leaders_e7, the same pairing as G32 and G32T.
            TYPE_LEADERS_E7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_leaders_e7, parent, false)
                CardLeadersE7ViewHolder(view, loader)
            }
            TYPE_LEADERS_F25 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_leaders_f25, parent, false)
                CardLeadersF25ViewHolder(view, loader, leagueOverride)
            }
            TYPE_LEADERS_E7T -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_leaders_e7, parent, false)
                CardLeadersE7TViewHolder(view, loader)
            }
            // E6 and E8 each inflate their own layout. E6 passes only the loader, while E8 also
            // passes leagueOverride.
            TYPE_STATS_E6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_e6, parent, false)
                CardStatsE6ViewHolder(view, loader)
            }
            TYPE_STATS_E8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_e8, parent, false)
                CardStatsE8ViewHolder(view, loader, leagueOverride)
            }
            // G50 is the only starting-five card. Like F22, it passes the loader and cacheProvider
            // and no league override.
            TYPE_STARTING_5_G50 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_starting_5_g50, parent, false)
                CardStarting5G50ViewHolder(view, loader, cacheProvider)
            }
            // G51 passes no collaborators at all, unlike the loader-driven stats holders around
            // it.
            TYPE_INJURY_REPORT_CARD_G51 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_injury_report_g51, parent, false)
                CardInjuryReportG51ViewHolder(view)
            }
            // TYPE_STATS_G30 (2049) is numbered out of order against G32 at 2044, so nothing may
            // assume types run in layout order.
            TYPE_STATS_G30 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_g30, parent, false)
                CardStatsG30ViewHolder(view, loader)
            }
            // The G58 text-size picker and the G54 app-version card each inflate their own layout
            // and take the view alone.
            TYPE_ARTICLE_TEXT_SIZE_PICKER_G58 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_article_text_size_picker_g58, parent, false)
                CardArticleSizePickerG58ViewHolder(view)
            }
            TYPE_APP_VERSION_G54 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_app_version_g54, parent, false)
                CardAppVersionG54ViewHolder(view)
            }
            // The G59 auto-refresh card inflates the G55 push-toggle layout. Four branches share
            // card_push_toggle_g55: G59, G53, G55 and G48/G48D. A change to that layout's view ids
            // or structure reaches all four holder classes.
            TYPE_AUTO_REFRESH_G59 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55, parent, false)
                CardAutoRefreshToggleG59ViewHolder(view)
            }
            // G53 and G55 pass dataProvider, while G59 above takes the view alone, even though all
            // three use the same layout.
            TYPE_PUSH_TOGGLE_G53 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55, parent, false)
                CardPushToggleG53ViewHolder(view, dataProvider)
            }
            // The G42 branch is a single expression that builds its holder from the parent and
            // dataProvider, with no layout named in this method.
            TYPE_NOTIFICATION_G42 -> CardPushG42ViewHolder(parent,dataProvider)
            TYPE_PUSH_TOGGLE_G55 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55, parent, false)
                CardPushToggleG55ViewHolder(view, dataProvider)
            }
            // Either of the two comma-separated values selects this branch. The holder receives
            // actionProvider before dataProvider, which is the reverse of the order used by the
            // G41 and G43 branches below.
            TYPE_CARD_G48,
            TYPE_CARD_G48D-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55, parent, false)
                CardG48ViewHolder(view, actionProvider, dataProvider)
            }
            // H49 passes the most collaborators of any branch: loader, dataProvider,
            // cacheProvider, popup and actionProvider, in that order. It does not pass
            // leagueOverride.
            TYPE_DIGITAL_COLLECTIBLES_H49 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_digital_collectibles_h49, parent, false)
                DigitalCollectiblesH49ViewHolder(view, loader, dataProvider, cacheProvider, popup, actionProvider)
            }
            // The G56 message-center and G57 picks-activity cards each inflate their own layout
            // and take no collaborators.
            TYPE_MESSAGE_CENTER_G56 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_message_center_g56, parent, false)
                CardMessageCenterG56ViewHolder(view)
            }
            TYPE_PICKS_ACTIVITY_G57 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_picks_activity_g57, parent, false)
                CardPicksActivityG57ViewHolder(view)
            }
            // H12 passes only the loader, unlike the other auth-gated profile cards nearby, which
            // also take the popup and the data and cache providers.
            TYPE_ACCOUNT_REP_H12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_account_rep_h12, parent, false)
                CardAccountRepH12ViewHolder(view, loader)
            }
            // H15 and H16 (next) both receive the loader, dataProvider, cacheProvider and popup,
            // but in different orders: H15 takes dataProvider before cacheProvider, and H16 the
            // reverse. Copy the argument order from each constructor, not from the branch next to
            // it.
            TYPE_SSO_PROFILE_H15 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_sso_profile_h15, parent, false)
                CardSSOProfileH15ViewHolder(view, loader, dataProvider, cacheProvider, popup)
            }
            TYPE_SSO_FORM_H16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_sso_form_h16, parent, false)
                CardSSOFormH16ViewHolder(view, loader, cacheProvider, dataProvider, popup)
            }
            // The G37 holder's class name has no ViewHolder suffix. It is still built, like its
            // neighbours, from the inflated card_leaderboard_user_g37 view and the loader.
            TYPE_LEADERBOARD_G37 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_leaderboard_user_g37, parent, false)
                CardLeaderboardUserG37(view, loader)
            }
            // G46 inflates card_current_seats_g46 and passes only the loader.
            TYPE_CURRENT_SEATS_G46 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_current_seats_g46, parent, false)
                CardCurrentSeatInfoG46ViewHolder(view,loader)
            }
            // The four weather branches, G6 to G9, each inflate their own layout (card_weather_g6
            // to g9) and pass only the loader.
            TYPE_WEATHER_G6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_weather_g6, parent, false)
                WeatherG6ViewHolder(view, loader)
            }
            TYPE_WEATHER_G7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_weather_g7, parent, false)
                WeatherG7ViewHolder(view, loader)
            }
            TYPE_WEATHER_G8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_weather_g8, parent, false)
                WeatherG8ViewHolder(view, loader)
            }
            TYPE_WEATHER_G9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_weather_g9, parent, false)
                WeatherG9ViewHolder(view, loader)
            }
            // F65 inflates card_category_select_list_f65 and passes the loader and popup. F43 and
            // the F6/F6B pair below use the same combination.
            TYPE_CATEGORY_F65 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_category_select_list_f65, parent, false)
                TopCategorySelectionF65Viewholder(view, loader, popup)
            }
            // The G35 survey passes the loader, dataProvider, cacheProvider and popup from an
            // inflated view. The G38 survey (3154) gets only the parent, so the two surveys are
            // created in different ways.
            TYPE_SURVEY_G35 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_survey_g35, parent, false)
                CardSurveyG35ViewHolder(view, loader, dataProvider, cacheProvider, popup)
            }
            // F43 inflates card_roster_list_f43, a layout apart from the F2 roster layout, and
            // passes the loader and popup.
            TYPE_FAVORITE_ROSTER_F43 ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_roster_list_f43, parent, false)
                CardRosterF43ViewHolder(view, loader, popup)
            }
            TYPE_SURVEY_G38 -> CardSurveyG38ViewHolder(parent)
            // The F71 and F7 player cards and the F2 roster take the view alone, each with its own
            // layout. card_roster_f2 is also inflated for F35 above.
            TYPE_PLAYER_F71 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_f71, parent, false)
                CardPlayerF71ViewHolder(view)
            }
            TYPE_PLAYER_F7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_f7, parent, false)
                CardPlayerF7ViewHolder(view)
            }
            TYPE_ROSTER_F2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_roster_f2, parent, false)
                CardRosterF2ViewHolder(view)
            }

            // H33 passes the same four collaborators as H15, in the same order: loader,
            // dataProvider, cacheProvider, popup.
            TYPE_PERSONALIZED_H33 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_personalized_jersey_h33, parent, false)
                CardPersonalizedjerseyH33ViewHolder(view, loader, dataProvider, cacheProvider, popup)
            }

            // G10 and G11 each inflate their own cheerleader layout and pass only the loader.
            // F19L, next, borrows a player-stats layout instead.
            TYPE_CHEERLEADER_DETAIL_G10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_cheerleader_g10, parent, false)
                CardCheerleaderG10ViewHolder(view, loader)
            }
            TYPE_CHEERLEADER_DETAIL_G11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_cheerleader_g11, parent, false)
                CardCheerleaderDetailG11ViewHolder(view, loader)
            }
            // F19L inflates card_player_stats_f19, the same layout used by F19C and F19 below. All
            // three pass the loader and cacheProvider, so the holders differ only in class.
            TYPE_CHEERLEADER_DETAIL_F19L -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f19, parent, false)
                CardCheerleaderDetailF19LViewHolder(view, loader, cacheProvider)
            }
            // F18C inflates its own card_coach_detail_f18c. The F18 player-stats type uses a
            // different layout, card_player_stats_f18.
            TYPE_COACH_DETAIL_F18C -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_coach_detail_f18c, parent, false)
                CardCoachDetailF18CViewHolder(view, loader)
            }
            // The F42 layout is named card_coach_detail_f42, although the constant is
            // TYPE_COACH_F42 and not a coach-detail name. It passes only the loader.
            TYPE_COACH_F42 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_coach_detail_f42, parent, false)
                CardCoachF42ViewHolder(view, loader)
            }
            // F41C inflates its own coach-detail layout, while F19C (next) borrows the F19
            // player-stats layout. Not every coach-detail card has a layout of its own.
            TYPE_COACH_DETAIL_F41C -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_coach_detail_f41c, parent, false)
                CardCoachDetailF41CViewHolder(view, loader)
            }
            TYPE_COACH_DETAIL_F19C -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f19, parent, false)
                CardCoachDetailF19CViewHolder(view, loader, cacheProvider)
            }
            // F45C inflates card_player_stats_f45, shared with TYPE_PLAYER_STATS_F45. Both pass
            // only the loader.
            TYPE_COACH_DETAIL_F45C -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f45, parent, false)
                CardCoachDetailF45CViewHolder(view, loader)
            }
            // F40 passes cacheProvider and actionProvider but no loader. The G51 injury report
            // above passes nothing.
            TYPE_INJURY_REPORT_F40 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_injury_report_f40, parent, false)
                CardInjuryReportF40ViewHolder(view, cacheProvider, actionProvider)
            }
            // F6 and F6B both inflate card_top_categories_f6 and differ only in holder class. Each
            // receives the loader and popup.
            TYPE_TOP_5_F6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_top_categories_f6, parent, false)
                TopCategoriesCardF6ViewHolder(view, loader, popup)
            }
            TYPE_TOP_5_F6B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_top_categories_f6, parent, false)
                TopCategoriesCardF6BViewHolder(view, loader, popup)
            }
            // F12 passes only the loader, from its own card_player_stats_f12 layout.
            TYPE_PLAYER_STATS_F12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f12, parent, false)
                CardPlayerStatsF12ViewHolder(view, loader)
            }
            // F5 and F5B (below) use separate layouts, card_team_stats_f5 and card_team_stats_f5b.
            // Unlike the shot-tracker and schedule B pairs, this B variant does not share its
            // plain type's layout.
            TYPE_TEAM_STATS_F5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_f5, parent, false)
                CardTeamStatsF5ViewHolder(view, loader)
            }
            // Loyalty H45, H47 and H48 each inflate their own layout and pass the loader, and H48
            // also passes cacheProvider.
            TYPE_LOYALTY_H45 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_loyalty_h45, parent, false)
                CardLoyaltyH45ViewHolder(view, loader)
            }
            TYPE_LOYALTY_H47 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_loyalty_h47, parent, false)
                CardLoyaltyH47ViewHolder(view, loader)
            }
            TYPE_LOYALTY_H48 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_loyalty_h48, parent, false)
                CardLoyaltyH48ViewHolder(view, loader, cacheProvider)
            }
            TYPE_TEAM_STATS_F5B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_f5b, parent, false)
                CardTeamStatsF5BViewHolder(view, loader)
            }
            // Event H3, H1, H2 and H7 follow one pattern: layout card_event_<code>, holder given
            // the view and dataProvider.
            TYPE_EVENT_H3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h3, parent, false)
                EventH3ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h1, parent, false)
                EventH1ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h2, parent, false)
                EventH2ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h7, parent, false)
                EventH7ViewHolder(view, dataProvider)
            }
            // D1 and D1B share card_schedule_d1. D1 passes only leagueOverride, while D1B passes
            // the loader and leagueOverride.
            TYPE_SCHEDULE_D1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d1, parent, false)
                ScheduleD1ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d2, parent, false)
                ScheduleD2ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D21 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d21, parent, false)
                ScheduleD21ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D1B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d1, parent, false)
                ScheduleD1BViewHolder(view, loader, leagueOverride)
            }
            // D32B inflates card_schedule_d32, a layout name without the B suffix, and passes only
            // the loader.
            TYPE_SCHEDULE_D32B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d32, parent, false)
                CardScheduleD32BViewHolder(view, loader)
            }
            // H10B and H10 share card_schedule_h10. H10B takes the view alone, while H10 takes
            // leagueOverride.
            TYPE_SCHEDULE_H10B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_h10, parent, false)
                ScheduleH10BViewHolder(view)
            }
            // D7 and D7B share card_schedule_d7. D7 passes leagueOverride and D7B passes the
            // loader, so neither receives both.
            TYPE_SCHEDULE_D7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d7, parent, false)
                ScheduleD7ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D7B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d7, parent, false)
                ScheduleD7BViewHolder(view, loader)
            }
            // D8B inflates card_schedule_d8b, a layout of its own, and passes only the loader.
            TYPE_SCHEDULE_D8B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d8b, parent, false)
                ScheduleD8BViewHolder(view, loader)
            }
            // D26 passes only leagueOverride, the most common pattern among the schedule branches
            // (D1, D2, D21, D7, D12, D14, D19, H10).
            TYPE_SCHEDULE_D26 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d26, parent, false)
                ScheduleD26ViewHolder(view, leagueOverride)
            }
            // D11 and D13 pass the loader and leagueOverride, while D12, D14 and D19 pass
            // leagueOverride alone.
            TYPE_SCHEDULE_D11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d11, parent, false)
                ScheduleD11ViewHolder(view, loader, leagueOverride)
            }
            TYPE_SCHEDULE_D12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d12, parent, false)
                ScheduleD12ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d13, parent, false)
                ScheduleD13ViewHolder(view, loader, leagueOverride)
            }
            TYPE_SCHEDULE_D14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d14, parent, false)
                ScheduleD14ViewHolder(view, leagueOverride)
            }
            TYPE_SCHEDULE_D19 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d19, parent, false)
                ScheduleD19ViewHolder(view, leagueOverride)
            }
            // D20 inflates card_schedule_list_d20 and passes only the loader. The F9 schedule list
            // below also passes leagueOverride.
            TYPE_SCHEDULE_D20 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_list_d20, parent, false)
                CardScheduleListD20ViewHolder(view, loader)
            }
            // D10 passes the loader and leagueOverride, like D11 and D13.
            TYPE_SCHEDULE_D10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_d10, parent, false)
                CardScheduleD10ViewHolder(view, loader, leagueOverride)
            }
            TYPE_SCHEDULE_H10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_h10, parent, false)
                ScheduleH10ViewHolder(view, leagueOverride)
            }
            // The grid branch gives its holder the loader, dataProvider and leagueOverride in that
            // order, but no cache provider.
            TYPE_GRID ->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_new_grid, parent, false)
                CardGridViewHolder(view, loader, dataProvider, leagueOverride)
            }
            // F37 inflates card_team_stats_f11, the same layout used by TYPE_TEAM_STATS_F11. Both
            // pass only the loader.
            TYPE_PLAYER_STATS_F37->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_f11, parent, false)
                CardPlayerStatsF37ViewHolder(view,loader)
            }
            // A11 is the only media branch that passes a cache provider. It passes the loader,
            // cacheProvider and dataProvider.
            TYPE_MEDIA_A11->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a11, parent, false)
                MediaA11ViewHolder(view, loader, cacheProvider, dataProvider)
            }
            // A2I and C3I (next) each inflate a _variant layout and pass dataProvider, just like
            // their plain A2 and C3 counterparts.
            TYPE_MEDIA_A2I -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a2i_variant, parent, false)
                MediaA2IViewHolder(view,dataProvider)
            }
            TYPE_MEDIA_C3I -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c3i_variant, parent, false)
                MediaC3IViewHolder(view, dataProvider)
            }
            // From here, most media branches follow one pattern: layout card_media_<code> and a
            // Media holder given only dataProvider. The exceptions are A13 (view alone), B11
            // (card_media_stack_b11) and B22 (loader instead of dataProvider).
            TYPE_MEDIA_A2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a2, parent, false)
                MediaA2ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a1, parent, false)
                MediaA1ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a3, parent, false)
                MediaA3ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a4, parent, false)
                MediaA4ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a5, parent, false)
                MediaA5ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A15 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a15, parent, false)
                MediaA15ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a10, parent, false)
                MediaA10ViewHolder(view, dataProvider)
            }
            // A13 is the only branch in the A/B/C media range whose holder takes the view alone,
            // with no dataProvider.
            TYPE_MEDIA_A13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a13, parent, false)
                MediaA13ViewHolder(view)
            }
            TYPE_MEDIA_A14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a14, parent, false)
                MediaA14ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a16, parent, false)
                MediaA16ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a17, parent, false)
                MediaA17ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A18 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a18, parent, false)
                MediaA18ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A24 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a24, parent, false)
                MediaA24ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b1, parent, false)
                MediaB1ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b2, parent, false)
                MediaB2ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b4, parent, false)
                MediaB4ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b6, parent, false)
                MediaB6ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b7, parent, false)
                MediaB7ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b8, parent, false)
                MediaB8ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b9, parent, false)
                MediaB9ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b10, parent, false)
                MediaB10ViewHolder(view, dataProvider)
            }
            // B11 inflates card_media_stack_b11, not card_media_b11, but passes dataProvider like
            // the rest of the media pattern.
            TYPE_MEDIA_B11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_stack_b11, parent, false)
                MediaB11ViewHolder(view,dataProvider)
            }
            TYPE_MEDIA_B12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b12, parent, false)
                MediaB12ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b13, parent, false)
                MediaB13ViewHolder(view, dataProvider)
            }
            // C13 sits among the B branches. Because every matched value is distinct, its position
            // in the when does not affect which holder is chosen.
            TYPE_MEDIA_C13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c13, parent, false)
                MediaC13ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B19 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b19, parent, false)
                MediaB19ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b14, parent, false)
                MediaB14ViewHolder(view, dataProvider)
            }

            TYPE_MEDIA_B15 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b15, parent, false)
                MediaB15ViewHolder(view, dataProvider)
            }

            TYPE_MEDIA_B16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b16, parent, false)
                MediaB16ViewHolder(view, dataProvider)
            }

            TYPE_MEDIA_B20 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b20, parent, false)
                MediaB20ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b17, parent, false)
                MediaB17ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B18 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b18, parent, false)
                MediaB18ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B21 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b21, parent, false)
                MediaB21ViewHolder(view, dataProvider)
            }
            // B22 uses a Card-prefixed holder and passes the loader instead of dataProvider. It is
            // the only media branch that does so.
            TYPE_MEDIA_B22 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b22, parent, false)
                CardMediaB22ViewHolder(view, loader)
            }
            TYPE_MEDIA_B23 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b23, parent, false)
                MediaB23ViewHolder(view, dataProvider)
            }
            // A35 (3171) follows the common media pattern, even though its value is far above most
            // media types.
            TYPE_MEDIA_A35 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a35, parent, false)
                MediaA35ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B24 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b24, parent, false)
                MediaB24ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_B26 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_b26, parent, false)
                MediaB26ViewHolder(view, dataProvider)
            }
            // C1, C2 and C3 follow the common pattern: their own card_media_c<n> layout and a
            // holder given dataProvider.
            TYPE_MEDIA_C1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c1, parent, false)
                MediaC1ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_C2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c2, parent, false)
                MediaC2ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_C3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c3, parent, false)
                MediaC3ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A33 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a33, parent, false)
                MediaA33ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A34 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a34, parent, false)
                MediaA34ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_A27 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_a27, parent, false)
                MediaA27ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_C4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c4, parent, false)
                MediaC4ViewHolder(view, dataProvider)
            }

            TYPE_MEDIA_C5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c5, parent, false)
                MediaC5ViewHolder(view, dataProvider)
            }
            TYPE_MEDIA_C7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c7, parent, false)
                MediaC7ViewHolder(view, dataProvider)
            }

            TYPE_MEDIA_C8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_media_c8, parent, false)
                MediaC8ViewHolder(view, dataProvider)
            }
            // T2 inflates card_view_thumbnail_t2 and T3 inflates card_view_cta_t3. Neither layout
            // follows the card_<kind>_<code> naming used elsewhere.
            TYPE_THUMB_T2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_view_thumbnail_t2, parent, false)
                ThumbT2ViewHolder(view)
            }
            TYPE_THUMB_T3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_view_cta_t3, parent, false)
                ThumbCTAT3ViewHolder(view)
            }
            // The H4 holder has a Card prefix, unlike the other event holders, but gets the same
            // view and dataProvider arguments.
            TYPE_EVENT_H4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h4, parent, false)
                CardEventH4ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h5, parent, false)
                EventH5ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h6, parent, false)
                EventH6ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H35 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h35, parent, false)
                EventH35ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H34 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h34, parent, false)
                EventH34ViewHolder(view, dataProvider)
            }
            TYPE_EVENT_H36 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_h36, parent, false)
                EventH36ViewHolder(view, dataProvider)
            }
            // F8 inflates card_player_f8, with no "stats" in the layout name, and is the only
            // player-stats branch that passes dataProvider as well as the loader.
            TYPE_PLAYER_STATS_F8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_f8, parent, false)
                CardPlayerStatsF8ViewHolder(view, loader, dataProvider)
            }

            // F17 passes only the loader, from card_player_stats_f17.
            TYPE_PLAYER_STATS_F17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f17, parent, false)
                CardPlayerStatsF17ViewHolder(view, loader)
            }

            // F4 and F11 each inflate their own team-stats layout and pass only the loader.
            // card_team_stats_f11 is shared with F37 above.
            TYPE_TEAM_STATS_F4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_f4, parent, false)
                CardTeamStatsF4ViewHolder(view, loader)
            }
            TYPE_TEAM_STATS_F11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_f11, parent, false)
                CardTeamStatsF11ViewHolder(view, loader)
            }
            // F16, F18, F45 and F41 pass only the loader. F19 additionally passes cacheProvider,
            // matching the F19L and F19C branches that share its layout.
            TYPE_PLAYER_STATS_F16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f16, parent, false)
                CardPlayerStatsF16ViewHolder(view, loader)
            }
            TYPE_PLAYER_STATS_F18 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f18, parent, false)
                CardPlayerStatsF18ViewHolder(view, loader)
            }
            TYPE_PLAYER_STATS_F45 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f45, parent, false)
                CardPlayerStatsF45ViewHolder(view, loader)
            }
            TYPE_PLAYER_STATS_F19 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f19, parent, false)
                CardPlayerStatsF19ViewHolder(view,loader, cacheProvider)
            }
            TYPE_PLAYER_STATS_F41 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f41, parent, false)
                CardPlayerStatsF41ViewHolder(view,loader)
            }
            // F14 standings inflates card_standings_f14 and passes only the loader.
            TYPE_STANDINGS_F14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_standings_f14, parent, false)
                CardStandingsF14ViewHolder(view, loader)
            }
            // E23B appears before E23 in the when. Both inflate card_countdown_e23 and build their
            // holders from the view alone, so only the class differs.
            TYPE_COUNTDOWN_E23B -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_countdown_e23, parent, false)
                CardCountdownE23BViewHolder(view)
            }
            TYPE_COUNTDOWN_E23 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_countdown_e23, parent, false)
                CardCountdownE23ViewHolder(view)
            }
            // F3 passes only the loader, from card_player_stats_f3.
            TYPE_PLAYER_STATS_F3-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f3, parent, false)
                CardPlayerStatsF3ViewHolder(view, loader)
            }
            // F9 passes the loader and leagueOverride. It is the only schedule-list branch that
            // passes the override.
            TYPE_SCHEDULE_LIST_F9-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_schedule_list_f9, parent, false)
                CardScheduleListF9ViewHolder(view, loader, leagueOverride)
            }
            // F13 passes the loader and cacheProvider, like F19.
            TYPE_PLAYER_STATS_F13 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_stats_f13, parent, false)
                CardPlayerStatsF13ViewHolder(view,loader, cacheProvider)
            }
            // G21 game flow passes the loader and dataProvider. G20 game shots, next, passes only
            // the loader.
            TYPE_GAME_FLOW_G21 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_game_flow_g21, parent, false)
                CardGameFlowG21ViewHolder(view,loader, dataProvider)
            }
            TYPE_GAME_SHOTS_G20 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_game_shots_g20, parent, false)
                CardGameShotsG20ViewHolder(view,loader)
            }
            // The shot trackers come in pairs: F10 and F10T share card_shot_tracker_f10, and F23
            // and F23T share card_shot_tracker_f23. All four pass only the loader.
            TYPE_STATS_SHOT_TRACKER_F10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shot_tracker_f10, parent, false)
                CardShotTrackerF10ViewHolder(view,loader)
            }
            TYPE_STATS_SHOT_TRACKER_F10T -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shot_tracker_f10, parent, false)
                CardShotTrackerF10TViewHolder(view,loader)
            }
            TYPE_STATS_SHOT_TRACKER_F23 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shot_tracker_f23, parent, false)
                CardShotTrackerF23ViewHolder(view,loader)
            }
            TYPE_STATS_SHOT_TRACKER_F23T -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_shot_tracker_f23, parent, false)
                CardShotTrackerF23TViewHolder(view,loader)
            }
            // F36 (3047) takes the view alone, from card_player_f36.
            TYPE_PLAYER_F36 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_player_f36, parent, false)
                CardPlayerF36ViewHolder(view)
            }
            // H13 uses the generated CardSsoProfileH13Binding. Its inflate call takes the same
            // inflater, parent and false arguments, so the same no-attach rule applies, and the
            // holder receives the binding instead of a plain view. The collaborators follow H15's
            // order.
            TYPE_SSO_PROFILE_H13 -> {
                val binding = CardSsoProfileH13Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardSSOProfileH13ViewHolder(binding, loader, dataProvider, cacheProvider, popup)
            }
            // H38 passes only actionProvider, unlike H13 and H15, which take the loader, data,
            // cache and popup.
            TYPE_SSO_PROFILE_H38 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_sso_profile_h38, parent, false)
                CardSSOProfileH38ViewHolder(view, actionProvider)
            }

            // H30 inflates card_profile_stats_h30 and passes the loader and actionProvider.
            TYPE_SSO_PROFILE_H30 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_profile_stats_h30, parent, false)
                CardSSOProfileStatsH30ViewHolder(view, loader, actionProvider)
            }
            // D33 inflates card_event_calendar_d33 and passes the loader and cacheProvider.
            TYPE_CALENDAR_D33-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_event_calendar_d33, parent, false)
                CardEventCalendarD33ViewHolder(view, loader, cacheProvider)
            }
            // D34 takes the view alone, from card_draft_d34.
            TYPE_DRAFT_D34 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_draft_d34, parent, false)
                CardDraftD34ViewHolder(view)
            }
            // These three view types are matched by literal value, and no TYPE_ constant in this
            // object holds 3090, 3124 or 3125. Any code that produces these view types has to use
            // exactly these numbers. Each holder is built from the parent and dataProvider.
            3090 -> MediaF50ViewHolder(parent, dataProvider)
            3124 -> MediaF51ViewHolder(parent, dataProvider)
            3125 -> MediaF52ViewHolder(parent, dataProvider)
            // F30, F31 and F32 take the view alone. F33 additionally takes cacheProvider. Each
            // inflates its own card_stats_player_f3<n> layout.
            TYPE_STATS_PLAYER_F30 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_f30, parent, false)
                CardStatsPlayerF30ViewHolder(view)
            }
            TYPE_STATS_PLAYER_F31 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_f31, parent, false)
                CardStatsPlayerF31ViewHolder(view)
            }
            TYPE_STATS_PLAYER_F32 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_f32, parent, false)
                CardStatsPlayerF32ViewHolder(view)
            }
            TYPE_STATS_PLAYER_F33 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_f33, parent, false)
                CardStatsPlayerF33ViewHolder(view, cacheProvider)
            }
            // E24 inflates card_medal_count_e24, which is shared with E24S below. E26 and E26S
            // share card_stats_player_e26, and F30S shares card_stats_player_f30 with F30. Every
            // holder in this stretch gets the view alone.
            TYPE_STATS_PLAYER_E24 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_medal_count_e24, parent, false)
                CardStatsPlayerE24ViewHolder(view)
            }
            TYPE_STATS_PLAYER_E26 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_e26, parent, false)
                CardStatsPlayerE26ViewHolder(view)
            }
            TYPE_GAME_SPORT_E24S -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_medal_count_e24, parent, false)
                CardGameSportE24SViewHolder(view)
            }
            // E25 is the only game-sport type with a layout of its own, card_medalist_e25.
            TYPE_GAME_SPORT_E25 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_medalist_e25, parent, false)
                CardGameSportE25ViewHolder(view)
            }
            TYPE_GAME_SPORT_E26S -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_e26, parent, false)
                CardGameSportE26SViewHolder(view)
            }
            TYPE_GAME_SPORT_F30S -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_stats_player_f30, parent, false)
                CardGameSportF30SViewHolder(view)
            }
            // E22 appears before E21. Both holders receive only the parent.
            TYPE_TEAM_STATS_E22 -> {
                CardTeamStatsE22ViewHolder(parent)
            }
            TYPE_TEAM_STATS_E21 -> {
                CardTeamStatsE21ViewHolder(parent)
            }

            // G52 inflates card_offer_g52 and passes the loader and dataProvider.
            TYPE_PROMOTIONS_G52 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_offer_g52, parent, false)
                CardPromotionsOfferG52ViewHolder(view,loader, dataProvider)
            }
            // G41 and G43 take the parent, actionProvider and dataProvider, in that order, and no
            // view is inflated in this method.
            TYPE_SEGMENT_G41 ->SelfSegmentationCardG41ViewHolder(parent,actionProvider, dataProvider)
            TYPE_SEGMENT_G43 ->SelfSegmentationCardG43ViewHolder(parent,actionProvider, dataProvider)
            // G44 takes the parent, cacheProvider, actionProvider and dataProvider, in that order.
            TYPE_DEVICE_G44 -> DeviceProfileEditCardG44ViewHolder(parent, cacheProvider, actionProvider, dataProvider)
            // D35 builds a generated CardDrivesD35Binding with the same no-attach arguments. The
            // holder receives only the binding and none of the collaborators.
            TYPE_GAMEDRIVES_D35 -> {
                val binding= CardDrivesD35Binding.inflate(LayoutInflater.from(parent.context), parent,false)
                CardGameDrivesD35ViewHolder(binding)
            }
            else -> {
                // Any viewType with no branch ends here. The message includes the number, so
                // viewType 42 gives "Unhandled viewtype:42 in CardsViewHolderFactory". No holder
                // is returned, so a newly added TYPE_ constant cannot be used until a branch for
                // it is added above.
                throw RuntimeException("Unhandled viewtype:$viewType in CardsViewHolderFactory")
            }
        }
    }
}
