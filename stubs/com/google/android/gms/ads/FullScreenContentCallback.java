// Stand-in for the Google Mobile Ads SDK full-screen content callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
