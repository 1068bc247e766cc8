// Stand-in for com.google.android.gms.tflite.client.TfLiteInitializationOptions (Play services TFLite client,
// not served by the Maven registry), under the obfuscated names the app calls: b_2.a() = builder(),
// builder a() = build(), d() = isGpuDelegateSupportEnabled(). The app never asks for the GPU delegate.
package com.google.android.gms.tflite.client;

public final class b_2 {
    private final boolean gpuDelegateSupport;

    private b_2(boolean gpuDelegateSupport) {
        this.gpuDelegateSupport = gpuDelegateSupport;
    }

    public static Builder a() {
        return new Builder();
    }

    public boolean d() {
        return gpuDelegateSupport;
    }

    public static final class Builder {
        private boolean gpuDelegateSupport;

        public Builder setEnableGpuDelegateSupport(boolean enable) {
            gpuDelegateSupport = enable;
            return this;
        }

        public b_2 a() {
            return new b_2(gpuDelegateSupport);
        }
    }
}
