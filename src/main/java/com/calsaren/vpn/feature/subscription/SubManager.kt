/*
 * Caches RevenueCat subscription state for the app. updateCustomerInfo writes two entitlement
 * flags into the private "prefs" SharedPreferences file, and hasProAccess and hasSubscription read
 * them back, so readers see false until some CustomerInfo has been stored.
 * updateCustomerInfoManually fetches a CustomerInfo and feeds it through that same path.
 * syncOfferings keeps the monthly and annual packages in memory as PurchaseData. Both fetches go
 * through Purchases.sharedInstance, so Purchases must be configured before either is called.
 */
package com.calsaren.vpn.feature.subscription

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides one instance per singleton component, so every injector shares the same cached
 * offerings.
 */
@Singleton
class SubManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val TAG = "SubManager"
    private val prefs: SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun hasProAccess(): Boolean {
        return prefs.getBoolean("hasProAccess", false)
    }

    fun hasSubscription(): Boolean {
        return prefs.getBoolean("hasSubscription", false)
    }

    /**
     * pro_access counts as active only when that entitlement exists and is active; a missing
     * entitlement is stored as false.
     */
    fun updateCustomerInfo(customerInfo: CustomerInfo) {
        Log.d(TAG, "updateCustomerInfo: $customerInfo")
        // edit applies both keys in one editor; reads right afterwards already see the new values.
        prefs.edit {
            Log.d(TAG, "updateProAccess: ${customerInfo.entitlements["pro_access"]?.isActive == true}")
            putBoolean("hasProAccess", customerInfo.entitlements["pro_access"]?.isActive == true)
            // Any CustomerInfo carrying a management URL is recorded as having a subscription.
            putBoolean("hasSubscription", customerInfo.managementURL != null)
        }
    }
    /**
     * Only the success callback is handled; on failure the cached flags keep their previous
     * values.
     */
    fun updateCustomerInfoManually() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = {
                updateCustomerInfo(it)
            }
        )
    }


    /**
     * Null until a sync builds the value successfully; a later failed sync leaves the previous
     * value in place.
     */
    var monthOffering: PurchaseData? = null
    var yearOffering: PurchaseData? = null

    fun syncOfferings() {
        // The error callback only logs, so both offerings stay as they were.
        Purchases.sharedInstance.getOfferingsWith(
            { error ->
                Log.d(TAG, "syncOfferings: $error")
            }, { offerings ->
                try {
                    // Each first{} throws when no package of that type exists, and current!!
                    // throws when there is no current offering. The catch then drops this
                    // PurchaseData. Price is amountMicros divided by one million, so 4_990_000
                    // gives 4.99, and priceString falls back to "" when there is no formatted
                    // price.
                    monthOffering = PurchaseData(
                        freeDays = offerings.current?.availablePackages
                            ?.first { it.packageType == PackageType.MONTHLY }
                            ?.product
                            ?.let { monthly ->
                                val subOptions = monthly.subscriptionOptions!!
                                // subscriptionOptions!! throws for products without subscription
                                // options, and first() throws on an empty list. Only the first
                                // option's free phase is read; with no free phase the trial is 0.
                                val freeTrialPeriods = subOptions.first().freePhase
                                val billingPeriod = freeTrialPeriods?.billingPeriod
                                val freePeriodValue =
                                    if (freeTrialPeriods != null && billingPeriod != null) {
                                        // This is the period's count in its own unit, so a P1W
                                        // trial gives 1 and a P3D trial gives 3.
                                        billingPeriod.value
                                    } else {
                                        0
                                    }
                                freePeriodValue
                            } ?: 0,
                        payTime = PurchasePayTime.MONTH,
                        price = offerings.current?.availablePackages?.first { it.packageType == PackageType.MONTHLY }?.product?.price?.let { price ->
                            price.amountMicros.toDouble() / 1_000_000.toDouble()
                        } ?: 0.0,
                        priceString = offerings.current?.availablePackages?.first { it.packageType == PackageType.MONTHLY }?.product?.price?.formatted.orEmpty(),
                        googlePackage = offerings.current!!.availablePackages.first { it.packageType == PackageType.MONTHLY }
                    )
                    // Built like the monthly data but from the ANNUAL package. If this throws, a
                    // monthOffering already assigned above is kept.
                    yearOffering = PurchaseData(
                        freeDays = offerings.current?.availablePackages
                            ?.first { it.packageType == PackageType.ANNUAL }
                            ?.product
                            ?.let { monthly ->
                                val subOptions = monthly.subscriptionOptions!!
                                val freeTrialPeriods = subOptions.first().freePhase
                                val billingPeriod = freeTrialPeriods?.billingPeriod
                                val freePeriodValue =
                                    if (freeTrialPeriods != null && billingPeriod != null) {
                                        billingPeriod.value
                                    } else {
                                        0
                                    }
                                freePeriodValue
                            } ?: 0,
                        payTime = PurchasePayTime.YEAR,
                        price = offerings.current?.availablePackages?.first { it.packageType == PackageType.ANNUAL }?.product?.price?.let { price ->
                            price.amountMicros.toDouble() / 1_000_000.toDouble()
                        } ?: 0.0,
                        priceString = offerings.current?.availablePackages?.first { it.packageType == PackageType.ANNUAL }?.product?.price?.formatted.orEmpty(),
                        googlePackage = offerings.current!!.availablePackages.first { it.packageType == PackageType.ANNUAL }
                    )

                } catch (e: Exception) {
                    // Failures are only printed; no field is reset and no caller is told.
                    e.printStackTrace()
                }
            })
    }
}
