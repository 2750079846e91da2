// Stand-in for the ad SDK's interstitial ad: no network; a load hands the callback a blank ad,
// and showing it shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
  public interface LoadCallback {
    void onAdLoaded(InterstitialAd ad);
  }

  public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
    callback.onAdLoaded(new InterstitialAd());
  }

  public void show(Activity activity) {}
}
