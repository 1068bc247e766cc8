// Stand-in for the Play services factory (obfuscated b_2, an internal class not served by the Maven registry) that
// gives the TFLite client of one library bundle: b(context, bundle name, executor).
package com.google.android.gms.internal.tflite_task_audio;

import android.content.Context;

import com.google.android.gms.tflite.client.TfLiteClient;

import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    public static TfLiteClient b(Context context, String libraryName, Executor executor) {
        return new TfLiteClient(context, libraryName, executor);
    }
}
