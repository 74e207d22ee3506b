/*
 * Drives the connect flow through Host and checks the screen's texts, toasts, the service's
 * notification and the log. host is built on first use, so a test's useServers call runs before
 * the app launches. stopTheService destroys any service left behind. The last two tests work on
 * AknVpnService and LocationVpnData directly, without the app.
 */
package com.calsaren.vpn.feature

import android.content.Intent
import android.os.Parcel
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import com.calsaren.vpn.Host
import com.calsaren.vpn.domain.model.ConnectionStability
import com.calsaren.vpn.feature.vpn_service.AknVpnService
import com.calsaren.vpn.feature.vpn_service.AknVpnServiceManager
import com.calsaren.vpn.feature.vpn_service.WgTunnel
import com.calsaren.vpn.feature.vpn_service.model.LocationVpnData
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectingTest {
    @get:Rule
    val compose = Host.rule()

    private var started: Host? = null
    private val host by lazy { Host(compose).apply { storeAgreement(); launch() }.also { started = it } }

    /** The service's coroutines would outlive the test. */
    @After
    fun stopTheService() {
        started?.service?.destroy()
    }

    /**
     * Each poll settles the app once and checks the texts. waitUntil fails after ten seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { host.settle(); text in host.texts() }

    /**
     * Connecting takes three steps: tap the button, allow the consent dialog, then wait until
     * "Your IP" shows.
     */
    private fun connect() {
        host.tap("Tap to connect")
        host.tap(Host.ALLOW)
        waitFor("Your IP")
    }

    @Test
    fun connectingWithNoServerAsksToChooseOne() {
        // With no servers, connecting shows a toast and the screen stays at "Tap to connect".
        useServers()
        host.tap("Tap to connect")
        assertEquals("Choose a server first", ShadowToast.getTextOfLatestToast())
        assertTrue("Tap to connect" in host.texts())
    }

    @Test
    fun aRefusedPermissionLeavesItNotConnected() {
        useServers("Germany" to false)
        host.tap("Tap to connect")
        assertEquals(listOf("Connection request", Host.ALLOW, Host.DENY), host.texts())
        // A spinner with indeterminate progress stays on screen while consent is pending.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        host.tap(Host.DENY)
        // After Deny, the not-connected texts are back and no service was started.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Tap", "to connect", "Tap to connect")))
        assertNull(host.service)
    }

    @Test
    fun aConnectShowsTheServersHostAndTheNotificationAndTheInterstitial() {
        useServers("Germany" to false)
        connect()
        // The screen shows the server's name and host and offers to disconnect.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Germany", "germany.vpn.test", "Tap to disconnect")))
        val notification = shadowOf(host.service!!.get()).lastForegroundNotification
        assertEquals("VPN connected to Germany", shadowOf(notification).contentTitle)
        // Exactly one InterstitialAd log line starting with "shown" means the ad was shown once.
        assertEquals(1, ShadowLog.getLogsForTag(InterstitialAd.TAG).count { it.msg.startsWith("shown") })
    }

    @Test
    fun whileConnectedAChoiceIsRefusedAndDisconnectingZeroesTheSpeeds() {
        useServers("Germany" to false, "France" to false)
        // Whichever of the two servers is selected at launch is the only one of the two names on
        // screen.
        val selected = host.texts().single { it == "Germany" || it == "France" }
        connect()
        // Tapping the selected name leads to the list, where choosing the other server is refused
        // while connected.
        host.tap(selected)
        host.tap(if (selected == "Germany") "France" else "Germany")
        assertEquals("Disconnect from the VPN first", ShadowToast.getTextOfLatestToast())
        // The first clickable node returns to the main screen, which still shows the old choice.
        host.tapButton(0)
        assertTrue(selected in host.texts())
        host.tap("Tap to disconnect")
        waitFor("Tap to connect")
        // Both speed readouts drop to zero once disconnected.
        assertEquals(2, host.texts().count { it == "0.00 MB/s" })
        // The service stops itself; settle then destroys it and clears host.service.
        compose.waitUntil(10_000) { host.settle(); host.service == null }
    }

    @Test
    fun whileConnectedTheServiceIsSeenRunning() {
        useServers("Germany" to false)
        connect()
        assertTrue(AknVpnServiceManager(RuntimeEnvironment.getApplication()).serviceIsRunning())
    }

    @Test
    fun leavingTheAppReleasesItsBindToTheService() {
        useServers("Germany" to false)
        connect()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // One bind is held while MainActivity is open, and closing the scenario must release it.
        assertEquals(1, app.boundServiceConnections.size)
        host.main.close()
        assertEquals(0, app.boundServiceConnections.size)
    }

    /**
     * Reads a private field by reflection. The field must be declared on the object's own class,
     * not on a superclass.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun aSecondStartTakesTheTunnelToItsServer() {
        // Built without Host, so start intents reach onStartCommand only through this controller.
        val service = Robolectric.buildService(AknVpnService::class.java).create()
        val tunnel = service.get().field("tunnel") as WgTunnel
        // The second start, with start id 2, must move the same tunnel's single peer from de to
        // fr.
        for ((startId, name) in listOf(1 to "de", 2 to "fr")) {
            val data = LocationVpnData("10.8.0.2/32", KEY, KEY, "127.0.0.53", "$name.vpn.test:51820", "flag", name,
                ConnectionStability.Fair, KEY, isPro = false)
            service.withIntent(Intent(service.get(), AknVpnService::class.java).setAction(AknVpnService.Actions.Start.name)
                .putExtra(AknVpnServiceManager.KEY_VPN_DATA, data)).startCommand(0, startId)
            // The tunnel is configured off the test thread, so the test polls its only peer's
            // endpoint host for up to ten seconds.
            compose.waitUntil(10_000) {
                (tunnel.config?.field("peers") as List<*>?)?.single()?.field("endpoint")?.field("host") == "$name.vpn.test"
            }
        }
        service.destroy()
    }

    @Test
    fun aServerSurvivesTheParcelRoundTrip() {
        val data = LocationVpnData("10.8.0.2/32", KEY, "pub", "127.0.0.53", "de.vpn.test:51820", "flag", "Germany",
            ConnectionStability.Fair, "psk", isPro = true)
        // Writing, then reading back from position 0, is the same round trip a Parcelable makes in
        // an Intent extra.
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = LocationVpnData.CREATOR.createFromParcel(parcel)
        // Comparing the strings first gives a readable failure message. equals then checks the two
        // objects themselves.
        assertEquals(data.toString(), copy.toString())
        assertEquals(data, copy)
    }
}
