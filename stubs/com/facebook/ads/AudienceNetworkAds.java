// Stand-in for the Audience Network SDK (see README): initialization has nothing to do.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Empty here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
