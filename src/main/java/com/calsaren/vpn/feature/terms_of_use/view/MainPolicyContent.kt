/*
 * Draws the first screen of the terms flow and reports each tap as a TermsOfUseEvent through
 * eventBase.onEvent. The close button sends Exit, the agree button sends AgreeAndContinue, and the
 * two footer links send OpenInformation with the matching document type. The links are string
 * annotations in an AnnotatedString, found again from the character offset of a tap. The
 * composable only reports events; it keeps no state of its own.
 */
package com.calsaren.vpn.feature.terms_of_use.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsaren.vpn.R
import com.calsaren.vpn.feature.common.view_model.EventBase
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseEvent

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

@Composable
fun MainPolicyContent(eventBase: EventBase<TermsOfUseEvent>) {
    // The 37dp bottom padding stacks on the navigation-bar inset. Arrangement.Top has little
    // effect here, because the weighted spacers below take up all of the free height.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .padding(bottom = 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box adds 12dp above and below the close button, which is aligned to the start of the
        // row.
        Box(
            modifier = Modifier.padding(vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Button(
                onClick = { eventBase.onEvent(TermsOfUseEvent.Exit) },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(40.dp),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(8.dp),
                content = closeIcon
            )
        }


        // The free height is split 1.5 to 1 with the spacer below the logo. With 250dp free, for
        // example, this spacer gets 150dp and the lower one gets 100dp, so the logo sits nearer
        // the bottom than the top.
        Spacer(modifier = Modifier.weight(1.5f))

        // FillHeight scales the logo to exactly 46dp tall, and its width follows its aspect ratio
        // within the full-width bounds.
        Image(
            painter = painterResource(R.drawable.im_logo), contentDescription = null,
            modifier = Modifier
                .height(46.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight
        )

        // This spacer takes the remaining one share of the weighted free height, between the logo
        // and the notice text.
        Spacer(modifier = Modifier.weight(1f))

        // The color follows the theme: grey in a light theme and white in a dark one.
        Text(
            stringResource(R.string.well_strictly_follow_our_no_logs_policy_and_relevant_data_privacy_laws),
            color = if (MaterialTheme.colors.isLight) Color(0xFF82828B) else Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.W300,
            letterSpacing = 0.25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.8.sp
        )

        Spacer(modifier = Modifier.height(27.dp))

        // The label here is built inline rather than taken from agreeAndContinueText, so its 12sp
        // size and default color come from this block.
        Button(
            onClick = { eventBase.onEvent(TermsOfUseEvent.AgreeAndContinue) },
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.large,
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.agree_and_continue),
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
            )
        }

        Spacer(modifier = Modifier.height(27.dp))

        // The annotation tags mark the clickable links resolved in onClick below
        val annotatedString = buildAnnotatedString {
            // The trailing space keeps the first link from touching the lead-in text.
            append(stringResource(R.string.for_more_information_please_read_our) + " ")
            // The tag strings must match the tags looked up in onClick exactly. The annotation
            // values themselves are never read.
            pushStringAnnotation(tag = "TermsOfService", annotation = "open terms of service")
            withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
                append(stringResource(R.string.terms_of_service))
            }
            // pop closes the annotated range, so the connecting " and " text is not treated as
            // part of either link.
            pop()
            append(" " + stringResource(R.string.and) + " ")
            // The second link gets its own tag, so a tap can tell it apart from the first one.
            pushStringAnnotation(tag = "PrivacyPolicy", annotation = "open privacy policy")
            withStyle(SpanStyle(color = MaterialTheme.colors.primary)) {
                append(stringResource(R.string.privacy_policy))
            }
            pop()
        }

        // onClick gets the character index that was tapped. getStringAnnotations with that index
        // as both start and end returns only the annotations whose range covers it. A tap on plain
        // text matches neither tag and sends no event.
        ClickableText(
            text = annotatedString,
            style = TextStyle(
                color = Color(0xFF82828B),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            ),
            onClick = { offset ->
                if (annotatedString.getStringAnnotations(
                        "TermsOfService",
                        offset,
                        offset
                    ).firstOrNull() != null
                ) {
                    // The Terms of Service link is checked first. Because the two ranges do not
                    // overlap, at most one branch can match.
                    eventBase.onEvent(TermsOfUseEvent.OpenInformation(TermsOfUseEvent.OpenInformation.TypeInformation.TermsOfService))
                } else if (annotatedString.getStringAnnotations(
                        "PrivacyPolicy",
                        offset,
                        offset
                    ).firstOrNull() != null
                ) {
                    // This branch is reached only when the tapped index lies inside the Privacy
                    // Policy range.
                    eventBase.onEvent(TermsOfUseEvent.OpenInformation(TermsOfUseEvent.OpenInformation.TypeInformation.PrivacyPolicy))
                }
            }
        )
    }
}
