/*
 * Hosts the VPN connection feature by reading the view model's state, reacting to its one-off side
 * effects and switching between the main connection view and the location list through a local
 * navigation graph. Each side effect either navigates, shows a toast or launches the system VPN
 * permission intent. The permission result goes back to the view model as an allow or deny event.
 */
package com.calsaren.vpn.feature.connection_vpn.view

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnEvent
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnRouting
import com.calsaren.vpn.feature.connection_vpn.model.ConnectionVpnSideEffect
import com.calsaren.vpn.feature.connection_vpn.view_model.ConnectionVpnViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun ConnectionVpnScreen(
    connectionVpnViewModel: ConnectionVpnViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()

    // State is collected once here and shared by both destinations, so neither screen has to
    // collect it on its own.
    val state by connectionVpnViewModel.collectAsState()
    val context = LocalContext.current
    // Registered during composition so that it exists before any permission side effect launches
    // it. Any result code other than RESULT_OK, including a dismissed dialog, counts as denied.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) connectionVpnViewModel.onEvent(ConnectionVpnEvent.AllowedEnableVPN) else
            connectionVpnViewModel.onEvent(ConnectionVpnEvent.AllowedDeniedVPN)
    }
    connectionVpnViewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            ConnectionVpnSideEffect.ShowLocationsVpn -> navController.navigate(ConnectionVpnRouting.LocationsVpnRoute.route)
            is ConnectionVpnSideEffect.ShowMessage -> Toast.makeText(
                context,
                sideEffect.text,
                Toast.LENGTH_SHORT
            ).show()

            is ConnectionVpnSideEffect.RequestPermissionVPN -> launcher.launch(sideEffect.intent)
        }
    }


    // The main connection view is the start destination. The locations route is reached only
    // through the ShowLocationsVpn side effect and is left by popping the back stack.
    NavHost(
        navController = navController,
        startDestination = ConnectionVpnRouting.MainConnectionRoute.route
    ) {
        composable(ConnectionVpnRouting.MainConnectionRoute.route) {

            ConnectionVpnContent(state = state, eventBase = connectionVpnViewModel)

        }
        composable(ConnectionVpnRouting.LocationsVpnRoute.route) {
            ListLocationVpnContent(
                stateContent = state,
                event = connectionVpnViewModel,
                onBack = { navController.popBackStack() }
            )
        }
    }

}
