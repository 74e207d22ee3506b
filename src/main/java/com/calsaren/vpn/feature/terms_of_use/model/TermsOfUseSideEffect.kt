/*
 * Singleton one-off effects of the terms flow, named for showing either document, recording
 * agreement and exiting the app.
 */
package com.calsaren.vpn.feature.terms_of_use.model

import com.calsaren.vpn.feature.common.model.UISideEffect

sealed class TermsOfUseSideEffect : UISideEffect() {
    object ShowPrivacyPolicy : TermsOfUseSideEffect()
    object ShowTermsOfService : TermsOfUseSideEffect()
    object PolicyAgreed : TermsOfUseSideEffect()
    object ExitApp : TermsOfUseSideEffect()
}
