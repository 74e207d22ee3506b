/*
 * Builds the VPN connection screen from a ConnectionVpnState and turns each user tap into a
 * ConnectionVpnEvent sent through eventBase. Nothing here changes the state itself, so the screen
 * only changes when a new state arrives. ConnectionVpnContent lays out a top bar with the theme
 * toggle and the selected-server button, then a weighted area holding the round ButtonConnect, a
 * tinted background image and the transfer-speed panel. The background's measured height is kept
 * in local state and used to lift ButtonConnect above it. DataTransfer draws each speed half of
 * the panel, and ButtonConnect swaps its text labels for connectingSpinner while a connection is
 * in progress.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsaren.vpn.R
import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.feature.common.view_model.EventBase
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnEvent
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.skydoves.landscapist.glide.GlideImage

/**
 * Apart from the remembered background height this holds no state. The caller owns
 * ConnectionVpnState and must recompose with a new one before any click shows an effect.
 */
@Composable
fun ConnectionVpnContent(
    state: ConnectionVpnState,
    eventBase: EventBase<ConnectionVpnEvent>
) {
    // statusBarsPadding and navigationBarsPadding keep the top bar and the bottom button clear of
    // the system bars when the window draws behind them.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        // Both buttons share one Box and are pinned to opposite ends with align, so the server
        // button grows leftward from the right edge; its name text is width-capped separately
        // below.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .fillMaxWidth()
        ) {
            // Theme Button
            Button(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(40.dp),
                onClick = {
                    when (state.appTheme) {
                        // A tap asks for the other theme: Light requests Dart and Dart requests
                        // Light. The icon below therefore shows a moon in Light and a sun in Dart.
                        AppTheme.Light -> {
                            eventBase.onEvent(ConnectionVpnEvent.SelectTheme(appTheme = AppTheme.Dart))
                        }

                        AppTheme.Dart -> {
                            eventBase.onEvent(ConnectionVpnEvent.SelectTheme(appTheme = AppTheme.Light))
                        }

                        else -> Unit
                    }
                },
                elevation = ButtonDefaults.elevation(defaultElevation = 10.dp),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface
                ),
                contentPadding = PaddingValues(10.dp)
            ) {
                // Both when blocks are used as values, so the compiler requires them to cover
                // every AppTheme case. Adding a theme means adding a branch here as well as in
                // onClick.
                val themeIcon = when (state.appTheme) {
                    AppTheme.Light -> painterResource(R.drawable.ic_moon)
                    AppTheme.Dart -> painterResource(R.drawable.ic_sun)
                }
                val colorTint = when (state.appTheme) {
                    AppTheme.Light -> Color(0xFFAAAAAA)
                    AppTheme.Dart -> Color.White
                }

                Icon(
                    modifier = Modifier.fillMaxSize(),
                    painter = themeIcon,
                    contentDescription = null,
                    tint = colorTint
                )
            }

            // Selected Vpn
            Button(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { eventBase.onEvent(ConnectionVpnEvent.ViewLocations) },
                elevation = ButtonDefaults.elevation(defaultElevation = 10.dp),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface
                ),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
            ) {
                // Reading state.selectedVpn.name below relies on Kotlin smart-casting this null
                // check, which compiles only while selectedVpn is a stable val property.
                if (state.selectedVpn != null) {
                    // imageModel receives a bound property reference, so GlideImage is handed a
                    // function that reads image from the captured selectedVpn rather than the
                    // value itself.
                    GlideImage(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                        imageModel = state.selectedVpn::image
                    )

                    // The 90dp cap, a single line and the ellipsis keep a long server name from
                    // widening the button toward the theme button.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .widthIn(max = 90.dp),
                        text = state.selectedVpn.name,
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 24.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_chevron_up),
                        contentDescription = null
                    )
                } else {
                    // With no selection there is no leading image, so only end padding is applied.
                    // This text has no maxLines, so it may wrap within its 90dp cap.
                    Text(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .widthIn(max = 90.dp),
                        text = stringResource(R.string.select_vpn),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Ellipsis
                    )

                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_chevron_up),
                        contentDescription = null
                    )
                }
            }
        }

        // weight(1f) gives this Box all the height left under the top bar. Its children are
        // stacked, and later children draw over earlier ones, so where they overlap the background
        // image covers ButtonConnect.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Holds the background image's measured height in pixels. It starts at 0, so
            // ButtonConnect sits at the very bottom until onGloballyPositioned reports the real
            // height.
            var heightBackground by remember {
                mutableStateOf(0)
            }

            // The offset lambda reads heightBackground during placement, so a new height re-places
            // the button without recomposing it. For example, a background 360px tall gives y =
            // -(360 / 1.5) = -240, which lifts the button's bottom edge two thirds of the way up
            // the image.
            ButtonConnect(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset { IntOffset(x = 0, y = -(heightBackground / 1.5f).toInt()) },
                connectionState = state.connectionState,
                onClick = {
                    when (state.connectionState) {
                        is ConnectionVpnState.ConnectionState.Connect -> {
                            // A tap while connected asks to disconnect, and a tap in NotConnect
                            // asks to connect.
                            eventBase.onEvent(ConnectionVpnEvent.ConnectOffToVpn)
                        }

                        // No event is sent while ConnectionToVpn, so presses during a connection
                        // attempt are ignored.
                        ConnectionVpnState.ConnectionState.ConnectionToVpn -> {

                        }

                        ConnectionVpnState.ConnectionState.NotConnect -> {
                            eventBase.onEvent(ConnectionVpnEvent.ConnectOnToVpn)
                        }
                    }
                }
            )

            // Background
            Image(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .onGloballyPositioned {
                        // The size is stored on every position change, so the lift follows width
                        // changes such as rotation; FillWidth scales the image height with the
                        // width.
                        heightBackground = it.size.height
                    },
                painter = painterResource(R.drawable.ic_background_connection_vpn),
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.surface)
            )

            // Transferred
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 27.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(30.dp)
            ) {
                // Two weighted DataTransfer halves split the width equally around the divider.
                // Download aligns to the end and upload to the start, so both hug the divider.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Download
                    DataTransfer(
                        isDownload = true,
                        speed = state.downloadSpeedMBInS,
                        isConnectToVpn = state.connectionState.isConnect
                    )

                    // Padding is applied before width, so the line is 1dp wide with 27dp of empty
                    // space on each side, putting the halves 55dp apart.
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 27.dp)
                            .width(1.dp)
                            .height(30.dp)
                            .background(color = Color(0xFFC2CDDC))
                    )

                    // Upload
                    DataTransfer(
                        isDownload = false,
                        speed = state.uploadSpeedMBInS,
                        isConnectToVpn = state.connectionState.isConnect
                    )
                }

                // Tap to disconnect
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        when (state.connectionState) {
                            is ConnectionVpnState.ConnectionState.Connect -> {
                                // This uses the same routing as the round button, so both controls
                                // act alike. Keep the two when blocks in step if connection states
                                // change.
                                eventBase.onEvent(ConnectionVpnEvent.ConnectOffToVpn)
                            }

                            ConnectionVpnState.ConnectionState.ConnectionToVpn -> {

                            }

                            ConnectionVpnState.ConnectionState.NotConnect -> {
                                eventBase.onEvent(ConnectionVpnEvent.ConnectOnToVpn)
                            }
                        }
                    },
                    shape = MaterialTheme.shapes.large,
                    contentPadding = PaddingValues(vertical = 12.dp)
                ) {
                    // Only Connect shows the disconnect text. NotConnect and ConnectionToVpn both
                    // show the connect text, although a tap during ConnectionToVpn does nothing.
                    val text = if (state.connectionState is ConnectionVpnState.ConnectionState.Connect) {
                        stringResource(R.string.tap_to_disconnect)
                    } else {
                        stringResource(R.string.tap_to_connect)
                    }

                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 24.sp,
                    )
                }
            }
        }
    }
}

