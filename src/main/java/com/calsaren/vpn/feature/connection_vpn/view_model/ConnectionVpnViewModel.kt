/*
 * Drives the VPN connection screen through an Orbit container whose state starts from the stored
 * theme and from whether the VPN service is already running. On creation it binds to the service's
 * data broadcast, follows theme changes while the UI is subscribed, and loads the location list
 * once. UI events map one-to-one onto intents. Connecting needs a selected location, then either
 * starts the service or asks the UI for VPN permission. Two fields, serviceConnection and
 * akinVpDataBroadcastListening, record an active binding and collection; bindToAknVpnDataBroadcast
 * checks them, and clearConnection resets them.
 */
package com.calsaren.vpn.feature.connection_vpn.view_model

import android.content.Context
import android.content.ServiceConnection
import androidx.lifecycle.viewModelScope
import com.calsaren.vpn.R
import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.domain.repos.AppRepos
import com.calsaren.vpn.domain.repos.LocationVpnRepos
import com.calsaren.vpn.feature.common.view_model.AppVM
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnEvent
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnState
import com.calsaren.vpn.feature.subscription.SubManager
import com.calsaren.vpn.feature.vpn_service.AkinVpDataBroadcast
import com.calsaren.vpn.feature.vpn_service.AknVpnServiceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container

@HiltViewModel
class ConnectionVpnViewModel @Inject constructor(
    internal val appRepos: AppRepos,
    private val locationVpnRepos: LocationVpnRepos,
    private val aknVpnServiceManager: AknVpnServiceManager,
    @ApplicationContext internal val context: Context,
    internal val subManager: SubManager,
) : AppVM<ConnectionVpnState, ConnectionVpnSideEffect, ConnectionVpnEvent>() {
    /**
     * Handle to the running broadcast collection; while it is non-null, bindToAknVpnDataBroadcast
     * will not bind again.
     */
    internal var akinVpDataBroadcastListening: Job? = null

    /**
     * The service check runs once, at construction, so reopening the screen while the VPN is up
     * starts in ConnectionToVpn.
     */
    override val container: Container<ConnectionVpnState, ConnectionVpnSideEffect> =
        viewModelScope.container<ConnectionVpnState, ConnectionVpnSideEffect>(
            ConnectionVpnState(
                appTheme = appRepos.singleTheme,
                connectionState =
                    if (aknVpnServiceManager.serviceIsRunning()) {
                        ConnectionVpnState.ConnectionState.ConnectionToVpn
                    } else {
                        ConnectionVpnState.ConnectionState.NotConnect
                    },
            ),
            onCreate = {
                bindToAknVpnDataBroadcast()
                subscribeInAppRepos()
                loadLocations()
            },
        )

    private fun subscribeInAppRepos(): Job =
        intent(registerIdling = false) {
            // The block restarts on each UI subscription and stops when there are no subscribers,
            // so theme updates arrive only while the screen is observed.
            repeatOnSubscription {
                ThemeLaunch(this@ConnectionVpnViewModel, this@intent).launchIn(this)
            }
        }

    internal fun subscribeInAknVpnDataBroadcast(akinVpDataBroadcast: AkinVpDataBroadcast): Job =
        intent(registerIdling = false) {
            // Here this is the Orbit syntax scope, so the call resolves on that scope rather than
            // recursing into this method.
            this.subscribeInAknVpnDataBroadcast(akinVpDataBroadcast)
        }

    private fun loadLocations(): Job =
        intent {
            // Runs only from onCreate, so the list is read once per view model.
            val list = locationVpnRepos.getListLocations()
            reduce(LocationsReducer(list))
        }

    private var serviceConnection: ServiceConnection? = null

    override fun onEvent(event: ConnectionVpnEvent) {
        when (event) {
            is ConnectionVpnEvent.SelectTheme -> selectTheme(event.appTheme)
            is ConnectionVpnEvent.SelectLocationVpn -> selectionLocation(event.locationVpnModel)
            ConnectionVpnEvent.ViewLocations -> viewLocation()
            // ConnectOnToVpn and AllowedEnableVPN share one path, so after permission is granted
            // the selection check and the prepare check run again.
            ConnectionVpnEvent.ConnectOnToVpn -> switchOnConnectToVpn()
            ConnectionVpnEvent.ConnectOffToVpn -> switchOffConnectToVpn()
            ConnectionVpnEvent.AllowedEnableVPN -> switchOnConnectToVpn()
            ConnectionVpnEvent.AllowedDeniedVPN -> allowedDeniedOffConnectToServerState()
        }
    }

    private fun viewLocation(): Job =
        intent {
            ViewLocationIntent().execute(this)
        }

    private fun selectTheme(theme: AppTheme): Job =
        intent {
            appRepos.setTheme(theme)
        }

    private fun allowedDeniedOffConnectToServerState(): Job =
        intent {
            allowedDeniedOffConnectToServerIntent()
        }

    private fun selectionLocation(locationVpnModel: LocationVpnModel): Job =
        intent {
            selectLocationIntent(locationVpnModel, this@ConnectionVpnViewModel)
        }

    private fun switchOnConnectToVpn(): Job =
        intent {
            // Without a selected location, the user gets a message and the state is left
            // untouched.
            if (state.selectedVpn == null) {
                postSideEffect(ConnectionVpnSideEffect.ShowMessage(R.string.choose_vpn))
                return@intent
            }
            // The reducer runs before the permission check, so the state changes even when the
            // flow stops to wait for the permission result; a denial comes back as
            // AllowedDeniedVPN.
            reduce(SwitchOnConnectToVpnReducer)
            val intent = aknVpnServiceManager.getPrepareIntent()
            // A null prepare intent leads to an immediate start, while a non-null one is handed to
            // the UI to launch.
            if (intent == null) {
                aknVpnServiceManager.startService(state.selectedVpn!!)
                // If a binding already exists from onCreate, this call returns without binding a
                // second time.
                bindToAknVpnDataBroadcast()
            } else {
                postSideEffect(ConnectionVpnSideEffect.RequestPermissionVPN(intent))
            }
        }

    private fun switchOffConnectToVpn(): Job =
        intent {
            // Only stops the service; it reduces no state and leaves the binding fields unchanged.
            aknVpnServiceManager.stopService()
        }

    // Binds only once; the bound service hands over its broadcast, which is then listened to.
    private fun bindToAknVpnDataBroadcast(): Job =
        intent {
            // Either field being non-null counts as already connected, so repeated connects or
            // onCreate plus connect never stack bindings.
            if (serviceConnection != null || akinVpDataBroadcastListening != null) return@intent
            serviceConnection =
                aknVpnServiceManager.bindService(
                    AkinVpDataBroadcastListener(this@ConnectionVpnViewModel),
                    ClearConnectionAction(this@ConnectionVpnViewModel),
                )
        }

    internal fun clearConnection() =
        intent {
            // Cancels the collection first, then unbinds, then nulls both fields, so the next
            // bindToAknVpnDataBroadcast is free to bind again.
            akinVpDataBroadcastListening?.cancel()
            akinVpDataBroadcastListening = null
            serviceConnection?.apply {
                aknVpnServiceManager.deleteBind(this)
            }
            serviceConnection = null
        }

    override fun onError(error: Throwable) {
    }

    override fun onCleared() {
        // Releases the binding when the view model goes away. viewModelScope is already
        // cancelled here: that ends the broadcast collection, but an intent would never run.
        serviceConnection?.let { aknVpnServiceManager.deleteBind(it) }
        super.onCleared()
    }
}
