/*
 * Application entry point that, when the process starts, sets up Hilt injection, starts the Mobile
 * Ads SDK and configures RevenueCat purchases with debug logging.
 */
package com.calsaren.vpn.feature.app.view

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // The completion callback is empty, so startup does not wait for ad SDK initialization.
        MobileAds.initialize(this) {}
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY").build())
    }
}
