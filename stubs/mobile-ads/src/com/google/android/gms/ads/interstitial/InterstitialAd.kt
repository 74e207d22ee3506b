// Ad stand-in for Google Mobile Ads: a full-screen ad that loads on the main looper and whose
// show only logs that it was shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    fun show(activity: Activity) {
        Log.i(TAG, "shown: $adUnitId in ${activity.javaClass.simpleName}")
    }

    companion object {
        const val TAG = "InterstitialAd"

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Every load succeeds, ignoring the request; the SDK can answer onAdFailedToLoad.
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
