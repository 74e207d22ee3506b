/*
 * User actions on the VPN connection screen, passed to onEvent. The class is sealed, so a when
 * over these events can be exhaustive; only SelectTheme and SelectLocationVpn carry data, and the
 * rest are singleton objects.
 */
package com.calsaren.vpn.feature.connection_vpn.model

import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.common.model.UIEvent

sealed class ConnectionVpnEvent : UIEvent() {
    object AllowedDeniedVPN : ConnectionVpnEvent()
    object AllowedEnableVPN : ConnectionVpnEvent()

    object ConnectOffToVpn : ConnectionVpnEvent()
    object ConnectOnToVpn : ConnectionVpnEvent()
    class SelectTheme(
        val appTheme: AppTheme,
    ) : ConnectionVpnEvent()
    object ViewLocations : ConnectionVpnEvent()
    class SelectLocationVpn(
        val locationVpnModel: LocationVpnModel
    ) : ConnectionVpnEvent()
}
