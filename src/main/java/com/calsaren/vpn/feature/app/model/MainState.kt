/*
 * Holds the main screen's UI state, which is only the chosen app theme.
 */
package com.calsaren.vpn.feature.app.model

import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.feature.common.model.UIState

data class MainState(
    val appTheme: AppTheme,
) : UIState()
