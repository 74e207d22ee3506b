/*
 * Single entry point through which a screen forwards its UI events.
 */
package com.calsaren.vpn.feature.common.view_model

import com.calsaren.vpn.feature.common.model.UIEvent

interface EventBase<T: UIEvent> {

    fun onEvent(event: T)

}
