/*
 * Draws a single document screen of the terms flow from text and a back callback that the caller
 * supplies. The layout stacks a back button, the title, a last-update line and the body in one
 * padded column. The only state the screen keeps is the body's scroll position, and arrowLeftIcon
 * is shared as the back button's content.
 */
package com.calsaren.vpn.feature.terms_of_use.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsaren.vpn.R

// Button content: white left-arrow icon filling the button
internal val arrowLeftIcon: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = Color.White
    )
}

/**
 * One document of the terms flow: a back button, the title, the date of its last update and the
 * body, which scrolls.
 */
@Composable
fun InformationContent(
    title: String,
    lastUpdatedDate: String,
    body: String,
    onBackPressed: () -> Unit,
) {
    // The system-bar insets are applied before fillMaxSize, so the column fills only the area
    // between the bars, and the 24dp horizontal margin is then applied inside that area.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 24.dp)
    ) {
        // A 40dp square with 8dp content padding on each side leaves a 24dp area, which the icon
        // fills.
        Button(
            onClick = onBackPressed,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            shape = MaterialTheme.shapes.medium,
            contentPadding = PaddingValues(8.dp),
            content = arrowLeftIcon
        )

        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.W700
        )

        // The last_update string resource gets lastUpdatedDate as its format argument, and its
        // grey color is fixed whatever the theme.
        Text(
            text = stringResource(R.string.last_update, lastUpdatedDate),
            color = Color(0xFF82828B),
            fontSize = 12.sp,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // weight(1f) gives the body only the height left after the button, the title and the date.
        // This gives verticalScroll a bounded height to scroll within. Without the weight, the
        // text would take its full length and run past the screen. rememberScrollState keeps the
        // scroll offset across recompositions.
        Text(
            text = body,
            color = MaterialTheme.colors.onBackground,
            fontSize = 14.sp,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        )
    }
}
