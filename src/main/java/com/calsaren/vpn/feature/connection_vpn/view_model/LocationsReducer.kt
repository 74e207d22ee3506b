/*
 * Reducer that stores a freshly loaded location list while keeping any location already selected.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import kotlin.random.Random
import org.orbitmvi.orbit.syntax.IntentContext

internal class LocationsReducer(private val locations: List<LocationVpnModel>): (IntentContext<ConnectionVpnState>) -> ConnectionVpnState {
    override fun invoke(context: IntentContext<ConnectionVpnState>): ConnectionVpnState {
        // A random location is chosen only when nothing is selected yet. With an empty list,
        // randomOrNull returns null, so the selection stays null.
        return context.state.copy(listVpn = locations,
            selectedVpn = context.state.selectedVpn ?: locations.randomOrNull(Random.Default)
        )
    }

}
