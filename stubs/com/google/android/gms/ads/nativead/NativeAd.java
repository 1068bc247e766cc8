// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK, not served here).
// A native ad holding plain headline / body / call-to-action / icon values that the app's views bind.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class NativeAd {
  private final String headline;
  private final String body;
  private final String callToAction;
  private final Image icon;

  public NativeAd(String headline, String body, String callToAction, Image icon) {
    this.headline = headline;
    this.body = body;
    this.callToAction = callToAction;
    this.icon = icon;
  }

  public String getHeadline() {
    return headline;
  }

  public String getBody() {
    return body;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public Image getIcon() {
    return icon;
  }

  /**
   * The body is empty here; the real destroy releases the ad's resources.
   */
  public void destroy() {
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  /** The image asset of a native ad: a drawable and/or a uri. */
  public static class Image {
    private final Drawable drawable;
    private final Uri uri;

    public Image(Drawable drawable, Uri uri) {
      this.drawable = drawable;
      this.uri = uri;
    }

    public Drawable getDrawable() {
      return drawable;
    }

    public Uri getUri() {
      return uri;
    }
  }
}
