// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, not served here).
// loadAd reports on the main looper: a non-blank ad unit id gives a NativeAd with plain headline, body,
// call-to-action and icon values; a blank id reports a load failure to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  public static final String HEADLINE = "Test native ad";
  public static final String BODY = "Native ad body text";
  public static final String CALL_TO_ACTION = "Open";

  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    adUnitId = builder.adUnitId;
    onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
    adListener = builder.adListener;
  }

  public void loadAd(AdRequest request) {
    // The request is ignored and nothing is fetched here: every non-blank unit id gets the same
    // fixed ad, while the SDK loads ads from the network and can fail for other reasons.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.trim().isEmpty()) {
        if (adListener != null) {
          adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
        }
        return;
      }
      NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.GRAY), null);
      if (onNativeAdLoadedListener != null) {
        onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(HEADLINE, BODY, CALL_TO_ACTION, icon));
      }
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    });
  }

  public static class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      onNativeAdLoadedListener = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
