// Stand-in for the UMP consent SDK consent information.
package com.google.android.ump;

import android.app.Activity;

/**
 * The UMP SDK's ConsentInformation also declares getConsentStatus, isConsentFormAvailable and
 * reset; this interface declares only the update request and canRequestAds.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
