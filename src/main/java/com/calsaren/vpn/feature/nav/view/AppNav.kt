/*
 * Builds the app's navigation graph, which starts on the splash route and moves forward only
 * through callbacks the screens invoke. Splash goes to terms of use on a first visit and straight
 * to the VPN connection screen otherwise. Agreeing to the terms also leads to the connection
 * screen. Each move pops the screen it leaves, so pressing back never returns to splash or terms.
 */
package com.calsaren.vpn.feature.nav.view

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.calsaren.vpn.feature.connection_vpn.view.ConnectionVpnScreen
import com.calsaren.vpn.feature.nav.model.AppRouting
import com.calsaren.vpn.feature.splash.view.SplashScreen
import com.calsaren.vpn.feature.terms_of_use.view.TermsOfUseScreen

@Composable
fun AppNav() {
    // Remembered so the same controller survives recomposition, and every callback below navigates
    // on it.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = AppRouting.Splash.route
    ) {
        composable(route = AppRouting.Splash.route) {
            SplashScreen(
                wentInFirstTime = {
                    navController.navigate(AppRouting.TermsOfUse.route) {
                        // Setting inclusive to true removes the splash entry itself, not just the
                        // entries above it.
                        popUpTo(route = AppRouting.Splash.route) { inclusive = true }
                    }
                },
                alreadyVisited = {
                    navController.navigate(AppRouting.ConnectionVpn.route) {
                        popUpTo(route = AppRouting.Splash.route) { inclusive = true }
                    }
                }
            )
        }

        composable(route = AppRouting.TermsOfUse.route) {
            TermsOfUseScreen(
                policyAgreed = {
                    navController.navigate(AppRouting.ConnectionVpn.route) {
                        popUpTo(route = AppRouting.TermsOfUse.route) { inclusive = true }
                    }
                }
            )
        }

        composable(route = AppRouting.ConnectionVpn.route) {
            // This destination gets no callbacks, so the graph has no navigation out of it.
            ConnectionVpnScreen()
        }
    }
}
