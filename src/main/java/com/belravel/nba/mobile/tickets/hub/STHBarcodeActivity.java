package com.belravel.nba.mobile.tickets.hub;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

/**
 * Shows a draggable barcode image that snaps back to the top-left corner on release.
 */
public class STHBarcodeActivity extends YinzMenuActivity implements ImageCache.ImageCacheListener, View.OnTouchListener {


    private FrameLayout barcodeContainer;
    private ImageView barcode;
    public static final String BARCODE_URL = "barcode url for item";
    private String title;
    String barCodeBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Read before super.onCreate, since the base class may call populateViews during creation,
        // which needs this value.
        if (getIntent().hasExtra(BARCODE_URL)){
            barCodeBaseUrl = getIntent().getStringExtra(BARCODE_URL);
        }

        super.onCreate(savedInstanceState);



    }

    @Override
    protected void populateTitlebar(){
        // Null or empty titles become "" so the base title bar always receives a non-null string.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "";
        }
        super.populateTitlebar();
        DLog.v("SET PAGE TITLE: Discount Barcode");
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object tokenObject) {
        // The token is the view to fill; any other token only hides the spinner.
        if (tokenObject instanceof ImageView){
            ImageView iv = (ImageView)tokenObject;
            iv.setImageBitmap(image);
            iv.setVisibility(View.VISIBLE);
            DLog.v("SSO|Ticketmaster", "returned with barcode, setting now");
        }
        hideSpinner();
    }


    @Override
    protected void populateViews() {
        super.populateViews();
        // Layout is set here rather than in onCreate, so the view lookups below must follow it.
        setContentView(R.layout.activity_sthbarcode);


        barcode = (ImageView)findViewById(R.id.barcode);
        barcodeContainer = (FrameLayout)findViewById(R.id.barcode_frame);
        barcodeContainer.setOnTouchListener(this);
        // The field keeps the base URL; the query parameters only go into the requested URL
        String barCodeUrl = barCodeBaseUrl;
        // Without a URL extra, the URL is built from the sign-on server plus barcode path, with a
        // fixed 300 by 300 size.
        if(barCodeBaseUrl == null){
            barCodeBaseUrl = resources.getString(ResourceCache.retrieveStringResourceId(this, "signon_server_url"));
            barCodeBaseUrl += resources.getString(R.string.LOADING_PATH_BARCODE);

            Uri uri = Uri.parse(barCodeBaseUrl).buildUpon()
                    .build();
            Uri.Builder uriBuilder = uri.buildUpon();

            uriBuilder.appendQueryParameter("application", Config.APP_ID);
            uriBuilder.appendQueryParameter("height", "300");
            uriBuilder.appendQueryParameter("width", "300");
            // The account parameter is added only when an account id exists, so the request works
            // without a signed-in account.
            if (!TextUtils.isEmpty(TicketmasterManager.getAccountId())) {
                uriBuilder.appendQueryParameter("tmacctid", TicketmasterManager.getAccountId());
            }
            barCodeUrl = uriBuilder.build().toString();
        }


        DLog.v("SSO|BARCODE", "requesting bar code from: "+barCodeUrl);
        ImageCache.retreiveImage(mainHandler, barCodeUrl, this, barcode);

    }

    @Override
    public String getAnalyticsMajorString() {
            return "STH_CARD";
    }

    float dX;
    float dY;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Stores the offset between the view's position and the finger, so the view moves
                // without jumping to the touch point.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Zero duration makes the view follow the finger immediately on each move event.
                view.animate()
                        .x(event.getRawX() + dX)
                        .y(event.getRawY() + dY)
                        .setDuration(0)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                view.animate()
                        .x(0)
                        .y(0)
                        .setDuration(100)
                        .start();
                break;
            default:
                break;
        }
        // Consumes every event so the container keeps receiving MOVE and UP after DOWN.
        return true;


    }

}
