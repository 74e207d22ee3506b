package com.calsaren.vpn.domain.repos

import com.calsaren.vpn.domain.model.AppTheme
import kotlinx.coroutines.flow.Flow

/**
 * Theme and terms-of-use state, which the app implementation keeps in SharedPreferences.
 */
interface AppRepos {

    val theme: Flow<AppTheme>

    val singleTheme: AppTheme

    fun setTheme(theme: AppTheme)

    fun whetherUserAgreedToTermsOfUse(): Boolean

    fun userAgreed()

}
