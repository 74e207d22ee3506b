/*
 * Works the terms screen that a launch shows when no agreement is stored: agreeing, exiting, and
 * opening each document and coming back.
 */
package com.calsaren.vpn.feature

import com.calsaren.vpn.Host
import com.calsaren.vpn.feature.app.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    @get:Rule
    val compose = Host.rule()

    /**
     * No storeAgreement here, so the lazy launch starts on the terms.
     */
    private val host by lazy { Host(compose).apply { launch() } }

    @Test
    fun agreeingStoresItAndOpensTheConnectionScreen() {
        host.tap("Agree and continue")
        assertTrue(host.texts().toString(), "Tap to connect" in host.texts())
        // The key that storeAgreement writes, which StartTest shows skips the terms at launch.
        assertTrue(prefs().getBoolean("whether_user_agreed", false))
    }

    @Test
    fun exitFinishesTheActivity() {
        lateinit var activity: MainActivity
        host.main.onActivity { activity = it }
        assertFalse(activity.isFinishing)
        // On the terms screen, button 0 is the exit.
        host.tapButton(0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachDocumentShowsItsTitleAndDateAndBackReturns() {
        for (document in listOf("Terms of Service", "Privacy Policy")) {
            host.tap(document)
            val texts = host.texts()
            // The document's title must be the first text shown.
            assertEquals(texts.toString(), document, texts.first())
            assertTrue(texts.toString(), "Last update: August 20, 2023" in texts)
            // Button 0 is back here, returning to the terms.
            host.tapButton(0)
            assertTrue(host.texts().toString(), "Agree and continue" in host.texts())
        }
    }
}
