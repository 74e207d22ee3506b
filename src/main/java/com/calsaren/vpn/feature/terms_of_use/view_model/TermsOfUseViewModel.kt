/*
 * Turns terms-of-use screen events into one-shot side effects through an Orbit container whose
 * state always stays UIState.Nothing. onEvent sends each event to a private intent. Agreeing
 * records consent through appRepos.userAgreed() and only then posts PolicyAgreed. Exit and
 * information requests post side effects without using repositories.
 */
package com.calsaren.vpn.feature.terms_of_use.view_model

import androidx.lifecycle.viewModelScope
import com.calsaren.vpn.domain.repos.AppRepos
import com.calsaren.vpn.feature.common.model.UIState
import com.calsaren.vpn.feature.common.view_model.AppVM
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseEvent
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseEvent.OpenInformation.TypeInformation
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseSideEffect
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container
import javax.inject.Inject

@HiltViewModel
class TermsOfUseViewModel @Inject constructor(
    private val appRepos: AppRepos,
) : AppVM<UIState.Nothing, TermsOfUseSideEffect, TermsOfUseEvent>() {
    /**
     * Created in viewModelScope, so pending intents are cancelled when the ViewModel is cleared.
     */
    override val container: Container<UIState.Nothing, TermsOfUseSideEffect> =
        viewModelScope.container(UIState.Nothing)

    override fun onEvent(event: TermsOfUseEvent) {
        when (event) {
            TermsOfUseEvent.Exit -> exit()
            TermsOfUseEvent.AgreeAndContinue -> agree()
            is TermsOfUseEvent.OpenInformation -> openInformation(event)
        }
    }

    override fun onError(error: Throwable) {
    }

    private fun exit(): Job = intent {
        postSideEffect(TermsOfUseSideEffect.ExitApp)
    }

    private fun agree(): Job = intent {
        // Runs before the side effect, so if it throws, PolicyAgreed is never posted.
        appRepos.userAgreed()
        postSideEffect(TermsOfUseSideEffect.PolicyAgreed)
    }

    private fun openInformation(information: TermsOfUseEvent.OpenInformation): Job = intent {
        // Each information type maps to exactly one screen-opening side effect.
        when (information.typeInformation) {
            TypeInformation.TermsOfService -> postSideEffect(TermsOfUseSideEffect.ShowTermsOfService)
            TypeInformation.PrivacyPolicy -> postSideEffect(TermsOfUseSideEffect.ShowPrivacyPolicy)
        }
    }
}
