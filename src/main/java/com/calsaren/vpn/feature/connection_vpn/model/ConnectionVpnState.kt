/*
 * Immutable snapshot of the connection screen; the list, selection, speeds and search text default
 * to empty, null, zero and blank.
 */
package com.calsaren.vpn.feature.connection_vpn.model

import com.calsaren.vpn.domain.model.AppTheme
import com.calsaren.vpn.domain.model.LocationVpnModel
import com.calsaren.vpn.feature.common.model.UIState

data class ConnectionVpnState(
    val appTheme: AppTheme,
    val connectionState: ConnectionState,
    val listVpn: List<LocationVpnModel> = emptyList(),
    val selectedVpn: LocationVpnModel? = null,
    val downloadSpeed: Long = 0L,
    val uploadSpeed: Long = 0L,
    val searchLocation: String = ""
) : UIState() {

    /**
     * Divides the raw speed by 1024 squared; for example, 3145728 becomes 3.0.
     */
    val downloadSpeedMBInS: Float get() = downloadSpeed.toFloat() / (1024f * 1024f)
    val uploadSpeedMBInS: Float  get() = uploadSpeed.toFloat() / (1024f * 1024f)

    /**
     * Exactly one of the three flags is true, because each is a type check on the current phase;
     * only Connect carries an IP address.
     */
    sealed class ConnectionState {
        val isNotConnect get() = this is NotConnect
        val isConnectionToVpn get() = this is ConnectionToVpn
        val isConnect get() = this is Connect

        object NotConnect : ConnectionState()
        object ConnectionToVpn : ConnectionState()
        class Connect(
            val ipAddress: String
        ) : ConnectionState()
    }
}
