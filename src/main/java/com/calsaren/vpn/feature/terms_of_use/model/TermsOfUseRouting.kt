/*
 * Navigation destinations of the terms flow, each a singleton that passes its fixed route string
 * to RoutingBase.
 */
package com.calsaren.vpn.feature.terms_of_use.model

import com.calsaren.vpn.feature.common.model.RoutingBase

sealed class TermsOfUseRouting(route: String) : RoutingBase(route) {
    object MainPolicyRoute : TermsOfUseRouting("main_policy_route")
    object TermsOfServiceRoute : TermsOfUseRouting("terms_of_service_route")
    object PrivacyPolicyRoute : TermsOfUseRouting("privacy_policy_route")
}
