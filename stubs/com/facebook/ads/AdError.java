// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt: only the
// members the app calls. It has no network (see AdBase).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
