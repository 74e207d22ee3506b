package com.calsaren.vpn.feature.connection_vpn.model

import com.calsaren.vpn.feature.common.model.RoutingBase

/**
 * Each object carries a distinct route string that route returns.
 */
internal sealed class ConnectionVpnRouting(
    routing: String
) : RoutingBase(routing) {

    object MainConnectionRoute :
        ConnectionVpnRouting("main_connection_route")

    object LocationsVpnRoute :
        ConnectionVpnRouting("locations_vpn_route")

}
