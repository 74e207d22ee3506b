/*
 * Declares the two one-off splash events, a returning visit or a first visit, as a sealed set of
 * UISideEffect subclasses.
 */
package com.calsaren.vpn.feature.splash.model

import com.calsaren.vpn.feature.common.model.UISideEffect

sealed class SplashSideEffect : UISideEffect() {
    object AlreadyVisited : SplashSideEffect()
    object WentInForFirstTime : SplashSideEffect()
}
