// Billing stand-in for the RevenueCat Purchases SDK: what the customer is entitled to.
package com.revenuecat.purchases

import android.net.Uri

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    /**
     * Lookup only; RevenueCat's also exposes all and active.
     */
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos, val managementURL: Uri?) {
    override fun toString() = "CustomerInfo(managementURL=$managementURL)"
}
