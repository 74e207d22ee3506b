// Billing stand-in for the RevenueCat Purchases SDK (it needs Google Play Billing on a device and
// its own server). Its catalogue of packages is the JSON file that the system property
// revenuecat.catalogue names; with none, getOfferings answers onError. It always answers unpaid:
// no entitlement is active unless a test's own call to grantEntitlement gives one. Callbacks
// arrive on the main looper.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.io.File
import org.json.JSONObject

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

/**
 * Message only; RevenueCat's PurchasesError also carries a code.
 */
class PurchasesError(val message: String)

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val main = Handler(Looper.getMainLooper())
    private val granted = mutableSetOf<String>()

    /** For tests only: makes the entitlement active, as a paid purchase on a device would. */
    fun grantEntitlement(identifier: String) {
        granted += identifier
    }

    private fun customerInfo() = CustomerInfo(
        EntitlementInfos(granted.associateWith { EntitlementInfo(it, isActive = true) }),
        if (granted.isEmpty()) null else Uri.parse("https://subscriptions.billing.test"),
    )

    fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // Never calls onError, unlike the SDK on a network or store failure.
        main.post { onSuccess(customerInfo()) }
    }

    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val path = System.getProperty(CATALOGUE_PROPERTY)
        val offerings = try {
            // Reads the catalogue file anew on each call; RevenueCat fetches offerings from its
            // server and caches them.
            readCatalogue(File(path ?: error("no catalogue is set")))
        } catch (e: Exception) {
            main.post { onError(PurchasesError(e.message.toString())) }
            return
        }
        main.post { onSuccess(offerings) }
    }

    fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
    ) {
        // Always succeeds at once, ignoring onError and opening no billing flow; RevenueCat's
        // purchase shows the store sheet and can fail or be cancelled.
        main.post { onSuccess(StoreTransaction(params.packageToPurchase.product.id), customerInfo()) }
    }

    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // Restores nothing from the store: answers with the entitlements granted so far.
        main.post { onSuccess(customerInfo()) }
    }

    private fun readCatalogue(file: File): Offerings {
        val packages = JSONObject(file.readText()).getJSONArray("packages")
        val list = (0 until packages.length()).map { i ->
            val item = packages.getJSONObject(i)
            val trialDays = item.optInt("trialDays")
            val product = StoreProduct(
                item.getString("productId"),
                Price(item.getString("price"), item.getLong("priceMicros")),
                listOf(SubscriptionOption(if (trialDays > 0) PricingPhase(Period(trialDays, Period.Unit.DAY)) else null)),
            )
            Package(item.getString("identifier"), PackageType.valueOf(item.getString("packageType")), product)
        }
        return Offerings(Offering("default", list))
    }

    companion object {
        const val CATALOGUE_PROPERTY = "revenuecat.catalogue"

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure was not called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = getCustomerInfo(onError, onSuccess)

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) = getOfferings(onError, onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError, onSuccess)

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) = restorePurchases(onError, onSuccess)
