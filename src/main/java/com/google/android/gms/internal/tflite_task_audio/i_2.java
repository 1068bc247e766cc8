/*
 * Declares a package-private class implementing h_2, with no members of its own.
 */
package com.google.android.gms.internal.tflite_task_audio;

final class i_2 implements h_2 {}
