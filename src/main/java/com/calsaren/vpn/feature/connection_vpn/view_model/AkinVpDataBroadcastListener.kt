/*
 * Function object that forwards each received broadcast to the view model's subscribe method and
 * stores whatever it returns in the view model's listening property.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast

internal class AkinVpDataBroadcastListener(private val viewModel: ConnectionVpnViewModel): (AkinVpDataBroadcast) -> Unit {
    override fun invoke(broadcast: AkinVpDataBroadcast) {
        viewModel.akinVpDataBroadcastListening = viewModel.subscribeInAknVpnDataBroadcast(broadcast)
    }
}
