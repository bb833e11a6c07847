/*
 * Receives Nielsen app SDK event callbacks and ignores each one.
 */
package com.belravel.nba.mobile.util;

import com.nielsen.app.sdk.IAppNotifier;

public class NielsenPOJO implements IAppNotifier {
    @Override
    public void onAppSdkEvent(long l, int i, String s) {
    }
}
