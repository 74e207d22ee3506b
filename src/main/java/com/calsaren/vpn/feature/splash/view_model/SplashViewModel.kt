/*
 * Decides where the splash screen sends the user. When the Orbit container is first used, its
 * onCreate hook runs initUserState once. That step asks AppRepos whether the terms of use were
 * accepted and posts AlreadyVisited if so, or WentInForFirstTime if not. The screen holds no state
 * and handles no events, so this side effect is its only output.
 */
package com.calsaren.vpn.feature.splash.view_model

import androidx.lifecycle.viewModelScope

import com.calsaren.vpn.domain.repos.AppRepos
import com.calsaren.vpn.feature.common.model.UIEvent
import com.calsaren.vpn.feature.common.model.UIState
import com.calsaren.vpn.feature.common.view_model.AppVM
import com.calsaren.vpn.feature.splash.model.SplashSideEffect

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val appRepos: AppRepos
) : AppVM<UIState.Nothing, SplashSideEffect, UIEvent.Nothing>() {
    override val container: Container<UIState.Nothing, SplashSideEffect> =
        viewModelScope.container(UIState.Nothing, onCreate = {
            initUserState()
        })

    private fun initUserState(): Job = intent {
        val userAgreedToTerms = appRepos.whetherUserAgreedToTermsOfUse()
        if (userAgreedToTerms) {
            postSideEffect(SplashSideEffect.AlreadyVisited)
        } else {
            postSideEffect(SplashSideEffect.WentInForFirstTime)
        }
    }

    override fun onError(error: Throwable) {

    }

    override fun onEvent(event: UIEvent.Nothing) {

    }
}