/**
 * This is declared on RowScope so it can use weight, which means it can only be called directly
 * inside a Row.
 */
@Composable
private fun RowScope.DataTransfer(
    isDownload: Boolean,
    speed: Float,
    isConnectToVpn: Boolean
) {
    // weight(1f) gives each call an equal share of the parent row's free width.
    Row(
        modifier = Modifier.weight(1f),
        horizontalArrangement = if (isDownload) {
            Arrangement.spacedBy(11.dp, Alignment.End)
        } else {
            Arrangement.spacedBy(11.dp, Alignment.Start)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One up-arrow drawable serves both directions, and download rotates it 180 degrees so it
        // points down.
        Icon(
            modifier = Modifier
                .size(20.dp)
                .rotate(if (isDownload) 180f else 0f),
            painter = painterResource(R.drawable.ic_up_arrow),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )

        Column {
            // The colors animate rather than jump when the connection flips. When connected, the
            // speed uses onBackground and the label uses grey-blue; when not connected they swap,
            // so the speed is grey and the label uses onBackground.
            val animColorTextSpeed by animateColorAsState(
                targetValue = if (isConnectToVpn) {
                    MaterialTheme.colors.onBackground
                } else {
                    Color(0xFFAAAAAA)
                },
                label = "animColorTextSpeed"
            )
            val animColorTextType by animateColorAsState(
                targetValue = if (isConnectToVpn) {
                    Color(0xFF778AA6)
                } else {
                    MaterialTheme.colors.onBackground
                },
                label = "animColorTextType"
            )

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W700
                        )
                    ) {
                        // String.format uses the default locale, so 3.14159 becomes "3.14", or
                        // "3,14" where a decimal comma is used. The speed is shown as given, with
                        // no unit conversion.
                        append("%.2f".format(speed))
                    }

                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500
                        )
                    ) {
                        // The unit is a fixed literal rather than a string resource, so it is
                        // never translated.
                        append(" MB/s")
                    }
                },
                color = animColorTextSpeed
            )

            Text(
                text = if (isDownload) stringResource(R.string.download) else stringResource(R.string.upload),
                color = animColorTextType,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
    }
}

