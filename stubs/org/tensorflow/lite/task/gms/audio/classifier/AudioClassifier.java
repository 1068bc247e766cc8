// Stand-in for org.tensorflow.lite.task.gms.audio.classifier.AudioClassifier (TFLite Task audio library of Play
// services, not served by the Maven registry), which runs the YAMNet model (yamnet.tflite, 16 kHz mono, 0.975 s
// windows, 521 AudioSet classes). No model file can be had here, so the named file is not read: classify()
// measures the buffered samples with plain signal processing and scores the classes the app listens for under
// YAMNet's indices: 58 "Clapping" for a sharp, loud, broadband onset that dies away within tens of
// milliseconds, 35 "Whistling" for a steady strong tone between 1 and 4 kHz lasting about a third of a second,
// and 494 "Silence" for a quiet window.
package org.tensorflow.lite.task.gms.audio.classifier;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.tensorflow.lite.support.audio.TensorAudio;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.core.BaseOptions;

public final class AudioClassifier {
    static final int CLAPPING = 58;
    static final int WHISTLING = 35;
    static final int SILENCE = 494;

    private static final int SAMPLE_RATE = 16000;
    private static final int WINDOW = 15600;
    private static final int FRAME = 512;
    private static final int HOP = 256;
    private static final float BIN_HZ = (float) SAMPLE_RATE / FRAME;
    private static final int LOW_BIN = 7;    // about 220 Hz
    private static final int HIGH_BIN = 224; // 7 kHz

    private final AudioClassifierOptions options;
    private boolean closed;

    private AudioClassifier(AudioClassifierOptions options) {
        this.options = options;
    }

    public static AudioClassifier createFromFile(Context context, String modelPath) {
        return new AudioClassifier(AudioClassifierOptions.builder().build());
    }

    public static AudioClassifier createFromFileAndOptions(Context context, String modelPath, AudioClassifierOptions options) {
        return new AudioClassifier(options);
    }

    public TensorAudio createInputTensorAudio() {
        return new TensorAudio(SAMPLE_RATE, WINDOW);
    }

