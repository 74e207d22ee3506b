/*
 * Runs a WireGuard tunnel through GoBackend as an Android service, built from the LocationVpnData
 * carried by a Start intent and torn down by a Stop intent. Tunnel state callbacks feed
 * _vpnIsWork, and TrafficSpeedMonitor feeds the download and upload speed flow. While the tunnel
 * is up, each speed sample rebuilds and reposts a foreground notification. Bound clients reach the
 * service through AknVpnBinder as AkinVpDataBroadcast, which exposes those flows and the current
 * location. All work runs on one Default-dispatcher scope that onDestroy cancels.
 */
package com.calsaren.vpn.feature.vpn_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.calsaren.vpn.R
import com.calsaren.vpn.feature.vpn_service.model.LocationVpnData
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.config.InetEndpoint
import com.wireguard.config.InetNetwork
import com.wireguard.config.Interface
import com.wireguard.config.Peer
import com.wireguard.crypto.Key

import java.net.InetAddress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest

class AknVpnService : Service(), AkinVpDataBroadcast {

    /**
     * onStartCommand compares intent.action against these constant names, so a Start intent's
     * action must be exactly "Start".
     */
    enum class Actions { Start, Stop }

    /**
     * Reading this through locationVpn before the first Start coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationVpnData: LocationVpnData
    /**
     * One builder is reused for every speed update, and each field is set again on every call.
     */
    private val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
    /**
     * Every launch in this class runs in this scope, which is also handed to TrafficSpeedMonitor;
     * onDestroy cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val binder = AknVpnBinder()
    private val trafficSpeedMonitor = TrafficSpeedMonitor(coroutineScope)

    private val _vpnIsWork = MutableStateFlow(false)
    /**
     * Holds a (download, upload) pair that starts at 0 to 0 and is replaced by each monitor
     * sample.
     */
    private val _downloadAndUploadSpeed = MutableStateFlow(0L to 0L)

    /**
     * Only Tunnel.State.UP maps to true; any other reported state publishes false.
     */
    private val tunnel = WgTunnel { state: Tunnel.State ->
        coroutineScope.launch {
            _vpnIsWork.emit(state == Tunnel.State.UP)
        }
    }
    /**
     * Setting DOWN with a null config at construction gives the tunnel a known down state before
     * any Start arrives.
     */
    private val backend: Backend = GoBackend(this).apply {
        setState(tunnel, Tunnel.State.DOWN, null)
    }

    /**
     * Built on each access from whatever locationVpnData holds then, so startVpn must assign
     * locationVpnData before setting tunnel.config; a later Start's server replaces the earlier
     * one.
     */
    private val config: Config get() = run {
        val interfaceBuilder = Interface.Builder()
        val peerBuilder = Peer.Builder()
        val builderConfig = Config.Builder()

        builderConfig.setInterface(
            interfaceBuilder
                .addAddress(InetNetwork.parse(locationVpnData.ip))
                .parsePrivateKey(locationVpnData.privateKey)
                .addDnsServer(InetAddress.getByName(locationVpnData.dnsServer))
                .build()
        ).addPeer(
            peerBuilder
                .addAllowedIp(InetNetwork.parse("0.0.0.0/0"))
                .setEndpoint(InetEndpoint.parse(locationVpnData.endpoint))
                .parsePublicKey(locationVpnData.publicKey)
                .setPreSharedKey(Key.fromBase64(locationVpnData.presharedKey))
                .build()
        ).build()
    }

    /**
     * asStateFlow hands out a read-only view, so only this class can change the value.
     */
    override val vpnIsWork: StateFlow<Boolean>
        get() = _vpnIsWork.asStateFlow()

    override val downloadAndUploadSpeedBytesInSecond: Flow<Pair<Long, Long>>
        get() = _downloadAndUploadSpeed.asStateFlow()

    override val locationVpn: LocationVpnData
        get() = locationVpnData

