/*
 * Parses one <Card> element of a card-list feed into public fields, and offers static getters that
 * pull a typed item out of a ShadowCard's data. The constructor reads the attributes and builds
 * Style and Source from their child elements; the content type comes from the Source rather than
 * the card element. An <Event> child makes the card carry its own event, which ShadowCard takes as
 * its data from the start. The getters look at the first item only and return null for a missing
 * card, empty data or an item of another class.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.data.ScheduleGameList;
import com.belravel.nba.mobile.home.sources.Source;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One card of a card-list feed ({@code <Cards><Card ...>}): its preset (the look, e.g. "A1", "D1B"),
 * card type (single, list, carousel, grid), style and the source its items are loaded from.
 * The static getters pick the typed item out of a {@link ShadowCard}'s data for the view holders.
 *
 * <pre>
 * &lt;Card Id="news" Title="Latest" Type="Carousel" Preset="A1" Hidden="false"&gt;
 *   &lt;Style BackgroundColor="#FFFFFF" CornerRadius="8"/&gt;
 *   &lt;Source ContentType="News" Path="/News/List/" NumItems="5"/&gt;
 * &lt;/Card&gt;
 * </pre>
 */
public class Card implements Serializable {

    /** What kind of items a card's source delivers; decides how the source is fetched and parsed. */
    public enum ContentType {
        News, SavedMedia, Events, SavedCalendar, SavedPromotions, Videos, Photos, Videogalleries, Vod,
        MessageCenter, AppAnnouncements, AppNotifications, NotificationSettings, Schedules, GameSchedules,
        GameStats, PlayerStats, DigitalCollectibles, DigitalCollectibleUnit, Shopping, Custom,
        InlineAds, SSOForm, SSOProfile, DeviceProfile, MemberInfo, PicksActivity, TicketSeats, WeatherCluster,
        Weather, TopCategory, Leaderboard, Promotions, Survey, PersonalizedJersey, CollectiblesTicket,
        LoyaltyAchievementsGroups, LoyaltyAchievementDetail, SelfSegmentation, Roster, Unknown;

        /** The type named by the feed, ignoring case; Unknown when the name matches none. */
        public static ContentType fromString(String name) {
            if (name != null) {
                String trimmed = name.trim();
                // Trimmed and matched ignoring case, so " news " gives News; null or an unknown
                // name such as "Scores" gives Unknown.
                for (ContentType type : values()) {
                    if (type.name().equalsIgnoreCase(trimmed)) return type;
                }
            }
            return Unknown;
        }
    }

    /** How a card lays out its items: one item, one row per item, a swipeable row, or a grid. */
    public enum CardType {
        Single, List, Carousel, Grid;

        /** The type named by the feed, ignoring case; Single when the name matches none. */
        public static CardType fromString(String name) {
            if (name != null) {
                String trimmed = name.trim();
                // Same matching as for content types, but the fallback is Single, so an empty or
                // unknown Type lays out one item.
                for (CardType type : values()) {
                    if (type.name().equalsIgnoreCase(trimmed)) return type;
                }
            }
            return Single;
        }
    }

    public String id;
    public String title;
    /** Preset as given by the feed, upper case (e.g. "A1"). */
    public String preset;
    public CardType cardType;
    public ContentType contentType;
    public Style style;
    public Source source;
    public String analyticsId;
    /** Custom date / time patterns for the card's dates; empty for the holders' defaults. */
    public String dateFormat;
    public String timeFormat;
    public boolean hideCard;
    /** True when the card carries an event of its own ({@code <Event>} child). */
    public boolean isEvent;
    public EventItem event;

    public Card(Node node) {
        // A null element is replaced by an empty Node, so the card is still built, as if from an
        // element with no attributes or children.
        if (node == null) node = new Node();
        id = node.getAttributeWithName("Id");
        title = node.getAttributeWithName("Title");
        // Locale.US keeps the upper-casing independent of the device language, so " d1b " always
        // becomes "D1B".
        preset = node.getAttributeWithName("Preset").trim().toUpperCase(Locale.US);
        cardType = CardType.fromString(node.getAttributeWithName("Type"));
        hideCard = node.getBooleanAttributeWithName("Hidden");
        String analytics = node.getAttributeWithName("AnalyticsId");
        // Analytics fall back to the card's Id, e.g. Id="news" without AnalyticsId reports as
        // "news".
        analyticsId = analytics.isEmpty() ? id : analytics;
        dateFormat = node.getAttributeWithName("DateFormat");
        timeFormat = node.getAttributeWithName("TimeFormat");
        style = new Style(node.getChildWithName("Style"));
        source = new Source(node.getChildWithName("Source"));
        // The content type comes from the <Source> child, not the card element; a source type this
        // enum does not name gives Unknown.
        contentType = ContentType.fromString(source.contentType);
        Node eventNode = node.getChildWithName("Event");
        // Only the presence of <Event> counts; event stays null otherwise, and ShadowCard's
        // constructor takes it as the row's initial data.
        isEvent = eventNode != null;
        event = isEvent ? new EventItem(eventNode) : null;
    }

    private static Object first(ShadowCard card) {
        if (card == null) return null;
        Object data = card.getData();
        // A loaded carousel or list keeps its items in a List; only the first one is looked at,
        // and an empty list gives null.
        if (data instanceof List) {
            List<?> list = (List<?>) data;
            return list.isEmpty() ? null : list.get(0);
        }
        return data;
    }

    private static <T> T firstOf(ShadowCard card, Class<T> clazz) {
        Object item = first(card);
        // isInstance also rejects null, so a card holding another kind of item, e.g. a MediaItem
        // asked for as ScheduleGame, gives null instead of a ClassCastException.
        return clazz.isInstance(item) ? clazz.cast(item) : null;
    }

    public static ScheduleGame getScheduleItem(ShadowCard card) {
        return firstOf(card, ScheduleGame.class);
    }

    public static BoxScoreData getGameStatsItem(ShadowCard card) {
        return firstOf(card, BoxScoreData.class);
    }

    public static ScheduleGameList getScheduleListItem(ShadowCard card) {
        return firstOf(card, ScheduleGameList.class);
    }

    public static PlayerData getPlayerStatsItem(ShadowCard card) {
        return firstOf(card, PlayerData.class);
    }

    public static EventItem getEventItem(ShadowCard card) {
        return firstOf(card, EventItem.class);
    }

    public static StatisticsPlayer getRosterItem(ShadowCard card) {
        return firstOf(card, StatisticsPlayer.class);
    }

    public static MediaItem getMediaItem(ShadowCard card) {
        return firstOf(card, MediaItem.class);
    }

    /** Every media item of the card (a carousel's list or the single item); null without data. */
    public static List<MediaItem> getMediaItems(ShadowCard card) {
        // A null card or null data gives null. Data of any other type gives an empty list, and
        // non-media elements of a list are skipped, e.g. [MediaItem, EventItem, MediaItem] gives
        // two items.
        if (card == null || card.getData() == null) return null;
        List<MediaItem> items = new ArrayList<>();
        Object data = card.getData();
        if (data instanceof List) {
            for (Object o : (List<?>) data) {
                if (o instanceof MediaItem) items.add((MediaItem) o);
            }
        } else if (data instanceof MediaItem) {
            items.add((MediaItem) data);
        }
        return items;
    }
}
