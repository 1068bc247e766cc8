// Stand-in for com.google.android.gms.tflite.client.TfLiteInitializationOptions (Play services TFLite client,
// not served by the Maven registry): builder(), Builder.setEnableGpuDelegateSupport / build(), and
// enableGpuDelegateSupport(). The app never asks for the GPU delegate.
package com.google.android.gms.tflite.client;

public final class TfLiteInitializationOptions {
    private final boolean gpuDelegateSupport;

    private TfLiteInitializationOptions(boolean gpuDelegateSupport) {
        this.gpuDelegateSupport = gpuDelegateSupport;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean enableGpuDelegateSupport() {
        return gpuDelegateSupport;
    }

    public static final class Builder {
        private boolean gpuDelegateSupport;

        public Builder setEnableGpuDelegateSupport(boolean enable) {
            gpuDelegateSupport = enable;
            return this;
        }

        public TfLiteInitializationOptions build() {
            return new TfLiteInitializationOptions(gpuDelegateSupport);
        }
    }
}
