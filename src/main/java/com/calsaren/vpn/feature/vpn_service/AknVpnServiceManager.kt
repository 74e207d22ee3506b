/*
 * Controls the VPN service from app code. getPrepareIntent asks for the system VPN permission.
 * Start and stop send intents tagged with an action to AknVpnService, and Start also carries the
 * location under KEY_VPN_DATA. bindService gives callers the service's AkinVpDataBroadcast, and
 * the connection it returns must be passed to deleteBind to unbind.
 */
package com.calsaren.vpn.feature.vpn_service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.vpn_service.model.LocationVpnData
import com.wireguard.android.backend.GoBackend
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AknVpnServiceManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Returns null when VPN permission is already granted; otherwise the caller must launch this
     * intent first.
     */
    fun getPrepareIntent(): Intent? {
        return GoBackend.VpnService.prepare(context)
    }

    fun startService(locationVpnModel: LocationVpnModel) {
        with(Intent(context, AknVpnService::class.java)) {
            action = AknVpnService.Actions.Start.name
            putExtra(KEY_VPN_DATA, with(LocationVpnData) { locationVpnModel.fromModelToLocationVpnData() })
            // From Android O on, this requires the service to call startForeground shortly after
            // starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(this)
            } else context.startService(this)
        }
    }

    fun serviceIsRunning(): Boolean {
        val serviceName = AknVpnService::class.java.name
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service, so no match is missed because of a size
        // limit.
        for (service in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (service.service.className == serviceName) {
                return true
            }
        }

        return false
    }

    fun stopService() {
        with(Intent(context, AknVpnService::class.java)) {
            action = AknVpnService.Actions.Stop.name
            // Stop is delivered as a start command carrying the Stop action, leaving shutdown to
            // the service itself.
            context.startService(this)
        }
    }

    // Returns null when the service could not be bound.
    fun bindService(onBind: (AkinVpDataBroadcast) -> Unit, disconnected: () -> Unit): ServiceConnection? {
        val connection : ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Any binder other than AknVpnBinder makes this cast throw ClassCastException.
                val aknVpnBinder = service as AknVpnService.AknVpnBinder
                onBind(aknVpnBinder.getService())
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                disconnected()
            }

        }

        val intent = Intent(context, AknVpnService::class.java)
        // Flags 0 omits BIND_AUTO_CREATE, so binding never creates the service itself.
        return if(context.bindService(intent, connection, 0)) connection else null
    }

    fun deleteBind(connection: ServiceConnection) {
        context.unbindService(connection)
    }

    companion object {
        const val KEY_VPN_DATA = "KEY_VPN_DATA"
    }
}
