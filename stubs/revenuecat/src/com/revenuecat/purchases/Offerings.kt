// Billing stand-in for the RevenueCat Purchases SDK: the packages of the catalogue.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

/**
 * Two of RevenueCat's many package types.
 */
enum class PackageType { MONTHLY, ANNUAL }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?)
