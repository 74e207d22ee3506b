/*
 * Reducer that only switches connectionState to NotConnect, keeping download and upload speeds and
 * every other field as they are.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.IntentContext

internal object NotConnectStateReducer: (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(context: IntentContext<ConnectionVpnState>): ConnectionVpnState {
        return context.state.copy(connectionState = ConnectionVpnState.ConnectionState.NotConnect)
    }

}
