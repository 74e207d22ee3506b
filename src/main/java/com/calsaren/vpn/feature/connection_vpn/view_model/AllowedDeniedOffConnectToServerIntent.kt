package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Resets the connection state to NotConnect while keeping the current speeds and the selected
 * location.
 */
internal suspend fun SimpleSyntax<ConnectionVpnState, ConnectionVpnSideEffect>.allowedDeniedOffConnectToServerIntent() {
    reduce(NotConnectStateReducer)
}
