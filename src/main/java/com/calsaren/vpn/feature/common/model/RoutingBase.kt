package com.calsaren.vpn.feature.common.model

/**
 * Each subclass passes a fixed route string, which getRoute returns unchanged.
 */
internal abstract class RoutingBase(
    private val route: String
) {
    fun getRoute(): String = route
}
