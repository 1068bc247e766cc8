// Stand-in for the Play services factory (obfuscated u4.b_2, not served by the Maven registry) that gives the
// TFLite client of one library bundle: b(context, bundle name, executor).
package u4;

import android.content.Context;

import com.google.android.gms.tflite.client.a_2;

import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    public static a_2 b(Context context, String libraryName, Executor executor) {
        return new a_2(context, libraryName, executor);
    }
}