    public AudioRecord createAudioRecord() {
        int minBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT);
        int bytes = Math.max(minBytes, WINDOW * 4 * 2);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT, bytes);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord could not be initialized");
        }
        return record;
    }

    public List<Classifications> classify(TensorAudio tensorAudio) {
        if (closed) throw new IllegalStateException("Classifier is closed");
        float[] samples = tensorAudio.getSamples();
        Frames frames = new Frames(samples);

        List<Category> categories = new ArrayList<>();
        add(categories, CLAPPING, "Clapping", clapScore(frames));
        add(categories, WHISTLING, "Whistling", whistleScore(frames));
        // The silence score falls from 1 at -60 dBFS overall level to 0 at -30 dBFS, so -45 dBFS
        // gives 0.5.
        add(categories, SILENCE, "Silence", 1f - clamp((db(rms(samples, 0, samples.length)) + 60f) / 30f));
        Collections.sort(categories, (a, b) -> Float.compare(b.getScore(), a.getScore()));
        if (options.maxResults > 0 && categories.size() > options.maxResults) {
            categories = new ArrayList<>(categories.subList(0, options.maxResults));
        }
        return Collections.singletonList(new Classifications(categories, 0));
    }

    public void close() {
        closed = true;
    }

    private void add(List<Category> categories, int index, String label, float score) {
        // Zero scores are dropped even at threshold 0, so the list can be empty and never holds
        // more than three classes, whereas YAMNet scores all 521.
        if (score >= options.scoreThreshold && score > 0f) categories.add(new Category(label, score, index));
    }

    /**
     * Best onset: level against the frames 50-130 ms before it (6 dB gives nothing, 20 dB full marks), loudness
     * (-45 dBFS nothing, -15 dBFS full), spectral flatness (noise-like, not tonal) and a fall to half within 64 ms.
     */
    private static float clapScore(Frames f) {
        float best = 0f;
        for (int i = 4; i < f.count; i++) {
            float background = 0f;
            int from = Math.max(0, i - 8);
            for (int j = from; j <= i - 3; j++) background += f.rms[j];
            // For i = 4 this averages frames 0 and 1; from i = 8 on it always averages six frames.
            background /= (i - 3 - from + 1);
            float rise = clamp((db(f.rms[i] / (background + 1e-5f)) - 6f) / 14f);
            float loud = clamp((db(f.rms[i]) + 45f) / 30f);
            float broadband = clamp(f.flatness[i] / 0.3f);
            // With no frame four hops (64 ms) later, the fall cannot be checked, so it counts as
            // 0.5.
            float decay = i + 4 < f.count ? (f.rms[i + 4] < 0.5f * f.rms[i] ? 1f : 0.1f) : 0.5f;
            best = Math.max(best, rise * loud * broadband * decay);
        }
        return best;
    }

    /**
     * Longest run of frames whose spectrum is one strong peak between 1 and 4 kHz that moves less than 150 Hz
     * from frame to frame; 20 frames (about 0.34 s) give full marks, weighted by loudness and peak purity.
     */
    private static float whistleScore(Frames f) {
        float best = 0f;
        int run = 0;
        float loudSum = 0f, puritySum = 0f, lastHz = 0f;
        // The loop runs one step past the last frame so that a run still open at the end is
        // scored.
        for (int i = 0; i <= f.count; i++) {
            boolean tonal = i < f.count && f.peakHz[i] >= 1000f && f.peakHz[i] <= 4000f
                    && f.peakRatio[i] >= 0.5f && db(f.rms[i]) >= -45f
                    && (run == 0 || Math.abs(f.peakHz[i] - lastHz) <= 150f);
            if (tonal) {
                run++;
                loudSum += clamp((db(f.rms[i]) + 45f) / 30f);
                puritySum += f.peakRatio[i];
                lastHz = f.peakHz[i];
            } else {
                if (run > 0) best = Math.max(best, clamp(run / 20f) * (loudSum / run) * (puritySum / run));
                run = 0;
                loudSum = 0f;
                puritySum = 0f;
                // A frame that breaks a run may start the next one.
                if (i < f.count && f.peakHz[i] >= 1000f && f.peakHz[i] <= 4000f && f.peakRatio[i] >= 0.5f
                        && db(f.rms[i]) >= -45f) {
                    run = 1;
                    loudSum = clamp((db(f.rms[i]) + 45f) / 30f);
                    puritySum = f.peakRatio[i];
                    lastHz = f.peakHz[i];
                }
            }
        }
        return best;
    }

    /** Per-frame level, spectral flatness, strongest frequency and the share of power around it. */
    private static final class Frames {
        final int count;
        final float[] rms, flatness, peakHz, peakRatio;

        Frames(float[] x) {
            // A 15600-sample window gives (15600 - 512) / 256 + 1 = 59 frames, each starting 16 ms
            // after the last.
            count = (x.length - FRAME) / HOP + 1;
            rms = new float[count];
            flatness = new float[count];
            peakHz = new float[count];
            peakRatio = new float[count];
            double[] re = new double[FRAME];
            double[] im = new double[FRAME];
            for (int n = 0; n < count; n++) {
                int start = n * HOP;
                rms[n] = rms(x, start, FRAME);
                for (int k = 0; k < FRAME; k++) {
                    double hann = 0.5 - 0.5 * Math.cos(2 * Math.PI * k / (FRAME - 1));
                    re[k] = x[start + k] * hann;
                    im[k] = 0;
                }
                fft(re, im);
                double total = 0, logSum = 0, peak = -1;
                int peakBin = LOW_BIN;
                double[] power = new double[HIGH_BIN + 1];
                for (int k = LOW_BIN; k <= HIGH_BIN; k++) {
                    power[k] = re[k] * re[k] + im[k] * im[k] + 1e-12;
                    total += power[k];
                    logSum += Math.log(power[k]);
                    if (power[k] > peak) {
                        peak = power[k];
                        peakBin = k;
                    }
                }
                int bins = HIGH_BIN - LOW_BIN + 1;
                // The flatness is the geometric over the arithmetic mean of the band's power, near
                // 1 for broadband noise and near 0 for a single tone.
                flatness[n] = (float) (Math.exp(logSum / bins) / (total / bins));
                double around = 0;
                for (int k = Math.max(LOW_BIN, peakBin - 2); k <= Math.min(HIGH_BIN, peakBin + 2); k++) around += power[k];
                peakRatio[n] = (float) (around / total);
                peakHz[n] = peakBin * BIN_HZ;
            }
        }
    }

    private static float rms(float[] x, int start, int length) {
        double sum = 0;
        for (int i = start; i < start + length; i++) sum += x[i] * x[i];
        return (float) Math.sqrt(sum / Math.max(1, length));
    }

    private static float db(float value) {
        return (float) (20 * Math.log10(Math.max(value, 1e-9f)));
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** In-place iterative radix-2 FFT; the length must be a power of two. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle), wIm = Math.sin(angle);
            for (int i = 0; i < n; i += len) {
                double curRe = 1, curIm = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = i + k, b = i + k + len / 2;
                    double tRe = re[b] * curRe - im[b] * curIm;
                    double tIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - tRe; im[b] = im[a] - tIm;
                    re[a] += tRe; im[a] += tIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }

    public static final class AudioClassifierOptions {
        final float scoreThreshold;
        final int maxResults;
        /**
         * The stored baseOptions are never read, so the thread count set there changes nothing
         * here, whereas the real classifier runs inference with it.
         */
        final BaseOptions baseOptions;

        private AudioClassifierOptions(Builder builder) {
            scoreThreshold = builder.scoreThreshold;
            maxResults = builder.maxResults;
            baseOptions = builder.baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private float scoreThreshold = 0f;
            private int maxResults = -1;
            private BaseOptions baseOptions = BaseOptions.builder().build();

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                this.maxResults = maxResults;
                return this;
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public AudioClassifierOptions build() {
                return new AudioClassifierOptions(this);
            }
        }
    }
}
