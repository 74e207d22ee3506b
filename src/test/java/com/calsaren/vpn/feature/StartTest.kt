/*
 * Checks the first screen of a launch: the terms while no agreement is stored, and the connection
 * screen once storeAgreement has written it before launch.
 */
package com.calsaren.vpn.feature

import com.calsaren.vpn.Host
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        storeAgreement()
        val host = Host(compose)
        host.launch()
        assertTrue(host.texts().toString(), "Tap to connect" in host.texts())
    }
}
