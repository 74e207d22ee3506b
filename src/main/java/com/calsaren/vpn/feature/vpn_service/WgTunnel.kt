/*
 * A WireGuard backend Tunnel with a fixed name that forwards each state change to onNewState and
 * carries a config that stays null until assigned.
 */
package com.calsaren.vpn.feature.vpn_service

import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

class WgTunnel(private val onNewState: (Tunnel.State) -> Unit = {}) : Tunnel {

    override fun onStateChange(newState: Tunnel.State) {
        onNewState(newState)
    }

    override fun getName(): String = "AKN VPN"

    var config: Config? = null
}
