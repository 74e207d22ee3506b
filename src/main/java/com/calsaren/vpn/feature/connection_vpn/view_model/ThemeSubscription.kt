/*
 * Collects the app theme flow from the view model's repository and hands each emitted value to an
 * AppThemeCollector bound to the Orbit syntax.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import org.orbitmvi.orbit.syntax.Syntax

internal class ThemeSubscription(
    private val model: ConnectionVpnViewModel,
    private val intent: Syntax<ConnectionVpnState, ConnectionVpnSideEffect>,
) {
    suspend fun subscribe() {
        // Suspends until the flow completes.
        model.appRepos.theme.collect(AppThemeCollector(syntax = intent))
    }
}
