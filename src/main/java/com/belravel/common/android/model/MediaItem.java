/*
 * Builds a feed item in one constructor pass. Small helpers read each value attribute-first, turn
 * flags and enum names into typed fields, parse the date into three display strings and collect
 * key-value metadata blocks. Every string field except ad_tag_url is non-null, and unknown type
 * names keep the defaults. The constructor does not link neighbours, so prevItem and nextItem stay
 * null until other code sets them.
 */
package com.belravel.common.android.model;

import android.text.TextUtils;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One entry of a media feed (news story, blog post, video, audio clip or photo gallery), parsed
 * from an {@code <Item>} node. Each value is read from the attribute of that name, or else from
 * the child element of that name, for example
 * {@code <Item Id="12" Type="VIDEO" VideoType="BRIGHTCOVE" Date="2024-03-05T19:30:00+11:00">
 * <Title>Highlights</Title><Url>https://...</Url></Item>}. Optional metadata blocks:
 * {@code <MetaData Name="CONVIVA"><Entry Key=".." Value=".."/></MetaData>} and
 * {@code <GoogleAnalyticsMetaData><Entry Key=".." Value=".."/></GoogleAnalyticsMetaData>}.
 * Items sort newest first; items without a date go last.
 */
public class MediaItem implements Serializable, Comparable<MediaItem> {

    private static final long serialVersionUID = 1L;

    /** Pattern of {@link #date_string}; apps may change it at start (AFL: "d MMM, h:mm a"). */
    public static String DATE_STRING_FORMAT = "MMM d, h:mm a";

    /** Kind of media; MULTIPLE belongs to every kind, so its bitmask has every bit set. */
    public enum Type {
        /**
         * MULTIPLE's mask is 31, so masking any kind against it is nonzero. VIDEO gives 16 & 31 =
         * 16, while VIDEO against NEWS gives 16 & 4 = 0.
         */
        AUDIO(1), BLOG(2), NEWS(4), PHOTOS(8), VIDEO(16), MULTIPLE(1 | 2 | 4 | 8 | 16);

        private final int bitmask;

        Type(int bitmask) {
            this.bitmask = bitmask;
        }

        public int getBitmask() {
            return bitmask;
        }
    }

    /** Player a video is played with. */
    public enum VideoType {
        NATIVE, DEFAULT, YOUTUBE, TURNER, VELMENIX, BRIGHTCOVE, FACEBOOK
    }

    /** Items whose url is a web page or an in-app (yc) link instead of the media itself. */
    public enum Subtype {
        WEBSITE, YCURL
    }

    /** Thumbnail size a list row uses for this item. */
    public enum ThumbnailType {
        SMALL, LARGE
    }

    public String id = "";
    public String groupId = "";
    public String title = "";
    public String headline = "";
    public String url = "";
    public String video_id = "";
    /** The date as the feed sends it (ISO-8601). */
    public String date = "";
    /** The parsed date, null when the feed date cannot be parsed. */
    public Date dateObject;
    /** The date formatted with {@link #DATE_STRING_FORMAT}, or the feed date when unparseable. */
    public String date_string = "";
    /** The feed's preformatted date, or {@link #date_string} when it sends none. */
    public String date_formatted = "";
    /** The time of day of the date, e.g. "7:30 PM", "" without a date. */
    public String time_formatted = "";
    public String author = "";
    public String social = "";
    /**
     * Null rather than "" when the feed sends no ad tag, unlike the other strings.
     */
    public String ad_tag_url;
    public String adobeAnalyticsId = "";
    public String urlSigningHeader = "";
    public String featureImageUrl = "";
    public String fullImageUrl = "";
    public String sponsorImageUrl = "";

    public boolean exclusive;
    public boolean live_event;
    public boolean enableUrlSigning;
    public boolean shouldRestrictSize;

    /**
     * Kept as NEWS when the feed's Type is missing or unknown; video_type likewise stays DEFAULT.
     */
    public Type type = Type.NEWS;
    public VideoType video_type = VideoType.DEFAULT;
    public Subtype subtype;
    public ThumbnailType thumbnailType;

    /** Neighbouring news stories, for paging through articles. */
    public MediaItem prevItem;
    public MediaItem nextItem;

    /** Player metadata blocks by name, e.g. "CONVIVA". */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();
    /** Extra parameters reported with analytics events about this item. */
    public HashMap<String, String> googleAnalyticsMetaData = new HashMap<>();

    private String accountId = "";
    private String policyKey = "";
    private boolean disableSecondScreen;
    private boolean freePreviewEnabled;
    /**
     * Zero when FreePreviewDuration is missing or is not a whole number.
     */
    private int freePreviewDuration;
    private String resourceMajor = "";
    private String resourceMinor = "";

    public MediaItem() {
    }

    public MediaItem(Node node) {
        if (node == null) {
            return;
        }
        id = value(node, "Id");
        groupId = value(node, "GroupId");
        title = value(node, "Title");
        headline = value(node, "Headline");
        url = value(node, "Url");
        video_id = value(node, "VideoId");
        author = value(node, "Author");
        social = value(node, "Social");
        String adTag = value(node, "AdTagUrl");
        ad_tag_url = adTag.isEmpty() ? null : adTag;
        adobeAnalyticsId = value(node, "AdobeAnalyticsId");
        urlSigningHeader = value(node, "UrlSigningHeader");
        featureImageUrl = value(node, "FeatureImageUrl");
        fullImageUrl = value(node, "FullImageUrl");
        sponsorImageUrl = value(node, "SponsorImageUrl");
        // A feed that sends only the full image uses it as the feature image too.
        if (featureImageUrl.isEmpty()) {
            featureImageUrl = fullImageUrl;
        }

        exclusive = flag(node, "Exclusive");
        live_event = flag(node, "LiveEvent");
        enableUrlSigning = flag(node, "EnableUrlSigning");
        shouldRestrictSize = flag(node, "ShouldRestrictSize");

        accountId = value(node, "AccountId");
        policyKey = value(node, "PolicyKey");
        disableSecondScreen = flag(node, "DisableSecondScreen");
        freePreviewEnabled = flag(node, "FreePreviewEnabled");
        try {
            // Whitespace is trimmed first, so " 30 " gives 30, while "", "30.5" or "abc" give 0.
            freePreviewDuration = Integer.parseInt(value(node, "FreePreviewDuration").trim());
        } catch (NumberFormatException e) {
            freePreviewDuration = 0;
        }

        // parseEnum returns null for unknown names, so the field keeps its default instead of
        // being overwritten.
        Type parsedType = parseEnum(Type.class, value(node, "Type"));
        if (parsedType != null) {
            type = parsedType;
        }
        VideoType parsedVideoType = parseEnum(VideoType.class, value(node, "VideoType"));
        if (parsedVideoType != null) {
            video_type = parsedVideoType;
        }
        subtype = parseEnum(Subtype.class, value(node, "Subtype"));
        thumbnailType = parseEnum(ThumbnailType.class, value(node, "ThumbnailType"));

        date = value(node, "Date");
        try {
            // When parsing throws, the catch sets date_string to the raw feed text and dateObject
            // stays null.
            dateObject = DateFormatter.parseIso8601(date);
            // Formatted once, with the pattern in force at parse time and the device's locale and
            // time zone. For example, "2024-03-05T19:30:00+11:00" on a device at UTC+11 gives "Mar
            // 5, 7:30 PM" with the default pattern. A new formatter per item avoids sharing a
            // SimpleDateFormat, which is not thread-safe.
            date_string = new SimpleDateFormat(DATE_STRING_FORMAT, Locale.getDefault()).format(dateObject);
        } catch (ParseException | IllegalArgumentException e) {
            dateObject = null;
            date_string = date;
        }
        if (dateObject != null) {
            // Only set for a parsed date, so time_formatted stays "" otherwise.
            time_formatted = DateFormatter.formatTime(dateObject, false);
        }
        date_formatted = value(node, "DateFormatted");
        // A DateFormatted value from the feed wins; otherwise the locally formatted (or raw) date
        // is used.
        if (date_formatted.isEmpty()) {
            date_formatted = date_string;
        }

        for (Node block : node.getChildrenWithName("MetaData")) {
            String name = block.getAttributeWithName("Name");
            // Blocks without a Name are dropped, and a repeated Name replaces the earlier block.
            if (!name.isEmpty()) {
                metaData.put(name, entries(block));
            }
        }
        Node analytics = node.getChildWithName("GoogleAnalyticsMetaData");
        if (analytics != null) {
            googleAnalyticsMetaData.putAll(entries(analytics));
        }
    }

    public String getId() {
        return id;
    }

    /** Newest first; undated items after dated ones. */
    @Override
    public int compareTo(MediaItem other) {
        // Null dates sort after real ones. This null and other dated gives 1, this dated and other
        // null gives -1, and both null gives 0.
        if (dateObject == null || other.dateObject == null) {
            return dateObject == null ? (other.dateObject == null ? 0 : 1) : -1;
        }
        // The arguments are reversed for descending order: this on 5 March and other on 4 March
        // gives a negative result, so this sorts first.
        return other.dateObject.compareTo(dateObject);
    }

    /** Video cloud account of a Brightcove video. */
    public String getAccountId() {
        return accountId;
    }

    /** Playback policy key of a Brightcove video. */
    public String getPolicyKey() {
        return policyKey;
    }

    public boolean isDisableSecondScreen() {
        return disableSecondScreen;
    }

    public boolean isFreePreviewEnabled() {
        return freePreviewEnabled;
    }

    /** Seconds a signed-out viewer may watch of an exclusive video. */
    public int getFreePreviewDuration() {
        return freePreviewDuration;
    }

    /** The headline shown on cards: the feed's headline, or the title when it has none. */
    public String getHeadline() {
        // TextUtils.isEmpty treats null and "" alike, so a headline set to null by other code
        // still falls back to the title.
        return TextUtils.isEmpty(headline) ? title : headline;
    }

    /** Analytics page the item was listed on. */
    public void setResourceMajor(String resourceMajor) {
        this.resourceMajor = resourceMajor;
    }

    /** Analytics position of the item within its list. */
    public void setResourceMinor(String resourceMinor) {
        this.resourceMinor = resourceMinor;
    }

    private static String value(Node node, String name) {
        String attribute = node.getAttributeWithName(name);
        // Attribute first: a non-empty attribute hides a child element of the same name, and an
        // empty attribute counts as absent.
        if (attribute != null && !attribute.isEmpty()) {
            return attribute;
        }
        String text = node.getTextForChild(name);
        // Never null: a value found in neither place reads as "".
        return text == null ? "" : text;
    }

    private static boolean flag(Node node, String name) {
        String text = value(node, name).trim();
        // True for "true" or "yes" in any case, or exactly "1"; anything else, including "on" or
        // "", is false.
        return text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("yes");
    }

    private static <E extends Enum<E>> E parseEnum(Class<E> type, String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // Locale.US keeps upper-casing stable on devices whose language changes letter case, such
        // as Turkish dotted i. After the trim, "video " matches VIDEO.
        String name = text.trim().toUpperCase(Locale.US);
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return null;
    }

    private static HashMap<String, String> entries(Node block) {
        HashMap<String, String> map = new HashMap<>();
        for (Node entry : block.getChildrenWithName("Entry")) {
            String key = entry.getAttributeWithName("Key");
            // Entries without a Key are skipped, and with a repeated key the last Value wins.
            if (!key.isEmpty()) {
                map.put(key, entry.getAttributeWithName("Value"));
            }
        }
        return map;
    }
}
