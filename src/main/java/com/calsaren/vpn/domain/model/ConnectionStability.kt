package com.calsaren.vpn.domain.model

/**
 * Rates a server's connection quality, where level rises from 1 to 4.
 */
enum class ConnectionStability(val level: Int) {
    Low(1), Fair(2), Normal(3), High(4)
}
