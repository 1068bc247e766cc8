// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served here): a plain view that holds a banner's unit id;
// loadAd reports loaded (non-blank id) or failed to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private String adUnitId = "";

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  private AdListener adListener;

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /** Reports loaded on the main looper for a non-blank ad unit id, else a load failure. */
  public void loadAd(AdRequest request) {
    // The request is ignored and no banner is fetched or shown, unlike the real AdView.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener == null) {
        return;
      }
      if (adUnitId == null || adUnitId.trim().isEmpty()) {
        adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
      } else {
        adListener.onAdLoaded();
      }
    });
  }

  public void destroy() {
    removeAllViews();
  }
}
