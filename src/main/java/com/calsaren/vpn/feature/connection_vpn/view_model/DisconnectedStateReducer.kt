package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object DisconnectedStateReducer: (SimpleContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(simpleContext: SimpleContext<ConnectionVpnState>): ConnectionVpnState {
        // Speeds are zeroed so an old rate is not shown after disconnecting;
        // NotConnectStateReducer keeps them.
        return simpleContext.state.copy(
            connectionState = ConnectionVpnState.ConnectionState.NotConnect,
            downloadSpeed = 0L,
            uploadSpeed = 0L
        )
    }

}