/**
 * The modifier order sets the look. The 220dp box is clipped to a circle before clickable, so the
 * ripple stays round. Padding and background come last and leave a 184dp inner disc (220 - 2 × 18)
 * inside an 18dp ring.
 */
@Composable
private fun ButtonConnect(
    modifier: Modifier,
    connectionState: ConnectionVpnState.ConnectionState,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .size(220.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .drawWithContent {
                val colors = listOf(Color(0xFFFF9845), Color(0xFFFFDA7F))
                // drawContent runs first and paints the rest of the chain, including the inner
                // disc and the children, so the arc is drawn on top of them.
                drawContent()
                // Compose measures angles clockwise from 3 o'clock, so starting at 165° and
                // sweeping 210° ends at 375° (15°). That arc is centered on 270°, the top, and
                // leaves a 150° gap at the bottom. A size of width × width at the origin traces
                // the box's outer edge.
                drawArc(
                    brush = Brush.linearGradient(colors),
                    startAngle = 165f,
                    sweepAngle = 210f,
                    size = Size(size.width, size.width),
                    useCenter = false,
                    style = Stroke(
                        width = 2.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(1000f, 0f),
                            0f
                        ),
                        cap = StrokeCap.Round
                    )
                )
            }
            .padding(18.dp)
            .background(color = MaterialTheme.colors.surface, shape = CircleShape)
    ) {
        // The two AnimatedVisibility blocks use opposite conditions, so once animations settle
        // exactly one is shown: the labels when idle or connected, connectingSpinner during
        // ConnectionToVpn. While switching, both scale at once.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = !connectionState.isConnectionToVpn,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.size(64.dp),
                    painter = painterResource(R.drawable.im_button_connect),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight
                )

                Spacer(modifier = Modifier.height(13.dp))

                val isConnect = connectionState is ConnectionVpnState.ConnectionState.Connect
                // These colors come from MaterialTheme.colors.isLight rather than state.appTheme,
                // so they follow whatever theme wraps the screen.
                Text(
                    text = if (isConnect) {
                        stringResource(R.string.your_ip)
                    } else {
                        stringResource(R.string.tap)
                    },
                    color = if (MaterialTheme.colors.isLight) Color(0xFF778AA6) else Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )

                // The safe cast yields null for any state other than Connect, and the elvis
                // operator then shows the to_connect text under the tap label.
                Text(
                    text = (connectionState as? ConnectionVpnState.ConnectionState.Connect)?.ipAddress
                        ?: stringResource(R.string.to_connect),
                    color = if (MaterialTheme.colors.isLight) Color.Black else Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 21.sp
                )
            }
        }

        // This block is visible only while isConnectionToVpn is true, the mirror of the block
        // above.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = connectionState.isConnectionToVpn,
            enter = scaleIn(),
            exit = scaleOut(),
            content = connectingSpinner
        )
    }
}
