package com.calsaren.vpn.feature.terms_of_use.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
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
