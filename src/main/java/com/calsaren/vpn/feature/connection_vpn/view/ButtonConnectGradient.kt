/*
 * Draws a gradient-filled circle behind a composable's content, shaped to fit a ContentDrawScope
 * draw callback.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object ButtonConnectGradient : Function1<ContentDrawScope, Unit> {
    override operator fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawCircle(
            brush = Brush.linearGradient(listOf(Color(0xFF348AE8), Color(0xFF4E4FEB)))
        )
        // The content is drawn after the circle so it sits on top; without this call the content
        // would not appear.
        drawScope.drawContent()
    }
}
