package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ConnectedStateReducer(private val broadcast: AkinVpDataBroadcast): (SimpleContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(simpleContext: SimpleContext<ConnectionVpnState>): ConnectionVpnState {
        // the endpoint is "host:port"; only the host part is shown
        val ipText = broadcast.locationVpn.endpoint
        return simpleContext.state.copy(connectionState = ConnectionVpnState.ConnectionState.Connect(ip = ipText.split(":")[0]))
    }

}
