// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK, not served here).
// A load with a non-blank ad unit id reports loaded on the main looper; a blank id reports a load failure.
// show() reports shown, then dismissed, through the FullScreenContentCallback, the way an ad the user closes does.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
  private final String adUnitId;
  private FullScreenContentCallback fullScreenContentCallback;

  private AppOpenAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.trim().isEmpty()) {
        callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
      } else {
        callback.onAdLoaded(new AppOpenAd(adUnitId));
      }
    });
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    FullScreenContentCallback callback = fullScreenContentCallback;
    // Without a callback this stub shows nothing, while the real AppOpenAd still displays the ad;
    // with one, nothing is drawn and dismissal follows at once.
    if (callback == null) {
      return;
    }
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> {
      callback.onAdShowedFullScreenContent();
      handler.post(callback::onAdDismissedFullScreenContent);
    });
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
  }
}
