/*
 * Links the connection screen's state to a VPN data broadcast. While the container is observed,
 * three concurrent coroutines follow its intents, its on/off flag and its speed pair.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ConnectionVpnState, ConnectionVpnSideEffect>.subscribeInAknVpnDataBroadcast(
    akinVpDataBroadcast: AkinVpDataBroadcast
) = repeatOnSubscription {
    launch { subscribeAkinVpnDataBroadcastIntent(akinVpDataBroadcast) }
    launch {
        // True picks ConnectedStateReducer, built with the broadcast; false picks
        // DisconnectedStateReducer.
        akinVpDataBroadcast.vpnIsWork.collect { connectState ->
            if (connectState) reduce(ConnectedStateReducer(broadcast = akinVpDataBroadcast))
            else reduce(DisconnectedStateReducer)
        }
    }
    launch {
        // The first value of the pair is download and the second is upload.
        akinVpDataBroadcast.downloadAndUploadSpeedBytesInSecond.collect { (download, upload) ->
            reduce {
                state.copy(downloadSpeed = download, uploadSpeed = upload)
            }
        }
    }
}
