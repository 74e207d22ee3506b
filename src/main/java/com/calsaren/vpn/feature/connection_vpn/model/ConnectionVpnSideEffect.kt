/*
 * One-off effects for the connection screen; ShowMessage carries an Int and RequestPermissionVPN
 * an Intent, while ShowLocationsVpn carries nothing.
 */
package com.calsaren.vpn.feature.connection_vpn.model

import android.content.Intent
import com.calsaren.vpn.feature.common.model.UISideEffect

sealed class ConnectionVpnSideEffect : UISideEffect() {

    object ShowLocationsVpn : ConnectionVpnSideEffect()

    class ShowMessage(
        val text: Int,
    ) : ConnectionVpnSideEffect()

    class RequestPermissionVPN(val intent: Intent) : ConnectionVpnSideEffect()

}
