/*
 * Maps Android layout resource ids to data-binding objects for the 67 layouts listed here, and
 * answers the reverse lookups the binding framework asks for. A resource id is first turned into a
 * dense local number from 1 to 67 through a sparse table. getDataBinder then checks the root
 * view's tag against one exact string for that layout and builds the matching binding, with the
 * switch split across two methods. Two nested tables, filled on first use, turn a tag string back
 * into a resource id and a binding field id into its name. Unknown ids give null or 0, but a known
 * layout whose view has a missing or wrong tag throws.
 */
package com.belravel.nba.mobileapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.databinding.ActivityOnboardingBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferCodeBindingImpl;
import com.belravel.nba.mobileapp.databinding.ActivityPartnerOfferDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflGameFlowScoreViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerBioBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerMediaFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflPlayerStatsFragmentBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.AflTeamInjuryPlayerBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerHeaderViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.BasicPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardAppVersionG54BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardArticleTextSizePickerG58BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardDrivesD35BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH1CopyBindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardEventH7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardLeaderboardUserG37BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA11BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaA27BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB12BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB14BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB15BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB16BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB17BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB18BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB19BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB1BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB20BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB23BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB24BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB2BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB4BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB6BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMediaB7BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardMessageCenterG56BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPicksActivityG57BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardPushToggleG55BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13BindingImpl;
import com.belravel.nba.mobileapp.databinding.CardStatsE8BindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingHtmlPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.FragmentOnboardingPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerLocationsButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerOfferMapDetailBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnerRemoveButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.ItemPartnersListBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationCellBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoPersonalizationSelectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.LayoutSsoSignupBindingImpl;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBindingImpl;
import com.belravel.nba.mobileapp.databinding.MediaCarouselCardBindingImpl;
import com.belravel.nba.mobileapp.databinding.PartnerOfferRedesignPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferButtonBindingImpl;
import com.belravel.nba.mobileapp.databinding.PromotionsOfferDetailPageBindingImpl;
import com.belravel.nba.mobileapp.databinding.SimpleStatSectionBindingImpl;
import com.belravel.nba.mobileapp.databinding.SquadListActivityBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextBindingImpl;
import com.belravel.nba.mobileapp.databinding.StatTextHeaderBindingImpl;
import com.belravel.nba.mobileapp.databinding.StmHubCardsHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled once during class
 * initialisation, so instances can be created freely and share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Dense local numbers, one per layout, running from 1 to 67 with no gaps or repeats. Zero is
   * never used, because the sparse lookup below returns 0 for a resource id it does not know, and
   * getDataBinder treats 0 as "not ours". Numbers 1 to 50 are handled by the switch in
   * getDataBinder and 51 to 67 by internalGetViewDataBinding1, so a new constant must get a case
   * in the method that covers its range.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERCODE = 2;

  private static final int LAYOUT_ACTIVITYPARTNEROFFERDETAIL = 3;

  private static final int LAYOUT_AFLGAMEFLOWSCOREVIEW = 4;

  private static final int LAYOUT_AFLPLAYERBIO = 5;

  private static final int LAYOUT_AFLPLAYERCARD = 6;

  private static final int LAYOUT_AFLPLAYERMEDIAFRAGMENT = 7;

  private static final int LAYOUT_AFLPLAYERSTATSFRAGMENT = 8;

  private static final int LAYOUT_AFLTEAMACTIVITY = 9;

  private static final int LAYOUT_AFLTEAMINJURYPLAYER = 10;

  private static final int LAYOUT_BASICPLAYERHEADERVIEW = 11;

  private static final int LAYOUT_BASICPLAYERVIEW = 12;

  private static final int LAYOUT_CARDAPPVERSIONG54 = 13;

  private static final int LAYOUT_CARDARTICLETEXTSIZEPICKERG58 = 14;

  private static final int LAYOUT_CARDDRIVESD35 = 15;

  private static final int LAYOUT_CARDEVENTH1 = 16;

  private static final int LAYOUT_CARDEVENTH1COPY = 17;

  private static final int LAYOUT_CARDEVENTH2 = 18;

  private static final int LAYOUT_CARDEVENTH4 = 19;

  private static final int LAYOUT_CARDEVENTH7 = 20;

  private static final int LAYOUT_CARDLEADERBOARDUSERG37 = 21;

  private static final int LAYOUT_CARDMEDIAA1 = 22;

  private static final int LAYOUT_CARDMEDIAA11 = 23;

  private static final int LAYOUT_CARDMEDIAA27 = 24;

  private static final int LAYOUT_CARDMEDIAB1 = 25;

  private static final int LAYOUT_CARDMEDIAB12 = 26;

  private static final int LAYOUT_CARDMEDIAB13 = 27;

  private static final int LAYOUT_CARDMEDIAB14 = 28;

  private static final int LAYOUT_CARDMEDIAB15 = 29;

  private static final int LAYOUT_CARDMEDIAB16 = 30;

  private static final int LAYOUT_CARDMEDIAB17 = 31;

  private static final int LAYOUT_CARDMEDIAB18 = 32;

  private static final int LAYOUT_CARDMEDIAB19 = 33;

  private static final int LAYOUT_CARDMEDIAB2 = 34;

  private static final int LAYOUT_CARDMEDIAB20 = 35;

  private static final int LAYOUT_CARDMEDIAB23 = 36;

  private static final int LAYOUT_CARDMEDIAB24 = 37;

  private static final int LAYOUT_CARDMEDIAB4 = 38;

  private static final int LAYOUT_CARDMEDIAB6 = 39;

  private static final int LAYOUT_CARDMEDIAB7 = 40;

  private static final int LAYOUT_CARDMESSAGECENTERG56 = 41;

  private static final int LAYOUT_CARDPICKSACTIVITYG57 = 42;

  private static final int LAYOUT_CARDPUSHTOGGLEG55 = 43;

  private static final int LAYOUT_CARDSSOPROFILEH13 = 44;

  private static final int LAYOUT_CARDSTATSE8 = 45;

  private static final int LAYOUT_FRAGMENTONBOARDINGDETAILPAGE = 46;

  private static final int LAYOUT_FRAGMENTONBOARDINGHTMLPAGE = 47;

  private static final int LAYOUT_FRAGMENTONBOARDINGPAGE = 48;

  private static final int LAYOUT_ITEMPARTNERLOCATIONSBUTTON = 49;

  /**
   * Fifty is the highest local number that the first switch in getDataBinder handles directly.
   */
  private static final int LAYOUT_ITEMPARTNEROFFERBUTTON = 50;

  /**
   * Fifty-one is the lowest number that reaches a case only through internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMPARTNEROFFERMAPDETAIL = 51;

  private static final int LAYOUT_ITEMPARTNERREMOVEBUTTON = 52;

  private static final int LAYOUT_ITEMPARTNERSLIST = 53;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONCELL = 54;

  private static final int LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION = 55;

  private static final int LAYOUT_LAYOUTSSOSIGNUP = 56;

  private static final int LAYOUT_LEADERSPLAYERVIEW = 57;

  private static final int LAYOUT_MEDIACAROUSELCARD = 58;

  private static final int LAYOUT_PARTNEROFFERREDESIGNPAGE = 59;

  private static final int LAYOUT_PROMOTIONSOFFERBUTTON = 60;

  private static final int LAYOUT_PROMOTIONSOFFERDETAILPAGE = 61;

  private static final int LAYOUT_SIMPLESTATSECTION = 62;

  private static final int LAYOUT_SQUADLISTACTIVITY = 63;

  private static final int LAYOUT_STATHEADER = 64;

  private static final int LAYOUT_STATTEXT = 65;

  private static final int LAYOUT_STATTEXTHEADER = 66;

  /**
   * Highest local number, which equals the count of layouts and so the initial size of both layout
   * tables.
   */
  private static final int LAYOUT_STMHUBCARDSHEADER = 67;

  /**
   * Translates the app's R.layout resource ids, which are large and sparse, into the dense 1–67
   * numbers above so they can drive a switch. The initial capacity of 67 matches the number of
   * entries added in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Filled once when the outer class is initialised, before any getDataBinder call can read it.
    // Each R.layout id appears once, paired with its own constant. A layout left out here can
    // never be bound by getDataBinder, even if it has a case in a switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_code, LAYOUT_ACTIVITYPARTNEROFFERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_offer_detail, LAYOUT_ACTIVITYPARTNEROFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_game_flow_score_view, LAYOUT_AFLGAMEFLOWSCOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_bio, LAYOUT_AFLPLAYERBIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_card, LAYOUT_AFLPLAYERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_media_fragment, LAYOUT_AFLPLAYERMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_player_stats_fragment, LAYOUT_AFLPLAYERSTATSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_team_activity, LAYOUT_AFLTEAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.afl_team_injury_player, LAYOUT_AFLTEAMINJURYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_header_view, LAYOUT_BASICPLAYERHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_player_view, LAYOUT_BASICPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_app_version_g54, LAYOUT_CARDAPPVERSIONG54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_article_text_size_picker_g58, LAYOUT_CARDARTICLETEXTSIZEPICKERG58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_drives_d35, LAYOUT_CARDDRIVESD35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1, LAYOUT_CARDEVENTH1);
    // The _copy layout is a separate resource with its own constant, tag string and binding class,
    // so it never shares a case with card_event_h1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h1_copy, LAYOUT_CARDEVENTH1COPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h2, LAYOUT_CARDEVENTH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h4, LAYOUT_CARDEVENTH4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_event_h7, LAYOUT_CARDEVENTH7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_leaderboard_user_g37, LAYOUT_CARDLEADERBOARDUSERG37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a1, LAYOUT_CARDMEDIAA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a11, LAYOUT_CARDMEDIAA11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_a27, LAYOUT_CARDMEDIAA27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b1, LAYOUT_CARDMEDIAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b12, LAYOUT_CARDMEDIAB12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b13, LAYOUT_CARDMEDIAB13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b14, LAYOUT_CARDMEDIAB14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b15, LAYOUT_CARDMEDIAB15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b16, LAYOUT_CARDMEDIAB16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b17, LAYOUT_CARDMEDIAB17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b18, LAYOUT_CARDMEDIAB18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b19, LAYOUT_CARDMEDIAB19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b2, LAYOUT_CARDMEDIAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b20, LAYOUT_CARDMEDIAB20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b23, LAYOUT_CARDMEDIAB23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b24, LAYOUT_CARDMEDIAB24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b4, LAYOUT_CARDMEDIAB4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b6, LAYOUT_CARDMEDIAB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_media_b7, LAYOUT_CARDMEDIAB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message_center_g56, LAYOUT_CARDMESSAGECENTERG56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_picks_activity_g57, LAYOUT_CARDPICKSACTIVITYG57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_push_toggle_g55, LAYOUT_CARDPUSHTOGGLEG55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_sso_profile_h13, LAYOUT_CARDSSOPROFILEH13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stats_e8, LAYOUT_CARDSTATSE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_detail_page, LAYOUT_FRAGMENTONBOARDINGDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_html_page, LAYOUT_FRAGMENTONBOARDINGHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_page, LAYOUT_FRAGMENTONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_locations_button, LAYOUT_ITEMPARTNERLOCATIONSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_button, LAYOUT_ITEMPARTNEROFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_offer_map_detail, LAYOUT_ITEMPARTNEROFFERMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partner_remove_button, LAYOUT_ITEMPARTNERREMOVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partners_list, LAYOUT_ITEMPARTNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_cell, LAYOUT_LAYOUTSSOPERSONALIZATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_personalization_selection, LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sso_signup, LAYOUT_LAYOUTSSOSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaders_player_view, LAYOUT_LEADERSPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_carousel_card, LAYOUT_MEDIACAROUSELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_offer_redesign_page, LAYOUT_PARTNEROFFERREDESIGNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_button, LAYOUT_PROMOTIONSOFFERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_offer_detail_page, LAYOUT_PROMOTIONSOFFERDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_stat_section, LAYOUT_SIMPLESTATSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.squad_list_activity, LAYOUT_SQUADLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_header, LAYOUT_STATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text, LAYOUT_STATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stat_text_header, LAYOUT_STATTEXTHEADER);
    // This is the 67th and last entry, matching both the capacity above and the highest constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stm_hub_cards_header, LAYOUT_STMHUBCARDSHEADER);
  }

  /**
   * Builds the binding for a single-root layout. A resource id that is not in the table returns
   * null, so the framework can try other mappers. A known id needs a tag on the view that exactly
   * equals "layout/<layout name>_0" for that same layout; otherwise this method throws instead of
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. For example, a resource id from another
    // module's layout yields 0 here and skips straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real layouts, since 0 is the not-found result and no constant is 0
    // or negative.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused both for the exact comparison in each case and for the
      // error message.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as a hard error, not a miss. The
      // RuntimeException stops the lookup, so no other mapper gets a chance to handle this view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers local numbers 1 to 50. A number from 51 to 67 matches no case, falls out of the
      // switch, and goes on to the second method along with the tag it already read.
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the expected tag string to the view's tag, build
        // the binding from the component and the view on a match, and throw otherwise. The literal
        // is the receiver of equals, so a tag that is not a String simply fails to match and
        // reaches the throw.
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received. For
          // example, a view tagged "layout/afl_player_bio_0" that is passed with
          // activity_onboarding's resource id fails here and shows that tag.
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNEROFFERCODE: {
          if ("layout/activity_partner_offer_code_0".equals(tag)) {
            return new ActivityPartnerOfferCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_offer_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNEROFFERDETAIL: {
          if ("layout/activity_partner_offer_detail_0".equals(tag)) {
            return new ActivityPartnerOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_offer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLGAMEFLOWSCOREVIEW: {
          if ("layout/afl_game_flow_score_view_0".equals(tag)) {
            return new AflGameFlowScoreViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_game_flow_score_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERBIO: {
          if ("layout/afl_player_bio_0".equals(tag)) {
            return new AflPlayerBioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERCARD: {
          if ("layout/afl_player_card_0".equals(tag)) {
            return new AflPlayerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_card is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERMEDIAFRAGMENT: {
          if ("layout/afl_player_media_fragment_0".equals(tag)) {
            return new AflPlayerMediaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_media_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLPLAYERSTATSFRAGMENT: {
          if ("layout/afl_player_stats_fragment_0".equals(tag)) {
            return new AflPlayerStatsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_player_stats_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLTEAMACTIVITY: {
          if ("layout/afl_team_activity_0".equals(tag)) {
            return new AflTeamActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_team_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AFLTEAMINJURYPLAYER: {
          if ("layout/afl_team_injury_player_0".equals(tag)) {
            return new AflTeamInjuryPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for afl_team_injury_player is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERHEADERVIEW: {
          if ("layout/basic_player_header_view_0".equals(tag)) {
            return new BasicPlayerHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICPLAYERVIEW: {
          if ("layout/basic_player_view_0".equals(tag)) {
            return new BasicPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for basic_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDAPPVERSIONG54: {
          if ("layout/card_app_version_g54_0".equals(tag)) {
            return new CardAppVersionG54BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_app_version_g54 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDARTICLETEXTSIZEPICKERG58: {
          if ("layout/card_article_text_size_picker_g58_0".equals(tag)) {
            return new CardArticleTextSizePickerG58BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_article_text_size_picker_g58 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDRIVESD35: {
          if ("layout/card_drives_d35_0".equals(tag)) {
            return new CardDrivesD35BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_drives_d35 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH1: {
          if ("layout/card_event_h1_0".equals(tag)) {
            return new CardEventH1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h1 is invalid. Received: " + tag);
        }
        // The comparison is exact, not a prefix match, so a view tagged "layout/card_event_h1_0"
        // is rejected here even though it starts the same way as this layout's tag.
        case  LAYOUT_CARDEVENTH1COPY: {
          if ("layout/card_event_h1_copy_0".equals(tag)) {
            return new CardEventH1CopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h1_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH2: {
          if ("layout/card_event_h2_0".equals(tag)) {
            return new CardEventH2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH4: {
          if ("layout/card_event_h4_0".equals(tag)) {
            return new CardEventH4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEVENTH7: {
          if ("layout/card_event_h7_0".equals(tag)) {
            return new CardEventH7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_event_h7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLEADERBOARDUSERG37: {
          if ("layout/card_leaderboard_user_g37_0".equals(tag)) {
            return new CardLeaderboardUserG37BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_leaderboard_user_g37 is invalid. Received: " + tag);
        }
        // card_media_a1 and card_media_a11 have separate cases and tags. Since equals compares
        // whole strings, a tag of "layout/card_media_a11_0" does not match this case.
        case  LAYOUT_CARDMEDIAA1: {
          if ("layout/card_media_a1_0".equals(tag)) {
            return new CardMediaA1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA11: {
          if ("layout/card_media_a11_0".equals(tag)) {
            return new CardMediaA11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a11 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAA27: {
          if ("layout/card_media_a27_0".equals(tag)) {
            return new CardMediaA27BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_a27 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB1: {
          if ("layout/card_media_b1_0".equals(tag)) {
            return new CardMediaB1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB12: {
          if ("layout/card_media_b12_0".equals(tag)) {
            return new CardMediaB12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b12 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB13: {
          if ("layout/card_media_b13_0".equals(tag)) {
            return new CardMediaB13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b13 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB14: {
          if ("layout/card_media_b14_0".equals(tag)) {
            return new CardMediaB14BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b14 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB15: {
          if ("layout/card_media_b15_0".equals(tag)) {
            return new CardMediaB15BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b15 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB16: {
          if ("layout/card_media_b16_0".equals(tag)) {
            return new CardMediaB16BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b16 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB17: {
          if ("layout/card_media_b17_0".equals(tag)) {
            return new CardMediaB17BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b17 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB18: {
          if ("layout/card_media_b18_0".equals(tag)) {
            return new CardMediaB18BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b18 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB19: {
          if ("layout/card_media_b19_0".equals(tag)) {
            return new CardMediaB19BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b19 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB2: {
          if ("layout/card_media_b2_0".equals(tag)) {
            return new CardMediaB2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB20: {
          if ("layout/card_media_b20_0".equals(tag)) {
            return new CardMediaB20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b20 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB23: {
          if ("layout/card_media_b23_0".equals(tag)) {
            return new CardMediaB23BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b23 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB24: {
          if ("layout/card_media_b24_0".equals(tag)) {
            return new CardMediaB24BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b24 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB4: {
          if ("layout/card_media_b4_0".equals(tag)) {
            return new CardMediaB4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b4 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB6: {
          if ("layout/card_media_b6_0".equals(tag)) {
            return new CardMediaB6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b6 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIAB7: {
          if ("layout/card_media_b7_0".equals(tag)) {
            return new CardMediaB7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_media_b7 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMESSAGECENTERG56: {
          if ("layout/card_message_center_g56_0".equals(tag)) {
            return new CardMessageCenterG56BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_message_center_g56 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPICKSACTIVITYG57: {
          if ("layout/card_picks_activity_g57_0".equals(tag)) {
            return new CardPicksActivityG57BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_picks_activity_g57 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPUSHTOGGLEG55: {
          if ("layout/card_push_toggle_g55_0".equals(tag)) {
            return new CardPushToggleG55BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_push_toggle_g55 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSSOPROFILEH13: {
          if ("layout/card_sso_profile_h13_0".equals(tag)) {
            return new CardSsoProfileH13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_sso_profile_h13 is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSTATSE8: {
          if ("layout/card_stats_e8_0".equals(tag)) {
            return new CardStatsE8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_stats_e8 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGDETAILPAGE: {
          if ("layout/fragment_onboarding_detail_page_0".equals(tag)) {
            return new FragmentOnboardingDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_detail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGHTMLPAGE: {
          if ("layout/fragment_onboarding_html_page_0".equals(tag)) {
            return new FragmentOnboardingHtmlPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_html_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGPAGE: {
          if ("layout/fragment_onboarding_page_0".equals(tag)) {
            return new FragmentOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTNERLOCATIONSBUTTON: {
          if ("layout/item_partner_locations_button_0".equals(tag)) {
            return new ItemPartnerLocationsButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partner_locations_button is invalid. Received: " + tag);
        }
        // Local number 50 is the last case handled in this method. The next constant, 51, falls
        // through to internalGetViewDataBinding1.
        case  LAYOUT_ITEMPARTNEROFFERBUTTON: {
          if ("layout/item_partner_offer_button_0".equals(tag)) {
            return new ItemPartnerOfferButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partner_offer_button is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are resolved by the second lookup
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the resource id is not in the table. Returning null here tells the caller
    // this mapper does not own the layout.
    return null;
  }

  /**
   * Second half of the single-view dispatch, used for local numbers 51 to 67. The caller has
   * already checked that the tag is non-null and passes it in, so it is not read from the view
   * again. Each case follows the same match-or-throw rule as the first switch.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // For example, R.layout.stat_text maps to 65, misses every case in the first switch, and lands
    // on the LAYOUT_STATTEXT case below. It returns a StatTextBindingImpl only if the tag is
    // "layout/stat_text_0".
    switch(localizedLayoutId) {
      // Local number 51 is the first case in this switch. It must stay in line with
      // LAYOUT_ITEMPARTNERREMOVEBUTTON's place in the constant order above.
      case  LAYOUT_ITEMPARTNEROFFERMAPDETAIL: {
        if ("layout/item_partner_offer_map_detail_0".equals(tag)) {
          return new ItemPartnerOfferMapDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_offer_map_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERREMOVEBUTTON: {
        if ("layout/item_partner_remove_button_0".equals(tag)) {
          return new ItemPartnerRemoveButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partner_remove_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTNERSLIST: {
        if ("layout/item_partners_list_0".equals(tag)) {
          return new ItemPartnersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partners_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONCELL: {
        if ("layout/layout_sso_personalization_cell_0".equals(tag)) {
          return new LayoutSsoPersonalizationCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOPERSONALIZATIONSELECTION: {
        if ("layout/layout_sso_personalization_selection_0".equals(tag)) {
          return new LayoutSsoPersonalizationSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_personalization_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSSOSIGNUP: {
        if ("layout/layout_sso_signup_0".equals(tag)) {
          return new LayoutSsoSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sso_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERSPLAYERVIEW: {
        if ("layout/leaders_player_view_0".equals(tag)) {
          return new LeadersPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leaders_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIACAROUSELCARD: {
        if ("layout/media_carousel_card_0".equals(tag)) {
          return new MediaCarouselCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_carousel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTNEROFFERREDESIGNPAGE: {
        if ("layout/partner_offer_redesign_page_0".equals(tag)) {
          return new PartnerOfferRedesignPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partner_offer_redesign_page is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERBUTTON: {
        if ("layout/promotions_offer_button_0".equals(tag)) {
          return new PromotionsOfferButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_button is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONSOFFERDETAILPAGE: {
        if ("layout/promotions_offer_detail_page_0".equals(tag)) {
          return new PromotionsOfferDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_offer_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLESTATSECTION: {
        if ("layout/simple_stat_section_0".equals(tag)) {
          return new SimpleStatSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_stat_section is invalid. Received: " + tag);
      }
      case  LAYOUT_SQUADLISTACTIVITY: {
        if ("layout/squad_list_activity_0".equals(tag)) {
          return new SquadListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for squad_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_STATHEADER: {
        if ("layout/stat_header_0".equals(tag)) {
          return new StatHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_header is invalid. Received: " + tag);
      }
      case  LAYOUT_STATTEXT: {
        if ("layout/stat_text_0".equals(tag)) {
          return new StatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_STATTEXTHEADER: {
        if ("layout/stat_text_header_0".equals(tag)) {
          return new StatTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stat_text_header is invalid. Received: " + tag);
      }
      // Local number 67 is the highest number and the last case here. A new layout added after it
      // needs a constant of 68, a table entry and a case in this method.
      case  LAYOUT_STMHUBCARDSHEADER: {
        if ("layout/stm_hub_cards_header_0".equals(tag)) {
          return new StmHubCardsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stm_hub_cards_header is invalid. Received: " + tag);
      }
    }
    // Reached only for a positive local number that has no case in either switch. With the current
    // 67 constants and 67 cases, that cannot happen.
    return null;
  }

  /**
   * Multi-view form of the lookup, for bindings built from several root views. It takes its tag
   * from the first view only. Every path ends in null, so no binding is built from a view array
   * here, whatever the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so the views[0] access below
    // cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id translation as the single-view method. Unknown ids give 0 and skip
    // the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first view's tag is checked. A missing tag throws just as in
      // the single-view case, while any non-null tag goes on to the final null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the resource-id table: maps a full tag string such as "layout/stat_text_0" back to
   * R.layout.stat_text. It returns 0 for a null tag or an unknown string, which matches the 0
   * meaning "not found" used by the sparse lookup above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns early, before the HashMap is read. It also never causes the nested table
    // class to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initialiser. So the
    // 67-entry map is built only when a tag lookup is first needed, not when this mapper class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which keeps a missing key from causing a
    // NullPointerException. A known key unboxes to its resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the field name registered for a binding field id, or null when the id is not in the
   * table. SparseArray.get returns null for a missing key, and the value is passed back unchanged,
   * so callers must handle null for ids outside 0 to 19.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the layout map, the nested class and its 20 names are initialised on first access, here
    // on the first call to this method.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers for the framework to consult as well. A new list and new mapper
   * instances are created on every call, so callers can modify the returned list without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three mappers added below, so the list does not grow while it is
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the base-adapters mapper from the androidx data binding library itself.
    // The next two come from other packages that this module depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.pres.sdk.v1.DataBinderMapperImpl());
    result.add(new com.belravel.customtabs.customtabtypes.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding field ids are mapped to names in this table. The ids are dense, from 0 to 19, and
   * convertBrIdToString is the only place that reads it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 20 matches the 20 keys put below. Keys are inserted in increasing
     * order, which lets SparseArray append each entry without shifting earlier ones.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 holds the special name "_all". The names from 1 to 19 are in alphabetical order, so a
      // new name goes at its alphabetical position and the ids after it move up.
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalData");
      sKeys.put(2, "customTab");
      sKeys.put(3, "group");
      sKeys.put(4, "isInCarousel");
      sKeys.put(5, "item");
      sKeys.put(6, "linkedAccountsSize");
      sKeys.put(7, "loggedIn");
      sKeys.put(8, "member");
      sKeys.put(9, "offer");
      sKeys.put(10, "page");
      sKeys.put(11, "player");
      sKeys.put(12, "point");
      sKeys.put(13, "promotion");
      sKeys.put(14, "slide");
      sKeys.put(15, "stat");
      sKeys.put(16, "statSection");
      sKeys.put(17, "style");
      sKeys.put(18, "tab");
      // Id 19 is the last key. Any larger id, like a negative one, makes convertBrIdToString
      // return null.
      sKeys.put(19, "team");
    }
  }

  /**
   * Tag-string to resource-id table used only by getLayoutId. Its 67 keys are exactly the tag
   * strings that the two switches accept, so a tag that binds successfully there also resolves
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 67 makes HashMap round the table up to 128 buckets. With the default
     * load factor of 0.75, the resize threshold is 96, so inserting the 67 entries never triggers
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key is the full tag text, made of the "layout/" prefix, the layout name and the "_0"
      // suffix. Each key points to that layout's R.layout id, and each one must match the literal
      // compared in the corresponding switch case.
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_partner_offer_code_0", R.layout.activity_partner_offer_code);
      sKeys.put("layout/activity_partner_offer_detail_0", R.layout.activity_partner_offer_detail);
      sKeys.put("layout/afl_game_flow_score_view_0", R.layout.afl_game_flow_score_view);
      sKeys.put("layout/afl_player_bio_0", R.layout.afl_player_bio);
      sKeys.put("layout/afl_player_card_0", R.layout.afl_player_card);
      sKeys.put("layout/afl_player_media_fragment_0", R.layout.afl_player_media_fragment);
      sKeys.put("layout/afl_player_stats_fragment_0", R.layout.afl_player_stats_fragment);
      sKeys.put("layout/afl_team_activity_0", R.layout.afl_team_activity);
      sKeys.put("layout/afl_team_injury_player_0", R.layout.afl_team_injury_player);
      sKeys.put("layout/basic_player_header_view_0", R.layout.basic_player_header_view);
      sKeys.put("layout/basic_player_view_0", R.layout.basic_player_view);
      sKeys.put("layout/card_app_version_g54_0", R.layout.card_app_version_g54);
      sKeys.put("layout/card_article_text_size_picker_g58_0", R.layout.card_article_text_size_picker_g58);
      sKeys.put("layout/card_drives_d35_0", R.layout.card_drives_d35);
      sKeys.put("layout/card_event_h1_0", R.layout.card_event_h1);
      sKeys.put("layout/card_event_h1_copy_0", R.layout.card_event_h1_copy);
      sKeys.put("layout/card_event_h2_0", R.layout.card_event_h2);
      sKeys.put("layout/card_event_h4_0", R.layout.card_event_h4);
      sKeys.put("layout/card_event_h7_0", R.layout.card_event_h7);
      sKeys.put("layout/card_leaderboard_user_g37_0", R.layout.card_leaderboard_user_g37);
      sKeys.put("layout/card_media_a1_0", R.layout.card_media_a1);
      sKeys.put("layout/card_media_a11_0", R.layout.card_media_a11);
      sKeys.put("layout/card_media_a27_0", R.layout.card_media_a27);
      sKeys.put("layout/card_media_b1_0", R.layout.card_media_b1);
      sKeys.put("layout/card_media_b12_0", R.layout.card_media_b12);
      sKeys.put("layout/card_media_b13_0", R.layout.card_media_b13);
      sKeys.put("layout/card_media_b14_0", R.layout.card_media_b14);
      sKeys.put("layout/card_media_b15_0", R.layout.card_media_b15);
      sKeys.put("layout/card_media_b16_0", R.layout.card_media_b16);
      sKeys.put("layout/card_media_b17_0", R.layout.card_media_b17);
      sKeys.put("layout/card_media_b18_0", R.layout.card_media_b18);
      sKeys.put("layout/card_media_b19_0", R.layout.card_media_b19);
      sKeys.put("layout/card_media_b2_0", R.layout.card_media_b2);
      sKeys.put("layout/card_media_b20_0", R.layout.card_media_b20);
      sKeys.put("layout/card_media_b23_0", R.layout.card_media_b23);
      sKeys.put("layout/card_media_b24_0", R.layout.card_media_b24);
      sKeys.put("layout/card_media_b4_0", R.layout.card_media_b4);
      sKeys.put("layout/card_media_b6_0", R.layout.card_media_b6);
      sKeys.put("layout/card_media_b7_0", R.layout.card_media_b7);
      sKeys.put("layout/card_message_center_g56_0", R.layout.card_message_center_g56);
      sKeys.put("layout/card_picks_activity_g57_0", R.layout.card_picks_activity_g57);
      sKeys.put("layout/card_push_toggle_g55_0", R.layout.card_push_toggle_g55);
      sKeys.put("layout/card_sso_profile_h13_0", R.layout.card_sso_profile_h13);
      sKeys.put("layout/card_stats_e8_0", R.layout.card_stats_e8);
      sKeys.put("layout/fragment_onboarding_detail_page_0", R.layout.fragment_onboarding_detail_page);
      sKeys.put("layout/fragment_onboarding_html_page_0", R.layout.fragment_onboarding_html_page);
      sKeys.put("layout/fragment_onboarding_page_0", R.layout.fragment_onboarding_page);
      sKeys.put("layout/item_partner_locations_button_0", R.layout.item_partner_locations_button);
      sKeys.put("layout/item_partner_offer_button_0", R.layout.item_partner_offer_button);
      sKeys.put("layout/item_partner_offer_map_detail_0", R.layout.item_partner_offer_map_detail);
      sKeys.put("layout/item_partner_remove_button_0", R.layout.item_partner_remove_button);
      sKeys.put("layout/item_partners_list_0", R.layout.item_partners_list);
      sKeys.put("layout/layout_sso_personalization_cell_0", R.layout.layout_sso_personalization_cell);
      sKeys.put("layout/layout_sso_personalization_selection_0", R.layout.layout_sso_personalization_selection);
      sKeys.put("layout/layout_sso_signup_0", R.layout.layout_sso_signup);
      sKeys.put("layout/leaders_player_view_0", R.layout.leaders_player_view);
      sKeys.put("layout/media_carousel_card_0", R.layout.media_carousel_card);
      sKeys.put("layout/partner_offer_redesign_page_0", R.layout.partner_offer_redesign_page);
      sKeys.put("layout/promotions_offer_button_0", R.layout.promotions_offer_button);
      sKeys.put("layout/promotions_offer_detail_page_0", R.layout.promotions_offer_detail_page);
      sKeys.put("layout/simple_stat_section_0", R.layout.simple_stat_section);
      sKeys.put("layout/squad_list_activity_0", R.layout.squad_list_activity);
      sKeys.put("layout/stat_header_0", R.layout.stat_header);
      sKeys.put("layout/stat_text_0", R.layout.stat_text);
      sKeys.put("layout/stat_text_header_0", R.layout.stat_text_header);
      // This is the last of the 67 entries, and the keys map one-to-one with the entries in
      // INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one table but not the other would bind
      // successfully and still get 0 from getLayoutId, or the other way round.
      sKeys.put("layout/stm_hub_cards_header_0", R.layout.stm_hub_cards_header);
    }
  }
}
