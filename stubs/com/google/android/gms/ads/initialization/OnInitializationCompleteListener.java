// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad server here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
