/*
 * Wraps a location and returns its image on each call, as a zero-argument function.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import com.calsaren.vpn.domain.model.LocationVpnModel

internal class SelectedVpnImage(
    private val selectedVpn: LocationVpnModel
) : Function0<Any?> {
    override operator fun invoke() = selectedVpn.image
}
