// Stand-in for org.tensorflow.lite.task.core.BaseOptions (TFLite Task library, not served by the Maven registry):
// the run-time options of a task; only the thread count is set by the app.
package org.tensorflow.lite.task.core;

public final class BaseOptions {
    private final int numThreads;

    private BaseOptions(int numThreads) {
        this.numThreads = numThreads;
    }

    public int getNumThreads() {
        return numThreads;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int numThreads = -1;

        public Builder setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(numThreads);
        }
    }
}
