// Stand-in for play-services-appset's internal on-device client (not served here): an app-scoped ID made once and
// kept in the app's preferences.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

final class l_2 implements AppSetIdClient {
    private static final String STORE = "app_set_id_storage";
    private static final String KEY_ID = "app_set_id";

    private final Context context;

    private l_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static l_2 d(Context context) {
        return new l_2(context);
    }

    @Override
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        synchronized (l_2.class) {
            SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).apply();
            }
            // Always app scope and a random UUID kept in preferences, unlike Play services, whose
            // App Set ID may be developer-scoped.
            return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        }
    }
}
