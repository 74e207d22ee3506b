/*
 * Zero-argument callback that calls clearConnection on the view model it holds.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

internal class ClearConnectionAction(private val receiver: ConnectionVpnViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearConnection()
    }
}
