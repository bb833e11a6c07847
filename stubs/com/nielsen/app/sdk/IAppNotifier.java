// Stand-in for the Nielsen App SDK's event callback interface (not served here).
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
