package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SelectedLocationReducer(private val locationVpnModel: LocationVpnModel): (SimpleContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(simpleContext: SimpleContext<ConnectionVpnState>): ConnectionVpnState {
        // No pro or connection check is made here; selectLocationIntent checks both before using
        // this reducer.
        return simpleContext.state.copy(selectedVpn = locationVpnModel)
    }

}
