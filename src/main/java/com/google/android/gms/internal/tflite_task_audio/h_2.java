/*
 * Declares an empty interface with no methods, implemented by i_2.
 */
package com.google.android.gms.internal.tflite_task_audio;

public interface h_2 {}
