/*
 * Provides an indeterminate circular progress indicator as a composable lambda that takes an
 * AnimatedVisibilityScope argument.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal val connectingSpinner: (@Composable (AnimatedVisibilityScope) -> Unit) = {
    CircularProgressIndicator()
}
