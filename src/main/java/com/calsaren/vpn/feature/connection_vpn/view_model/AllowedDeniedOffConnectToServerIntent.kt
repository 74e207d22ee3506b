/*
 * Orbit intent that sets the connection state to not connected through NotConnectStateReducer,
 * leaving speeds and other fields untouched.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ConnectionVpnState, ConnectionVpnSideEffect>.allowedDeniedOffConnectToServerIntent() {
    reduce(NotConnectStateReducer)
}
