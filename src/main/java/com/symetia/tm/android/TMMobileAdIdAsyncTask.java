/*
 * Looks up the device's Google Play advertising ID on a background thread and writes it into the
 * caller's map under "device.adid". The task returns false when the lookup throws, and true
 * otherwise, even if the map could not be filled.
 */
package com.symetia.tm.android;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;

public class TMMobileAdIdAsyncTask extends AsyncTask<HashMap<String, Object>, Void, Boolean> {
    private final Context mContext;

    public TMMobileAdIdAsyncTask(Context context) {
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(HashMap<String, Object>... params) {
        AdvertisingIdClient.Info adInfo;
        try {
            // This call blocks, which is why it runs in doInBackground and not on the main thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (GooglePlayServicesNotAvailableException e) {
            return false;
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            return false;
        }
        try {
            String advertId = adInfo.getId();
            // Only the first map passed to execute is filled.
            params[0].put("device.adid", advertId);
        } catch (NullPointerException e) {
            // A null map ends up here and the task still reports true.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {}
}
