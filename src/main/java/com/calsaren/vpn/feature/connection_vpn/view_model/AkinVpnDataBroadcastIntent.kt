/*
 * Orbit intent that replaces the state's selected location with the broadcast's location by
 * passing a BroadcastLocationReducer to reduce.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ConnectionVpnState, ConnectionVpnSideEffect>.subscribeAkinVpnDataBroadcastIntent(broadcast: AkinVpDataBroadcast) {
    reduce(BroadcastLocationReducer(broadcast))
}
