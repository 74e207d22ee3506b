/*
 * Sends each emitted AppTheme into the Orbit screen state through the given Syntax, so a theme
 * flow can be collected straight into ConnectionVpnState.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class AppThemeCollector(
    private val syntax: Syntax<ConnectionVpnState, ConnectionVpnSideEffect>,
) : FlowCollector<AppTheme> {
    override suspend fun emit(value: AppTheme) {
        // Only appTheme is replaced; copy keeps every other field of the current state.
        syntax.reduce { state.copy(appTheme = value) }
    }
}
