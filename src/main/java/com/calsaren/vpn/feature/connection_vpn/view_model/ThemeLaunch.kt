/*
 * Starts the theme subscription in a new coroutine, so the caller returns at once instead of
 * suspending while the theme flow is collected.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax

internal class ThemeLaunch(
    private val model: ConnectionVpnViewModel,
    private val intent: Syntax<ConnectionVpnState, ConnectionVpnSideEffect>,
) {
    fun launchIn(scope: CoroutineScope) {
        // The job runs until scope is cancelled or the flow ends.
        scope.launch {
            ThemeSubscription(model = model, intent = intent).subscribe()
        }
    }
}
