/*
 * Reducer that sets selectedVpn to the given location without checking connection or pro status.
 * selectLocationIntent makes those checks before it uses this reducer.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.IntentContext

internal class SelectedLocationReducer(private val locationVpnModel: LocationVpnModel): (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(context: IntentContext<ConnectionVpnState>): ConnectionVpnState {
        return context.state.copy(selectedVpn = locationVpnModel)
    }

}
