/*
 * Draws the splash layout and turns each side effect the view model emits into a call to one of
 * the two navigation callbacks. The screen holds no state of its own. Which callback runs depends
 * only on which SplashSideEffect arrives, so the caller decides where each case leads.
 */
package com.calsaren.vpn.feature.splash.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calsaren.vpn.R
import com.calsaren.vpn.feature.splash.model.SplashSideEffect
import com.calsaren.vpn.feature.splash.view_model.SplashViewModel
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    wentInFirstTime: () -> Unit,
    alreadyVisited: () -> Unit,
) {
    // Each event runs exactly one callback. A new SplashSideEffect subclass needs its own branch
    // here, or it reaches neither callback.
    model.collectSideEffect {
        when(it){
            is SplashSideEffect.AlreadyVisited -> alreadyVisited()
            is SplashSideEffect.WentInForFirstTime -> wentInFirstTime()
        }
    }

    // TopStart only places children that set no alignment of their own. Both children here call
    // align, so it has no visible effect.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The logo is scaled to the 46dp height with its aspect ratio kept, centred across the
        // full width.
        Image(
            painter = painterResource(id = R.drawable.im_logo),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .align(Alignment.Center)
                .height(46.dp)
                .fillMaxWidth()
        )
        Box(
            modifier = Modifier.align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            // The artwork is scaled to the screen width. The Text after it is drawn over it,
            // centred in this Box.
            Image(
                painter = painterResource(id = R.drawable.ic_splash_bottom),
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = buildAnnotatedString {
                    append("secure browsing\n")
                    // Only the second line becomes bold (W700). The first keeps the W400 weight
                    // set on the Text.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.W700)) {
                        append("with no limits")
                    }
                },
                color = MaterialTheme.colors.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
        }
    }
}
