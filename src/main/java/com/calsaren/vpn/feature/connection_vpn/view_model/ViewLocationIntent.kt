/*
 * Intent that asks the UI to open the VPN locations view by posting a one-off side effect, leaving
 * state unchanged.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.Syntax

internal class ViewLocationIntent {
    suspend fun execute(syntax: Syntax<ConnectionVpnState, ConnectionVpnSideEffect>) {
        syntax.postSideEffect(ConnectionVpnSideEffect.ShowLocationsVpn)
    }
}
