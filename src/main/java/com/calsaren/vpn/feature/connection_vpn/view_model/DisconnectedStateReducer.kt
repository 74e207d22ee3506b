/*
 * Reducer for a disconnection that sets the state to not connected and zeroes both download and
 * upload speeds. NotConnectStateReducer, by contrast, keeps the speeds.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.IntentContext

internal object DisconnectedStateReducer: (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(context: IntentContext<ConnectionVpnState>): ConnectionVpnState {
        return context.state.copy(
            connectionState = ConnectionVpnState.ConnectionState.NotConnect,
            downloadSpeed = 0L,
            uploadSpeed = 0L
        )
    }

}
