// Stand-in for the AdMob SDK: an error with a code and message; not the real SDK.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        // The code is dropped here; the real class keeps it for getCode.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
