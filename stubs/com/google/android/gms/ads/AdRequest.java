// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here): a plain request built by Builder.
// Every ad load takes one, so the number built is the number of ad requests made.
package com.google.android.gms.ads;

public class AdRequest {
  private static int builtCount = 0;

  private AdRequest() {
  }

  public static class Builder {
    public AdRequest build() {
      // The real Builder counts nothing; this stub tallies each build.
      builtCount++;
      return new AdRequest();
    }
  }

  // ---- For tests only: the app never calls these. ----

  /** How many requests were built since the last reset. */
  public static int builtCountForTest() {
    return builtCount;
  }

  public static void resetForTest() {
    builtCount = 0;
  }
}
