// Stand-in for the Play services TFLite library bundles (obfuscated enum j_2, not served by the Maven registry)
// that e_2 keeps one initialization for; h() is the bundle's library name.
package com.google.android.gms.internal.tflite_task_audio;

public enum j_2 {
    TASK_AUDIO("task_audio_jni_gms");

    private final String libraryName;

    j_2(String libraryName) {
        this.libraryName = libraryName;
    }

    public String h() {
        return libraryName;
    }
}
