/*
 * Palette colors used by AKNTheme; primary is the same in both themes, while backgrounds and
 * surfaces differ.
 */
package com.calsaren.vpn.feature.common.ui.theme

import androidx.compose.ui.graphics.Color

val primaryLight = Color(0xFF348AE8)
val primaryDark = Color(0xFF348AE8)

val backgroundLight = Color(0xFFF5F5F5)
val backgroundDark = Color(0xFF212D40)

val surfaceLight = Color(0xFFFFFFFF)
val surfaceDark = Color(0xFF23354F)
