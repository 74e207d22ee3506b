/*
 * Base type for one-off UI side effects; Nothing is a no-op instance.
 */
package com.calsaren.vpn.feature.common.model

abstract class UISideEffect {
    object Nothing : UISideEffect()
}
