/*
 * Hosts the Compose UI under a theme that follows the view model's dark-mode flag. It also shows a
 * preloaded interstitial ad when the VPN service broadcasts that it is starting. At most one
 * loaded ad is held in mInterstitialAd: the receiver shows it, clears it and requests the next
 * one. The receiver is registered in onCreate and unregistered in onDestroy. Subscription data is
 * refreshed once at creation.
 */
package com.calsaren.vpn.feature.app.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.calsaren.vpn.feature.common.ui.theme.AKNTheme
import com.calsaren.vpn.feature.nav.view.AppNav
import com.calsaren.vpn.feature.app.view_model.MainViewModel
import com.calsaren.vpn.feature.subscription.SubManager
import com.calsaren.vpn.feature.vpn_service.AknVpnService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.orbitmvi.orbit.compose.collectAsState

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val mainViewModel: MainViewModel by viewModels()

    @Inject
    lateinit var subManager: SubManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Reading the Orbit state inside setContent makes the tree recompose with the new dark
            // flag whenever appTheme changes in the view model.
            AKNTheme(mainViewModel.collectAsState().value.appTheme.isDark) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    AppNav()
                }
            }
        }
        // The first ad load starts here so an ad can be ready before the first start broadcast
        // arrives.
        loadAd()
        // From Android 13 a receiver registered at runtime must declare whether it is exported;
        // older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(startBroadcast, IntentFilter(AknVpnService.START_BROADCAST), Context.RECEIVER_EXPORTED)
        } else {
                registerReceiver(startBroadcast, IntentFilter(AknVpnService.START_BROADCAST))
        }
        subManager.updateCustomerInfoManually()
        subManager.syncOfferings()
    }
    private val TAG = "MainActivity"
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Runs for each START_BROADCAST. If no ad has finished loading yet, it does nothing and starts
     * no new load.
     */
    private val startBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive: START VPN")
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(this@MainActivity)
                // Clearing the field after showing means the same ad object is never shown twice.
                // The field stays null until the next load succeeds.
                mInterstitialAd = null
                loadAd()
            }
        }
    }

    /**
     * Starts an asynchronous load. The result arrives only through the callback, so
     * mInterstitialAd is still unchanged when this returns.
     */
    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd
                        Log.i(TAG, "onAdLoaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString())
                        // Nothing is shown until a later load succeeds.
                        mInterstitialAd = null
                    }
                }
                )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(startBroadcast)
    }
}
