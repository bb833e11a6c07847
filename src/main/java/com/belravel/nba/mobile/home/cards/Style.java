/*
 * Reads a card's look from a style node once, in the constructor, and keeps the six colours as raw
 * strings. Each colour getter turns its string into an ARGB int only when it is called with a
 * Context, through color(), which uses an app colour resource instead when the string is empty or
 * will not parse. A null node is read as an empty Node, so the no-argument constructor and a
 * missing style give the same values. The background image URL and the switches stay public and
 * mutable for the holders that read them. CornerRadius is Serializable too, so a whole Style
 * serializes.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;

/**
 * The look of one card, read from the {@code <Style>} child of a {@code <Card>}: colours as
 * {@code #RRGGBB} / {@code #AARRGGBB} attributes, corner radius in dp and the feature switches of the
 * media and stats holders. A colour the feed leaves out falls back to the app's card colours.
 */
public class Style implements Serializable {

    /**
     * Kept as read and parsed again on every getter call, so a malformed value never fails
     * construction; it resolves to the fallback each time instead.
     */
    private final String cardBGColor;
    private final String cardBorderColor;
    private final String cardPrimaryTextColor;
    private final String cardSecondaryTextColor;
    private final String cardPrimaryTintColor;
    private final String cardPrimaryTintTextColor;

    /** Background image of the card; empty for none. */
    public String cardBackgroundImageUrl;
    /**
     * Built with 8 as the default the constructor passes for CornerRadius, in dp; BaseViewHolder
     * converts it to pixels.
     */
    public CornerRadius cardCornerRadius;

    public boolean inlineVideoEnabled;
    public boolean inlineAudioEnabled;
    public boolean largeMediaTypeIndicatorEnabled;
    public boolean opposingTeamColorsEnabled;
    public boolean showStatTextLabel;
    public boolean showStatCategoryLabel;

    /** The default style: app colours, 8dp corners, every switch off. */
    public Style() {
        this(new Node());
    }

    public Style(Node node) {
        // Mapping null to an empty Node keeps every read below free of null checks.
        if (node == null) node = new Node();
        cardBGColor = node.getAttributeWithName("BackgroundColor");
        cardBorderColor = node.getAttributeWithName("BorderColor");
        cardPrimaryTextColor = node.getAttributeWithName("PrimaryTextColor");
        cardSecondaryTextColor = node.getAttributeWithName("SecondaryTextColor");
        cardPrimaryTintColor = node.getAttributeWithName("PrimaryTintColor");
        cardPrimaryTintTextColor = node.getAttributeWithName("PrimaryTintTextColor");
        cardBackgroundImageUrl = node.getAttributeWithName("BackgroundImage");
        cardCornerRadius = new CornerRadius(node.getIntAttributeWithName("CornerRadius", 8));
        inlineVideoEnabled = node.getBooleanAttributeWithName("InlineVideo");
        inlineAudioEnabled = node.getBooleanAttributeWithName("InlineAudio");
        largeMediaTypeIndicatorEnabled = node.getBooleanAttributeWithName("LargeMediaTypeIndicator");
        opposingTeamColorsEnabled = node.getBooleanAttributeWithName("OpposingTeamColors");
        showStatTextLabel = node.getBooleanAttributeWithName("ShowStatTextLabel");
        showStatCategoryLabel = node.getBooleanAttributeWithName("ShowStatCategoryLabel");
    }

    public int getCardBGColor(Context context) {
        return color(context, cardBGColor, R.color.card_background);
    }

    public int getCardBorderColor(Context context) {
        return color(context, cardBorderColor, R.color.card_border);
    }

    public int getCardPrimaryTextColor(Context context) {
        return color(context, cardPrimaryTextColor, R.color.card_primary_text);
    }

    public int getCardSecondaryTextColor(Context context) {
        return color(context, cardSecondaryTextColor, R.color.card_secondary_text);
    }

    public int getCardPrimaryTintColor(Context context) {
        // The tint falls back to the team colour resource rather than to a card_ colour.
        return color(context, cardPrimaryTintColor, R.color.team_primary);
    }

    public int getCardPrimaryTintTextColor(Context context) {
        return color(context, cardPrimaryTintTextColor, R.color.card_primary_tint_text);
    }

    /**
     * Example: " #80FF0000 " is trimmed and parsed to a half-transparent red; "#12" makes
     * Color.parseColor throw, the exception is caught, and the fallback resource is used; null or
     * "" skips parsing.
     */
    private static int color(Context context, String value, int fallbackRes) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Color.parseColor(value.trim());
            } catch (IllegalArgumentException e) {
                // a malformed colour falls back to the app colour
            }
        }
        return ContextCompat.getColor(context, fallbackRes);
    }

    /** Corner radius of the card in dp. */
    public static class CornerRadius implements Serializable {
        public final int radiusInDp;

        public CornerRadius(int radiusInDp) {
            this.radiusInDp = radiusInDp;
        }
    }
}
