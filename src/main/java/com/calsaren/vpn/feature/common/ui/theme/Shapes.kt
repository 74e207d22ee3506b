/*
 * Corner shapes used by AKNTheme; the radius grows from 8 dp for small to 16 dp for large.
 */
package com.calsaren.vpn.feature.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp)
)
