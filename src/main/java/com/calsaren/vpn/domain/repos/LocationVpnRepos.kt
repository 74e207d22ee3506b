package com.calsaren.vpn.domain.repos

import com.calsaren.vpn.domain.model.LocationVpnModel

/**
 * Supplies the list of VPN locations that are available for selection.
 */
interface LocationVpnRepos {

    suspend fun getListLocations(): List<LocationVpnModel>

}
