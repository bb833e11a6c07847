// Stand-in for the Zalbetia feedback SDK (not served by any registry): the start callback.
package com.zalbetia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
