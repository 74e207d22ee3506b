/*
 * Opens the paywall over a launched main screen with catalogues from useCatalogue. It checks the
 * plan texts, when a purchase or restore closes the paywall, and how SubManager keeps its
 * offerings when a catalogue drops a plan.
 */
package com.calsaren.vpn.feature

import android.os.Looper
import com.calsaren.vpn.Host
import com.calsaren.vpn.feature.app.view.PurchaseActivity
import com.calsaren.vpn.feature.subscription.SubManager
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule
    val compose = Host.rule()

    /**
     * Package type to formatted price, micros and trial days. 12 × $9.99 = $119.88 a year, so
     * $59.99 saves 49.96%, which is expected shown as 49%; $59.99 / 12 = $4.999, which is expected
     * as $5.00/month.
     */
    private val month = "MONTHLY" to Triple("$9.99", 9_990_000L, 3)
    private val year = "ANNUAL" to Triple("$59.99", 59_990_000L, 7)

    /** MainActivity syncs the offerings at its start; the paywall opens after it. */
    private fun openPaywall(): Host {
        val host = Host(compose)
        host.launch()
        // setup() creates, starts and resumes the paywall; isClosed reads it from here.
        host.activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup()
        return host
    }

    private fun Host.isClosed() = activity!!.get().isFinishing

    private fun hasProAccess() = SubManager(RuntimeEnvironment.getApplication()).hasProAccess()

    @Test
    fun thePlansShowTheirPricesTrialsAndSaving() {
        useCatalogue(month, year)
        val host = openPaywall()
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("3-day free trial", "$9.99/month", "7-day free trial",
            "$5.00/month", "$59.99/year", "SAVE 49%", "Free for 3 days, then billed per period. Cancel at any time.")))
        host.tap("$59.99/year")
        assertTrue("Free for 7 days, then billed per period. Cancel at any time." in host.texts())
        host.tap("$9.99/month")
        assertTrue("Free for 3 days, then billed per period. Cancel at any time." in host.texts())
    }

    @Test
    fun anUnpaidPurchaseKeepsThePaywallOpen() {
        useCatalogue(month, year)
        val host = openPaywall()
        // No entitlement is granted, so the purchase answers without pro_access.
        host.tap("Continue")
        assertFalse(host.isClosed())
        assertFalse(hasProAccess())
    }

    @Test
    fun aGrantedEntitlementClosesThePaywallAfterPurchaseOrRestore() {
        useCatalogue(month, year)
        for (button in listOf("Continue", "Restore purchase")) {
            val host = openPaywall()
            // Granted once the paywall is open and before the tap, so the answer to either button
            // carries pro_access.
            Purchases.sharedInstance.grantEntitlement("pro_access")
            host.tap(button)
            assertTrue(button, host.isClosed())
            assertTrue(hasProAccess())
        }
    }

    @Test
    fun withoutACatalogueThePaywallCloses() {
        // A path with no file makes getOfferings answer onError, after which the paywall must
        // finish.
        System.setProperty(Purchases.CATALOGUE_PROPERTY, "/nonexistent/catalogue.json")
        assertTrue(openPaywall().isClosed())
    }

    @Test
    fun aCatalogueWithoutTheAnnualPlanKeepsTheYearOfferingAsItWas() {
        val subManager = SubManager(RuntimeEnvironment.getApplication())
        useCatalogue(month, year)
        subManager.syncOfferings()
        // Runs the answer that syncOfferings posts to the main looper, so the offerings are set
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val yearOffering = subManager.yearOffering
        useCatalogue("MONTHLY" to Triple("$7.99", 7_990_000L, 0))
        subManager.syncOfferings()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7.99, subManager.monthOffering!!.price, 1e-9)
        assertEquals(0, subManager.monthOffering!!.freeDays)
        // The new catalogue has no ANNUAL package, yet the year offering stays the very same
        // object.
        assertSame(yearOffering, subManager.yearOffering)
    }
}
