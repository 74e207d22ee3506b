/*
 * Exposes a running VPN service's traffic speeds, working status and location to bound clients.
 */
package com.calsaren.vpn.feature.vpn_service

import com.calsaren.vpn.domain.model.LocationVpnModel
import kotlinx.coroutines.flow.Flow

interface AkinVpDataBroadcast {
    val downloadAndUploadSpeedBytesInSecond : Flow<Pair<Long, Long>>
    val vpnIsWork : Flow<Boolean>
    val locationVpn : LocationVpnModel
}
