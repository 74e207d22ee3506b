/*
 * Renders the location list screen: a back button with a title, a search field, and a scrolling
 * list of matching servers. The search text is held only in this composable's saved state. Typing
 * therefore sends no event, and the list is refiltered from stateContent.listVpn on every
 * recomposition. Each row shows the server's image, name and stability, plus a crystal icon for
 * pro servers. Leaving the screen goes through onBack, not through the event channel.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsaren.vpn.R
import com.calsaren.vpn.feature.common.view_model.EventBase
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnEvent
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.terms_of_use.view.arrowLeftIcon
import com.skydoves.landscapist.glide.GlideImage

/**
 * Every server, narrowed by a search on its name that ignores case; a tap on a row sends
 * SelectLocationVpn.
 */
@Composable
fun ListLocationVpnContent(
    stateContent: ConnectionVpnState,
    event: EventBase<ConnectionVpnEvent>,
    onBack: () -> Unit,
) {
    // rememberSaveable keeps the typed text across configuration changes. It reads
    // stateContent.searchLocation only to start. A later change to that state does not replace
    // what the user has typed.
    var search by rememberSaveable { mutableStateOf(stateContent.searchLocation) }
    // An empty search keeps every server, since every name contains the empty string. For example,
    // "ger" keeps "Germany" and drops "Canada". The order stays that of listVpn.
    val locations = stateContent.listVpn.filter { it.name.contains(search, ignoreCase = true) }

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 24.dp)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button calls onBack directly. Its content is the arrowLeftIcon shared with
            // the terms-of-use screen.
            Button(
                onClick = onBack,
                modifier = Modifier.size(40.dp),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(8.dp),
                content = arrowLeftIcon
            )

            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(R.string.all_location),
                color = MaterialTheme.colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700
            )
        }

        // Each keystroke only updates the local search, which triggers a recomposition and a new
        // filtered list.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = search,
            onValueChange = { search = it },
            singleLine = true,
            placeholder = { Text(stringResource(R.string.search_location)) },
            leadingIcon = {
                Icon(painter = painterResource(R.drawable.ic_search), contentDescription = null)
            }
        )

        LazyColumn(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so rows are identified by their position in the filtered list. The
            // clickable sits before the vertical padding, so the padding is part of the tap area.
            items(locations) { location ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { event.onEvent(ConnectionVpnEvent.SelectLocationVpn(location)) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The image is loaded from location.image and clipped to a 32 dp circle.
                    GlideImage(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        imageModel = { location.image }
                    )

                    // weight(1f) gives the name all the width the stability text and icon leave,
                    // which pushes them to the row's end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = location.name,
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600
                    )

                    // Shows the enum constant's name as it is, for example High, not a translated
                    // string.
                    Text(
                        text = location.connectionStability.name,
                        color = Color(0xFF778AA6),
                        fontSize = 14.sp
                    )

                    // Only pro servers get the icon. Color.Unspecified draws the drawable in its
                    // own colours.
                    if (location.isPro) {
                        Icon(
                            modifier = Modifier.size(20.dp),
                            painter = painterResource(R.drawable.ic_crystal),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }
    }
}
