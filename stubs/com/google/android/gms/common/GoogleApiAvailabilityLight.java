// Stand-in for com.google.android.gms.common.GoogleApiAvailabilityLight (play-services-basement, not served here).
// There is no Google Play services app here, so every check answers SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    GoogleApiAvailabilityLight() {
    }

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Ignores both arguments, unlike the real check against the installed version.
        return SERVICE_MISSING;
    }
}
