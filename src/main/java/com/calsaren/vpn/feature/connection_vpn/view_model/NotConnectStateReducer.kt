package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Only the connection state changes; speeds and the selected location are kept, unlike
 * DisconnectedStateReducer.
 */
internal object NotConnectStateReducer: (SimpleContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(simpleContext: SimpleContext<ConnectionVpnState>): ConnectionVpnState {
        return simpleContext.state.copy(connectionState = ConnectionVpnState.ConnectionState.NotConnect)
    }

}
