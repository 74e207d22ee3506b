/*
 * Base view model that combines an Orbit container host with event handling; subclasses must
 * supply the container, onEvent and onError.
 */
package com.calsaren.vpn.feature.common.view_model

import androidx.lifecycle.ViewModel
import com.calsaren.vpn.feature.common.model.UIEvent
import com.calsaren.vpn.feature.common.model.UISideEffect
import com.calsaren.vpn.feature.common.model.UIState
import org.orbitmvi.orbit.ContainerHost

abstract class AppVM<S : UIState, SF : UISideEffect, E : UIEvent> : ViewModel(),
    ContainerHost<S, SF>,
    EventBase<E> {

    protected abstract fun onError(error: Throwable)

}
