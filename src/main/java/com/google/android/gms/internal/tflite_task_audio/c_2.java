/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.internal.tflite_task_audio;

public final class c_2 {}
