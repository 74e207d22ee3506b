/*
 * Drives the connection screen over the servers each test writes through useServers; selected()
 * reads the one server name shown, which the tests compare before and after taps.
 */
package com.calsaren.vpn.feature

import androidx.core.view.WindowCompat
import com.calsaren.vpn.Host
import com.calsaren.vpn.feature.app.view.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionScreenTest {
    @get:Rule
    val compose = Host.rule()

    /**
     * Lazy, so the first use of host, which comes after useServers, is what stores the agreement
     * and launches.
     */
    private val host by lazy { Host(compose).apply { storeAgreement(); launch() } }

    private val names = listOf("Germany", "France", "Canada")

    private fun selected() = host.texts().single { it in names }

    @Test
    fun theThemeSwitchIsStoredAndShown() {
        useServers("Germany" to false)
        var lightBars = { true }
        // Reads the live window on each call, so the check after the tap sees the new status bar
        // style.
        host.main.onActivity { lightBars = { WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars } }
        assertTrue(lightBars())
        host.tapButton(0)
        assertEquals("Dart", prefs().getString("app_theme", null))
        assertFalse(lightBars())
    }

    @Test
    fun theListShowsEveryServerAndTheSearchNarrowsIt() {
        useServers("Germany" to false, "France" to false, "Canada" to true)
        host.tap(selected())
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("All locations") + names) && "Normal" in texts)
        // Only Germany may stay listed for "=gER", whose letters differ from it in case, and no
        // server for "=Spain".
        host.tap("=gER")
        assertEquals(listOf("Germany"), host.texts().filter { it in names })
        host.tap("=Spain")
        assertEquals(emptyList<String>(), host.texts().filter { it in names })
        host.tapButton(0)
        assertTrue(host.texts().toString(), "Tap to connect" in host.texts())
    }

    @Test
    fun aFreeServerIsChosen() {
        useServers("Germany" to false, "France" to false)
        // The starting server isn't fixed here, so the target is whichever of the two isn't shown.
        val other = if (selected() == "Germany") "France" else "Germany"
        host.tap(selected())
        host.tap(other)
        host.tapButton(0)
        assertEquals(other, selected())
    }

    @Test
    fun aProServerWithoutAccessOpensThePaywall() {
        useServers("Germany" to false, "Canada" to true)
        val before = selected()
        host.tap(before)
        // Canada is pro and no entitlement was granted, so choosing it opens the paywall and keeps
        // the selection.
        host.tap("Canada")
        assertTrue(host.activity?.get() is PurchaseActivity)
        host.activity!!.get().finish()
        host.tapButton(0)
        assertEquals(before, selected())
    }
}
