/*
 * Wraps composable content in a Material theme that uses the shared shapes and the dark or light
 * palette chosen by isDarkTheme. After each composition it also adjusts the hosting activity's
 * window, so content draws edge to edge and the status bar icons contrast with the theme.
 */
package com.calsaren.vpn.feature.common.ui.theme

import android.app.Activity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat

private val darkTheme = darkColors(
    primary = primaryDark,
    background = backgroundDark,
    surface = surfaceDark,
    onBackground = Color.White,
)

private val lightTheme = lightColors(
    primary = primaryLight,
    background = backgroundLight,
    surface = surfaceLight,
    onBackground = Color.Black,

    )

@Composable
fun AKNTheme(
    isDarkTheme: Boolean,
    content: @Composable () -> Unit
) {
    val colors = if (isDarkTheme) {
        darkTheme
    } else {
        lightTheme
    }

    // The as? cast yields null when the context is not an Activity, and the window setup below is
    // then skipped.
    val activity = LocalContext.current as? Activity

    SideEffect {
        activity?.window?.also { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = !isDarkTheme
        }
    }

    MaterialTheme(
        colors = colors,
        shapes = shapes,
        content = content
    )

}
