/*
 * Turns the server records read by the data layer into LocationVpnBody, the data-layer
 * implementation of the domain LocationVpnModel, copying each VpnConfig field onto its model
 * counterpart.
 */
package com.calsaren.vpn.data.model

import com.calsaren.vpn.domain.model.ConnectionStability
import com.calsaren.vpn.domain.model.LocationVpnModel

data class LocationVpnBody(
    override val ip: String,
    override val image: String,
    override val name: String,
    override val connectionStability: ConnectionStability,
    override val privateKey: String,
    override val publicKey: String,
    override val dnsServer: String,
    override val endpoint: String,
    override val presharedKey: String,
    override val isPro: Boolean,
) : LocationVpnModel {
    companion object {
        fun List<VpnConfig>.fromListVpnConfigToLocationVpnBody(): List<LocationVpnBody> {
            // map keeps size and order, giving one body per config in the order the server list
            // arrived.
            return map {
                // ipAddress becomes ip, icon becomes image and country becomes name; a
                // connectionStability string that is not exactly a ConnectionStability constant
                // name makes valueOf throw.
                LocationVpnBody(
                    ip = it.ipAddress,
                    image = it.icon,
                    name = it.country,
                    connectionStability = ConnectionStability.valueOf(it.connectionStability),
                    privateKey = it.privateKey,
                    publicKey = it.publicKey,
                    dnsServer = it.dnsServer,
                    endpoint = it.endpoint,
                    presharedKey = it.presharedKey,
                    isPro = it.isPro,
                )
            }
        }
    }
}
