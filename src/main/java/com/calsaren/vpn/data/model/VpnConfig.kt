/*
 * Holds one server entry from the database; a default on every property gives Firebase the
 * no-argument constructor it needs for mapping.
 */
package com.calsaren.vpn.data.model

data class VpnConfig(
    val privateKey: String = "",
    val ipAddress: String = "",
    val dnsServer: String = "",
    val publicKey: String = "",
    val endpoint: String = "",
    val country: String = "",
    val connectionStability: String = "",
    val icon: String = "",
    val presharedKey: String = "",
    val isPro: Boolean = false
)
