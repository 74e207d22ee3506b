/*
 * Reducer that marks the state connected, taking the address it shows from the endpoint of the
 * broadcast's location.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import org.orbitmvi.orbit.syntax.IntentContext

internal class ConnectedStateReducer(private val broadcast: AkinVpDataBroadcast): (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(context: IntentContext<ConnectionVpnState>): ConnectionVpnState {
        // the endpoint is "host:port"; only the host part is shown
        val ipText = broadcast.locationVpn.endpoint
        return context.state.copy(connectionState = ConnectionVpnState.ConnectionState.Connect(ipAddress = ipText.split(":")[0]))
    }

}
