/*
 * Fetches key-value targeting data from a fixed URL on a background thread and keeps the pairs in
 * a static Bundle that ad requests read as extras. init replaces the Bundle with an empty one and
 * then starts the thread, which fills it while the response is parsed. Callers of getCPTExtras or
 * getAdExtras may therefore see it empty, partly filled, or null if init has not run. Failed
 * requests and malformed entries are logged, and their pairs are left out.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Retrieves CPT data from the targeting page.
 * Presents the key-value pairs as extras to be supplied into the ad request.
 */

public class GoogleCPTManager implements YinzMenuActivity.AdExtrasInterface
{
    private static final String URL = "https://targeting.example/online.php";
    /**
     * Null until init runs; the fetch thread writes it while ad code reads it.
     */
    private static Bundle bundle;
	private static String cptData = "";
	
    public static void init(Context context)
    {
        DLog.v("ADS", "Init Google CPT");
		
        // A fresh Bundle on each init, so pairs from an earlier fetch are dropped.
        bundle  = new Bundle();
		
        Handler handler = new Handler(Looper.getMainLooper());
        final Runnable runnable = new Runnable() {
            public void run() {
                try {

                    Connection conn = com.belravel.common.android.network.ConnectionFactory.getConnectionNoParameters(URL);
                    if (conn.successfulResponse()) {
                        DLog.v("ADS", "Google CPT connection succeeded");
                        if (conn.data.length == 0) {
                            DLog.v("ADS", "Google CPT data was empty!");
                        } else {
                            DLog.v("ADS", "Google CPT response contains data");
							
                            cptData = new String(conn.data, Charset.forName("UTF-8"));
                            DLog.v("ADS", "Google CPT response string: " + cptData);
                            String response = cptData;
                            if(cptData.isEmpty()||!cptData.contains("'"))return;
                            // key=value pairs separated by ';' between the first and last quote
                            int start = cptData.indexOf('\'') + 1;
                            int end = cptData.lastIndexOf("'");

                            // For a response such as x='k1=v1;k2=v2', start and end frame
                            // k1=v1;k2=v2, which gives the pairs k1 to v1 and k2 to v2. With only
                            // one quote, start passes end, substring throws, and the catch below
                            // logs it.
                            String s = cptData.substring(start, end);
                            for (String str : Arrays.asList(s.split(";")))
                            {
                                // An entry that does not split into exactly two parts is logged
                                // and skipped. Examples are k=a=b, and also k=, because split
                                // drops the trailing empty part.
                                String arr[] = str.split("=");
                                if(arr.length!=2)
                                    DLog.v("ADS", "Unable to split CPT expression on '='");
                                else
                                    bundle.putString(arr[0],arr[1]);
                            }

                        }
                    } else {
                        DLog.v("ADS", "Google CPT connection failed with status code " + conn.code);
                        String errormsg = "Google CPT connection failed with status code " + conn.code;
                    }
                } catch (Exception e) {
                    DLog.e("ADS: Google CPT data request failed", e);
                    String errormsg = "CPT data request failed with exception: " + e.getMessage();
                }
            }
        };
		
        Thread thread = new Thread(runnable);
        thread.start();
    }
	
    public static Bundle getCPTExtras() {
        return bundle;
    }
	
    @Override
    public Bundle getAdExtras() {
        return getCPTExtras();
    }
}
