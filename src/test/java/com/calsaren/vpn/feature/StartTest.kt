package com.calsaren.vpn.feature

import android.content.Context
import com.calsaren.vpn.Host
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = Host.rule()

    @Test
    fun aFirstStartShowsTheTerms() {
        val host = Host(compose)
        host.launch()
        assertTrue(host.texts().toString(), "Agree and continue" in host.texts())
    }

    @Test
    fun aStartAfterAgreementShowsTheConnectionScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.aknvpn", Context.MODE_PRIVATE)
            .edit().putBoolean("whether_user_agreed", true).commit()
        val host = Host(compose)
        host.launch()
        assertTrue(host.texts().toString(), "Tap to connect" in host.texts())
    }
}
