/*
 * Gathers the row's context, inflater, card view and optional container once in the constructor
 * and gives subclasses getters for them. bind applies the card's style and then shows its item
 * rows. updateStyling resolves the style's colours, sets radius, fill and border on the card view,
 * and swaps any earlier background image for the saved default before loading a new one with
 * Picasso. It then passes the text and tint colours to empty hooks that subclasses override.
 * Analytics values, the click action and the content description go to the card view or the row's
 * root.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Base of every card row. The row's root is an {@link AnalyticsReportingCardView} (the card), whose
 * {@code card_parent_container} child (when the layout has one) holds the content.
 * {@link #updateStyling(Style)} hands the card style's colours to the {@code update*} hooks that the
 * holders override for their own views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    /**
     * Never null: a detached card view stands in when the root is not a card, so styling and
     * analytics calls on such rows have no visible effect.
     */
    private final AnalyticsReportingCardView cardView;
    @Nullable
    private final ViewGroup container;
    private final LayoutInflater inflater;
    /** Kept so Picasso does not drop the background image target before it loads. */
    private Target backgroundTarget;
    /** The background a loaded image replaces (the card's own when there is no container). */
    private final Drawable defaultBackground;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
        if (itemView instanceof AnalyticsReportingCardView) {
            cardView = (AnalyticsReportingCardView) itemView;
        } else {
            // a row that is not a card still gets an (unattached) reporter to hold its analytics values
            cardView = new AnalyticsReportingCardView(context);
        }
        // Null when the layout has no card_parent_container; the background image then goes on the
        // row's root.
        container = itemView.findViewById(R.id.card_parent_container);
        // Captured once, at construction, so later styling can put the layout's own background
        // back.
        defaultBackground = (container != null ? container : itemView).getBackground();
    }

    public Context getContext() {
        return context;
    }

    public AnalyticsReportingCardView getCardView() {
        return cardView;
    }

    @Nullable
    public ViewGroup getContainer() {
        return container;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Shows the card in its style, and its items in the layout's {@code card_item_rows} list when it has
     * one; subclasses bind their item as well.
     */
    public void bind(ShadowCard card) {
        // Styling comes first, then CardItemRows.showItemRows with this holder and the card.
        updateStyling(card.getStyle());
        CardItemRows.showItemRows(this, card);
    }

    /** Applies the card style: background, border, corner radius, background image and colours. */
    public void updateStyling(Style style) {
        // A null style changes nothing, so a reused row keeps the look of the card it showed
        // before.
        if (style == null) return;
        int bgColor = style.getCardBGColor(context);
        int borderColor = style.getCardBorderColor(context);
        int radius = style.cardCornerRadius.radiusInDp;
        updateBackgroundAndBorderColor(bgColor, borderColor, radius);
        // Cancels any earlier image load and restores the default background before a new load
        // starts, so a reused row neither keeps an old card's image nor gets its late bitmap.
        if (backgroundTarget != null) {
            Picasso.get().cancelRequest(backgroundTarget);
            (container != null ? container : itemView).setBackground(defaultBackground);
            backgroundTarget = null;
        }
        if (!TextUtils.isEmpty(style.cardBackgroundImageUrl)) {
            updateCardBackgroundImage(style.cardBackgroundImageUrl, bgColor, borderColor, radius);
        }
        int primaryText = style.getCardPrimaryTextColor(context);
        int secondaryText = style.getCardSecondaryTextColor(context);
        int tintText = style.getCardPrimaryTintTextColor(context);
        updateCardPrimaryTextColor(primaryText);
        updateCardSecondaryTextColor(secondaryText);
        // Style has only two text colours: the secondary colour also serves as tertiary, and the
        // tint text colour covers all three tint levels.
        updateCardTertiaryTextColor(secondaryText);
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context));
        updateCardPrimaryTintTextColor(tintText);
        updateCardSecondaryTintTextColor(tintText);
        updateCardTertiaryTintTextColor(tintText);
    }

    /** The analytics minor type reported for this card (content type, card, position, item). */
    public void overrideAnalyticsTypeMinor(String typeMinor) {
        // For a row whose root is not a card, this goes to the detached card view.
        cardView.getRedesignAnalyticsReporter().setTypeMinor(typeMinor);
    }

    /** What a tap on the card does. */
    public void setCardOnClickAction(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /** What screen readers say for the card. */
    public void setUpContentDescription(String description) {
        itemView.setContentDescription(description);
    }

    /** Card colour, a 1dp border in the border colour and the corner radius (dp). */
    public void updateBackgroundAndBorderColor(int cardBGColor, int cardBorderColor, int borderRadius) {
        // Example: radius 8dp at density 3 gives 24px, used for both the card and the border.
        float radiusPx = dp(borderRadius);
        cardView.setRadius(radiusPx);
        cardView.setCardBackgroundColor(cardBGColor);
        // A border is drawn only when its colour differs from the fill; equal colours remove any
        // earlier border.
        if (cardBorderColor != cardBGColor) {
            GradientDrawable border = new GradientDrawable();
            border.setShape(GradientDrawable.RECTANGLE);
            border.setCornerRadius(radiusPx);
            // Transparent fill (0), so the foreground shows only the stroke over the content.
            border.setColor(0);
            // The stroke is dp(1) cut to an int but at least 1px: density 0.75 gives 0, which is
            // raised to 1, and 2.625 gives 2.
            border.setStroke(Math.max(1, (int) dp(1)), cardBorderColor);
            cardView.setForeground(border);
        } else {
            cardView.setForeground(null);
        }
    }

    /** Loads the style's background image behind the card content, over the card colour. */
    public void updateCardBackgroundImage(String cardBackgroundImageUrl, int cardBGColor, int cardBorderColor, int borderRadius) {
        // The same view whose background was saved as defaultBackground, so updateStyling can
        // restore it.
        final View target = container != null ? container : itemView;
        backgroundTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Replaces that view's background; the colour and border set on the card view are
                // untouched.
                target.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // the card colour stays
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Loads asynchronously, and Picasso calls the Target on the main thread.
        Picasso.get().load(cardBackgroundImageUrl).into(backgroundTarget);
    }

    /**
     * Empty hooks: subclasses override the ones for colours their views use.
     */
    public void updateCardPrimaryTextColor(int color) {
    }

    public void updateCardSecondaryTextColor(int color) {
    }

    public void updateCardTertiaryTextColor(int color) {
    }

    public void updateCardPrimaryTintColor(int color) {
    }

    public void updateCardPrimaryTintTextColor(int color) {
    }

    public void updateCardSecondaryTintTextColor(int color) {
    }

    public void updateCardTertiaryTintTextColor(int color) {
    }

    private float dp(int value) {
        // Converts dp to pixels with this context's display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
