/*
 * One plan's trial length, period and price, together with the RevenueCat Package it was built
 * from.
 */
package com.calsaren.vpn.feature.subscription

import com.revenuecat.purchases.Package

data class PurchaseData(
    val freeDays: Int,
    val payTime: PurchasePayTime,
    val price: Double,
    val priceString: String,
    val googlePackage: Package
)
