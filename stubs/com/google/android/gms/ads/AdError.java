// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad server here.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
