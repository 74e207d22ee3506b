// Ad stand-in for Google Mobile Ads: the result of MobileAds.initialize.
package com.google.android.gms.ads.initialization

/**
 * Holds no adapter statuses, unlike the SDK's getAdapterStatusMap.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
