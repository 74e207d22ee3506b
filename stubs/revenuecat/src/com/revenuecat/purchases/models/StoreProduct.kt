// Billing stand-in for the RevenueCat Purchases SDK: a product of the catalogue and its prices.
package com.revenuecat.purchases.models

/**
 * No currencyCode, which RevenueCat's Price also carries.
 */
class Price(val formatted: String, val amountMicros: Long)

class Period(val value: Int, val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR }
}

class PricingPhase(val billingPeriod: Period)

class SubscriptionOption(val freePhase: PricingPhase?)

class StoreProduct(val id: String, val price: Price, val subscriptionOptions: List<SubscriptionOption>?)

class StoreTransaction(val productId: String)