    companion object {
        const val START_BROADCAST = "START_BROADCAST"
        private const val NOTIFICATION_CHANNEL_ID = "AknVpnService ID"
        private const val NOTIFICATION_ID = 19
    }

    /**
     * Start launches startVpn and returns START_REDELIVER_INTENT, so a restarted service gets the
     * same intent back with its VPN data. Stop and any other action fall through to
     * START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            Actions.Start.name -> {
                startVpn(intent)
                return START_REDELIVER_INTENT
            }
            Actions.Stop.name -> stopVpn()
        }
        return START_NOT_STICKY
    }

    /**
     * The body runs in a launched coroutine, so onStartCommand returns before the tunnel is up.
     */
    private fun startVpn(intent: Intent) = coroutineScope.launch {

        // The extra must be present, or the !! throws. The typed getParcelableExtra overload
        // exists only from API 33.
        locationVpnData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra(AknVpnServiceManager.KEY_VPN_DATA, LocationVpnData::class.java)!!
            else
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(AknVpnServiceManager.KEY_VPN_DATA)!!

        // Each config read builds a fresh Config from the same data, so the next line passes a
        // separate but equal object.
        tunnel.config = config

        try {
            backend.setState(tunnel, Tunnel.State.UP, config)

            trafficSpeedMonitor.startMonitoring { d, u ->
                _downloadAndUploadSpeed.emit(d to u)
            }
            subscribeInTraffic()

            // The broadcast goes out only after setState and the monitor start return without
            // throwing.
            sendBroadcast(Intent(START_BROADCAST))
        } catch (e: Exception) {
            Log.e("AknVpnService::startVpn",e.message.toString())
            // Any failure in the tunnel start is logged, and then the service stops itself through
            // stopVpn.
            stopVpn()
        }
    }

    /**
     * mapLatest cancels the inner speed collection whenever vpnIsWork changes. While the tunnel is
     * down, no notification updates run; while it is up, each speed pair calls showNotification.
     * The final collect() drives the whole chain.
     */
    private fun subscribeInTraffic() = coroutineScope.launch {
        _vpnIsWork.mapLatest { isWork ->
            if (!isWork) return@mapLatest null
            _downloadAndUploadSpeed.collect { speed ->
                showNotification(speed.first, speed.second)
            }
        }.collect()
    }

    /**
     * The finally block stops the service even when setState throws.
     */
    private fun stopVpn() = coroutineScope.launch {

        try {
            backend.setState(tunnel, Tunnel.State.DOWN, null)
        } catch (e: Exception) {
            Log.e("AknVpnService::stopVpn",e.message.toString())
        } finally {
            // Stop the foreground service and remove the notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
            stopSelf()
        }

    }

    /**
     * Speeds are shown in MiB with two decimals. For example, 1572864 bytes gives
     * 1572864/1024/1024 = 1.5, shown as "1.50". The second setContentTitle replaces the app-name
     * title.
     */
    internal suspend fun showNotification(download: Long, upload: Long) {
        withContext(Dispatchers.Main) {
            notificationBuilder
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.im_small_logo)
                .setContentTitle(getString(R.string.vpn_connected_to) + " " + locationVpnData.name)
                .setContentText(
                    getString(
                        R.string.speed_download_speed_upload,
                        "%.2f".format(download / 1024f / 1024f),
                        "%.2f".format(upload / 1024f / 1024f)
                    )
                ).build().also {
                    // Calling startForeground again with the same ID replaces the shown
                    // notification instead of adding one.
                    startForeground(NOTIFICATION_ID, it)
                }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26; on older versions the builder's channel ID
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, getString(R.string.vpn_work), NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = getString(R.string.notification_that_vpn_is_working)

            notificationManager.createNotificationChannel(notificationChannel)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope ends the speed collectors and any pending state emissions.
        coroutineScope.cancel()
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class AknVpnBinder : Binder() {
        /**
         * Clients get the interface type, so they see only the flows and the location, not the
         * service's start and stop methods.
         */
        fun getService(): AkinVpDataBroadcast {
            return this@AknVpnService
        }
    }
}
