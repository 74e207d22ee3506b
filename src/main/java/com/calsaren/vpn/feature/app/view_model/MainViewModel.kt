/*
 * Keeps the main screen's theme in step with the app repository, starting from its single theme
 * and then reducing each value of its theme flow into the state.
 */
package com.calsaren.vpn.feature.app.view_model

import androidx.lifecycle.viewModelScope
import com.calsaren.vpn.domain.repos.AppRepos
import com.calsaren.vpn.feature.app.model.MainState
import com.calsaren.vpn.feature.common.model.UIEvent
import com.calsaren.vpn.feature.common.model.UISideEffect
import com.calsaren.vpn.feature.common.view_model.AppVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container

@HiltViewModel
class MainViewModel @Inject constructor(
    private val appRepos: AppRepos
) : AppVM<MainState, UISideEffect.Nothing, UIEvent.Nothing>() {

    /**
     * onCreate runs once, when the container is first used, so the subscription is set up once per
     * view model.
     */
    override val container = viewModelScope.container<MainState, UISideEffect.Nothing>(
        initialState = MainState(appTheme = appRepos.singleTheme),
        onCreate = { subscribeInAppRepos() }
    )

    // Mirrors the repository's theme into the state while the UI is subscribed.
    private fun subscribeInAppRepos() = intent(false) {
        // The collector is cancelled when no UI subscribes and restarted when one returns.
        repeatOnSubscription {
            launch { appRepos.theme.collect { theme -> reduce { state.copy(theme) } } }
        }
    }

    override fun onError(error: Throwable) {}

    override fun onEvent(event: UIEvent.Nothing) {}
}
