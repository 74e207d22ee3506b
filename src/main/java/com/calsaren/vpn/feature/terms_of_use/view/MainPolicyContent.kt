package com.calsaren.vpn.feature.terms_of_use.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calsaren.vpn.R

// Button content: white close icon filling the button
internal val closeIcon: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = Color.White
    )
}

// Button content: "agree and continue" label
internal val agreeAndContinueText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.agree_and_continue),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600
    )
}
