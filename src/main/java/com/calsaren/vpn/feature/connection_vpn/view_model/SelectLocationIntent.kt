/*
 * Handles a user's location choice. While connected, the choice is refused with a message. A
 * location that is not pro, or a user with pro access, gets the selection applied. Otherwise the
 * purchase screen opens and the selection stays as it was.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import android.content.Intent
import com.calsaren.vpn.R
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.app.view.PurchaseActivity
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ConnectionVpnState, ConnectionVpnSideEffect>.selectLocationIntent(locationVpnModel: LocationVpnModel, viewModel: ConnectionVpnViewModel) {
    if (!state.connectionState.isConnect) {
        if (!locationVpnModel.isPro || viewModel.subManager.hasProAccess()) {
            reduce(SelectedLocationReducer(locationVpnModel))
        } else {
            val intent = Intent(viewModel.context, PurchaseActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            viewModel.context.startActivity(intent)
        }
    } else {
        postSideEffect(ConnectionVpnSideEffect.ShowMessage(R.string.disconnect_from_vpn_first))
    }
}
