/*
 * Stores the app theme and the terms-of-use agreement in SharedPreferences and exposes the theme
 * both as a flow and as a direct read. The flow is seeded from storage once, when the singleton is
 * built. setTheme updates the flow first and then persists the name.
 */
package com.calsaren.vpn.data.repos

import android.content.SharedPreferences
import androidx.core.content.edit
import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.domain.repos.AppRepos
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AppReposImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : AppRepos {


    /**
     * These keys must stay declared above _themeApp, because its initializer reads keyTheme while
     * the object is being built.
     */
    private val keyTheme = "app_theme"
    private val keyWhetherUserAgreed = "whether_user_agreed"
    private val _themeApp: MutableStateFlow<AppTheme> =
        MutableStateFlow(getAppThemeFromDeviceMemory())

    /**
     * Reads the stored constant name and falls back to Light when nothing is stored. valueOf
     * throws if the stored string matches no AppTheme constant.
     */
    private fun getAppThemeFromDeviceMemory(): AppTheme {
        return sharedPreferences.getString(keyTheme, null)?.let { AppTheme.valueOf(it) }
            ?: AppTheme.Light
    }

    override val theme: Flow<AppTheme>
        get() = _themeApp.asStateFlow()

    /**
     * Reads storage on every access instead of reading the flow's value.
     */
    override val singleTheme: AppTheme
        get() = getAppThemeFromDeviceMemory()

    override fun setTheme(theme: AppTheme) {
        // On a MutableStateFlow, tryEmit always succeeds, so the value is always persisted;
        // collectors receive it only if it differs from the current one.
        if (_themeApp.tryEmit(theme)) {
            sharedPreferences.edit {
                putString(keyTheme, theme.name)
            }
            return
        }
    }

    override fun whetherUserAgreedToTermsOfUse(): Boolean {
        return sharedPreferences.getBoolean(keyWhetherUserAgreed, false)
    }

    override fun userAgreed() {
        sharedPreferences.edit {
            putBoolean(keyWhetherUserAgreed, true)
        }
    }
}
