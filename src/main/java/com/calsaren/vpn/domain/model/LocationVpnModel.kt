package com.calsaren.vpn.domain.model

/**
 * Describes one VPN location for display, together with the key, endpoint and DNS values used to
 * connect to it.
 */
interface LocationVpnModel {

    val image: String

    val name: String

    val ip: String

    val privateKey: String

    val presharedKey: String

    val publicKey: String

    val endpoint: String

    val dnsServer: String

    val isPro: Boolean

    val connectionStability: ConnectionStability

}
