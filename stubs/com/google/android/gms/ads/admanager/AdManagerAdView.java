// Stand-in for the Google Mobile Ads SDK's AdManagerAdView (not served here): a real
// FrameLayout that never fetches an ad; loadAd reports a network failure to the listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    AdRequest lastRequest;

    public AdManagerAdView(Context context) {
        super(context);
    }

    /** Lets the view be inflated from a layout. */
    public AdManagerAdView(Context context, AttributeSet attrs) {
        // Only FrameLayout reads the attributes; unlike the SDK's view, this stub takes no ad size
        // or unit id from the layout, so loadAd reports 1 until code sets both.
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    /** Throws IllegalStateException if a size was already set. */
    public void setAdSize(AdSize adSize) {
        if (adSizes != null) {
            throw new IllegalStateException("The ad size can only be set once.");
        }
        setAdSizes(adSize);
    }

    public AdSize[] getAdSizes() {
        return adSizes == null ? null : adSizes.clone();
    }

    public void setAdSizes(AdSize... sizes) {
        if (sizes == null || sizes.length == 0) {
            throw new IllegalArgumentException("At least one ad size must be given.");
        }
        for (AdSize size : sizes) {
            if (size == null) {
                throw new IllegalArgumentException("Ad sizes must not be null.");
            }
        }
        adSizes = sizes.clone();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Throws IllegalStateException if a unit id was already set. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once.");
        }
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No ad is fetched: the listener, if any, gets onAdFailedToLoad on the main looper, with 1
     * (invalid request) when the size or unit id is missing and 2 (network error) otherwise.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
        final int errorCode = adSizes == null || adUnitId == null || adUnitId.isEmpty()
                ? ERROR_CODE_INVALID_REQUEST : ERROR_CODE_NETWORK_ERROR;
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(errorCode);
                }
            });
        }
    }
}
