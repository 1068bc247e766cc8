// Stand-in for play-services-appset's internal client that asks Google Play services for the app set ID (not
// served here). Without Play services it fails with API_NOT_CONNECTED (17), as the library does.
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class p_2 implements AppSetIdClient {
    private static final int MIN_APK_VERSION = 212800000;
    private static final int API_NOT_CONNECTED = 17;

    private final Context context;
    private final GoogleApiAvailabilityLight apiAvailability;

    p_2(Context context, GoogleApiAvailabilityLight apiAvailability) {
        this.context = context;
        this.apiAvailability = apiAvailability;
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        // Only an installed Play services app could answer, and GoogleApiAvailabilityLight finds none here.
        apiAvailability.isGooglePlayServicesAvailable(context, MIN_APK_VERSION);
        // The availability answer is discarded, so this fails even after SUCCESS, where the real
        // client would ask Play services.
        return Tasks.forException(new ApiException(new Status(API_NOT_CONNECTED)));
    }
}
