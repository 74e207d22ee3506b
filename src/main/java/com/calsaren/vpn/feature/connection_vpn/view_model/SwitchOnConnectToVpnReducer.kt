/*
 * Reducer for an Orbit reduce block that marks the connection screen as connecting to the VPN.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.IntentContext

internal object SwitchOnConnectToVpnReducer :
    (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(
        context: IntentContext<ConnectionVpnState>,
    ): ConnectionVpnState =
        context.state.copy(
            connectionState = ConnectionVpnState.ConnectionState.ConnectionToVpn,
        )
}
