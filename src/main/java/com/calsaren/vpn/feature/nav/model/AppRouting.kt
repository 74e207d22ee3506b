/*
 * Sealed set of navigation destinations, each a singleton that passes its route string to
 * RoutingBase.
 */
package com.calsaren.vpn.feature.nav.model

import com.calsaren.vpn.feature.common.model.RoutingBase

sealed class AppRouting(route: String) : RoutingBase(route = route) {
    object ConnectionVpn : AppRouting(SCREEN_CONNECTION_VPN)

    object Splash : AppRouting(SCREEN_SPLASH)

    object TermsOfUse : AppRouting(SCREEN_TERMS_OF_USE)

    private companion object {
        /**
         * Each value becomes the route of its destination, so changing a string changes that
         * route.
         */
        const val SCREEN_SPLASH = "splash_route"
        const val SCREEN_TERMS_OF_USE = "team_of_use_route"
        const val SCREEN_CONNECTION_VPN = "connection_vpn_route"
    }
}
