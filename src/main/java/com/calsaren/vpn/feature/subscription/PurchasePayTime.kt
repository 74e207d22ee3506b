/*
 * The billing periods a plan can have; SubManager builds only MONTH and YEAR.
 */
package com.calsaren.vpn.feature.subscription

enum class PurchasePayTime {
    MONTH, YEAR, LIFETIME
}
