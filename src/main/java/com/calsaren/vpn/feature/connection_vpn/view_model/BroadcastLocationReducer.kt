/*
 * Reducer that copies the current state with selectedVpn taken from the broadcast's locationVpn.
 * The connection state, speeds and location list carry over unchanged.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import org.orbitmvi.orbit.syntax.IntentContext

internal class BroadcastLocationReducer(private val broadcast: AkinVpDataBroadcast): (IntentContext<ConnectionVpnState>) -> ConnectionVpnState{
    override fun invoke(context: IntentContext<ConnectionVpnState>) : ConnectionVpnState{
        return context.state.copy(selectedVpn = broadcast.locationVpn)
    }

}
