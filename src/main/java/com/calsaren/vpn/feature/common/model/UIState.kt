/*
 * Base type for screen states; Nothing serves as an empty state.
 */
package com.calsaren.vpn.feature.common.model

abstract class UIState {
    object Nothing : UIState()
}
