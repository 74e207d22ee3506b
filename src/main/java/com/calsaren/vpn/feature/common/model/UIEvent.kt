/*
 * Base type for UI events; Nothing is a no-op event instance.
 */
package com.calsaren.vpn.feature.common.model

abstract class UIEvent {
    object Nothing : UIEvent()
}
