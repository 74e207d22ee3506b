/*
 * Reports device-wide receive and send rates, in bytes per second, by polling TrafficStats totals
 * every second on an IO coroutine in the given scope. Each startMonitoring call starts its own
 * loop, which runs until that scope is cancelled.
 */
package com.calsaren.vpn.feature.vpn_service

import android.net.TrafficStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficSpeedMonitor(
    private val coroutineScope : CoroutineScope
) {
    fun startMonitoring(
        speedUpdate: suspend (downloadSpeed: Long, uploadSpeed: Long) -> Unit
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // The baseline is taken before the first delay, so the first report covers one full
            // second.
            var lastRx = TrafficStats.getTotalRxBytes()
            var lastTx = TrafficStats.getTotalTxBytes()
            delay(1000L)
            while (true) {
                val rx = TrafficStats.getTotalRxBytes()
                val tx = TrafficStats.getTotalTxBytes()
                // Sampled once per second, so the byte delta is the per-second rate.
                val downloadSpeedBps = (rx - lastRx)
                val uploadSpeedBps = (tx - lastTx)
                coroutineScope.launch { speedUpdate(downloadSpeedBps, uploadSpeedBps) }
                lastRx = rx
                lastTx = tx
                delay(1000L)
            }
        }
    }
}
