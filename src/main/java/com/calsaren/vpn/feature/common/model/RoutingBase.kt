package com.calsaren.vpn.feature.common.model

/**
 * Each subclass passes a fixed route string, which route returns unchanged.
 */
abstract class RoutingBase(
    val route: String
)
