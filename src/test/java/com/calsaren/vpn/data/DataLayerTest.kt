/*
 * Exercises the data layer under Robolectric. LocationVpnReposImpl reads servers through
 * ServersApi from a FirebaseDatabase whose location property points at a temporary folder holding
 * servers.json. AppReposImpl keeps the theme and the terms agreement in SharedPreferences. The
 * server tests cover mapping, a missing field, an entry that is not a server, an unknown stability
 * and a failed read. The preference tests cover defaults, storing, reading back through a new
 * instance, and a stored value that fits no theme.
 */
package com.calsaren.vpn.data

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calsaren.vpn.data.data_sourece.ServersApi
import com.calsaren.vpn.data.repos.AppReposImpl
import com.calsaren.vpn.data.repos.LocationVpnReposImpl
import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.domain.model.ConnectionStability
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * name is both the country and the endpoint's host; for example, "Germany" gives
     * "Germany.vpn.test:51820".
     */
    private fun server(name: String, stability: String, isPro: Boolean) = """
        {"country": "$name", "icon": "flag", "connectionStability": "$stability", "ipAddress": "10.8.0.2/32",
         "dnsServer": "127.0.0.53", "endpoint": "$name.vpn.test:51820", "privateKey": "k", "publicKey": "k",
         "presharedKey": "k", "isPro": $isPro}"""

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun readServers(json: String?): List<LocationVpnModel> {
        val folder = Files.createTempDirectory("db").toFile()
        // With null the folder stays empty, which is the failed read that
        // aFailedReadGivesAnEmptyList expects.
        if (json != null) File(folder, "servers.json").writeText(json)
        System.setProperty(FirebaseDatabase.LOCATION_PROPERTY, folder.toURI().toString())
        val repos = LocationVpnReposImpl(ServersApi(FirebaseDatabase.getInstance()))
        // Unconfined starts getListLocations at once on this thread, so it is already waiting when
        // the main looper is idled.
        val list = CoroutineScope(Dispatchers.Unconfined).async { repos.getListLocations() }
        shadowOf(Looper.getMainLooper()).idle()
        // getCompleted throws if the read has not finished, and rethrows the read's own exception
        // if it failed, which anUnknownStabilityFailsTheWholeList relies on.
        return list.getCompleted()
    }

    @Test
    fun serversAreReadFromTheDatabaseAndMapped() {
        val list = readServers("""{"a": ${server("Germany", "High", false)}, "b": ${server("Canada", "Low", true)}}""")
        assertEquals(listOf("Germany", "Canada"), list.map { it.name })
        assertEquals(listOf(ConnectionStability.High, ConnectionStability.Low), list.map { it.connectionStability })
        assertEquals(listOf(false, true), list.map { it.isPro })
        assertEquals("Canada.vpn.test:51820", list[1].endpoint)
    }

    @Test
    fun anEntryWithNoIsProIsNotProAndOneThatIsNoServerIsSkipped() {
        // Removes the isPro pair entirely, so the entry has no isPro field at all.
        val germany = server("Germany", "High", true).replace(", \"isPro\": true", "")
        // b is a plain string rather than an object.
        val list = readServers("""{"a": $germany, "b": "not a server"}""")
        assertEquals(listOf("Germany"), list.map { it.name })
        assertEquals(listOf(false), list.map { it.isPro })
    }

    @Test
    fun anUnknownStabilityFailsTheWholeList() {
        val error = assertThrows(Exception::class.java) {
            readServers("""{"a": ${server("Germany", "High", false)}, "b": ${server("Canada", "Great", false)}}""")
        }
        // The IllegalArgumentException may arrive wrapped, so its cause is accepted as well.
        assertTrue(error.toString(), error is IllegalArgumentException || error.cause is IllegalArgumentException)
    }

    @Test
    fun aFailedReadGivesAnEmptyList() {
        assertEquals(emptyList<LocationVpnModel>(), readServers(null))
    }

    /**
     * All tests use one preferences file name. Robolectric gives each test fresh app storage, so
     * each test starts from the defaults.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun theThemeIsStoredAndPublished() = runBlocking {
        val repos = AppReposImpl(prefs)
        assertEquals(AppTheme.Light, repos.singleTheme)
        repos.setTheme(AppTheme.Dart)
        assertEquals(AppTheme.Dart, repos.theme.first())
        // A new instance over the same preferences reads Dart back, so the theme was stored and
        // not only kept in memory.
        assertEquals(AppTheme.Dart, AppReposImpl(prefs).singleTheme)
    }

    @Test
    fun aStoredNameThatMatchesNoThemeIsRefused() {
        // commit writes synchronously, so the constructor on the next line reads "Blue".
        prefs.edit().putString("app_theme", "Blue").commit()
        // The constructor itself throws, so the stored theme is read and parsed when the
        // repository is created.
        assertThrows(IllegalArgumentException::class.java) { AppReposImpl(prefs) }
    }

    @Test
    fun agreementIsFalseUntilTheUserAgrees() {
        val repos = AppReposImpl(prefs)
        // No stored agreement reads as false.
        assertFalse(repos.whetherUserAgreedToTermsOfUse())
        repos.userAgreed()
        assertTrue(AppReposImpl(prefs).whetherUserAgreedToTermsOfUse())
    }
}
