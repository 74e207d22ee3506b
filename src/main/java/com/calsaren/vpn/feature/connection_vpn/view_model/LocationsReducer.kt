package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import kotlin.random.Random
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LocationsReducer(private val locations: List<LocationVpnModel>): (SimpleContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(simpleContext: SimpleContext<ConnectionVpnState>): ConnectionVpnState {
        // An existing selection is kept; otherwise a random location is picked, which stays null
        // when the list is empty.
        return simpleContext.state.copy(locations = locations,
            selectedVpn = simpleContext.state.selectedVpn ?: locations.randomOrNull(Random.Default)
        )
    }

}
