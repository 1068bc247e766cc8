// Stand-in for org.tensorflow.lite.support.audio.TensorAudio (TFLite Support library, not served by the Maven
// registry): a ring buffer holding the newest mono samples, as floats in [-1, 1], filled from an AudioRecord.
package org.tensorflow.lite.support.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class TensorAudio {
    private final int sampleRate;
    private final float[] buffer;
    private int next;

    public TensorAudio(int sampleRate, int sampleCount) {
        this.sampleRate = sampleRate;
        this.buffer = new float[sampleCount];
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Appends what the recorder has captured so far (a non-blocking read of at most one buffer's worth);
     * returns the number of samples read, or the recorder's error code.
     */
    public int load(AudioRecord record) {
        int read;
        // Any encoding other than float is read as 16-bit PCM here, whereas TensorAudio throws
        // IllegalArgumentException for encodings other than 16-bit and float PCM.
        if (record.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT) {
            float[] data = new float[buffer.length];
            read = record.read(data, 0, data.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) load(data, 0, read);
        } else {
            short[] data = new short[buffer.length];
            read = record.read(data, 0, data.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) {
                float[] converted = new float[read];
                for (int i = 0; i < read; i++) converted[i] = data[i] / 32768f;
                load(converted, 0, read);
            }
        }
        return read;
    }

    public synchronized void load(float[] src, int offset, int size) {
        for (int i = 0; i < size; i++) {
            buffer[next] = src[offset + i];
            next = (next + 1) % buffer.length;
        }
    }

    /** The buffered samples, oldest first. */
    public synchronized float[] getSamples() {
        // TensorAudio itself has no getSamples and hands its samples out as a TensorBuffer.
        float[] out = new float[buffer.length];
        int tail = buffer.length - next;
        System.arraycopy(buffer, next, out, 0, tail);
        System.arraycopy(buffer, 0, out, tail, next);
        return out;
    }
}
