// Stand-in for Google's User Messaging Platform (consent): a consent form error; not the real SDK.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
