// Stand-in for Google's VR SDK video widget (not served by any registry): the widget's event
// callbacks, each doing nothing unless overridden.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
