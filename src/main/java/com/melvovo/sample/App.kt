/*
 * Holds process-wide flags that the screens read, and loads an interstitial ad that shows itself
 * as soon as it loads.
 */
package com.melvovo.sample

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object App {
    var isRu = false
    var isCom = false
    var adsOn = true

    fun showInter(activity: Activity) {
        InterstitialAd.load(
            activity, activity.getString(R.string.inter), AdRequest.Builder().build()
        ) { it.show(activity) }
    }
}
