/*
 * User actions on the terms screens: agree and continue, exit, or open one of the two documents
 * named by the nested enum.
 */
package com.calsaren.vpn.feature.terms_of_use.model

import com.calsaren.vpn.feature.common.model.UIEvent

sealed class TermsOfUseEvent : UIEvent() {
    object AgreeAndContinue : TermsOfUseEvent()
    object Exit : TermsOfUseEvent()

    class OpenInformation(val typeInformation: TypeInformation) : TermsOfUseEvent() {
        enum class TypeInformation {
            TermsOfService, PrivacyPolicy
        }
    }
}
