/*
 * Runs the terms-of-use flow inside its own navigation host, which starts on the main policy route
 * and lets the view model drive every move through Orbit side effects. The view model emits one of
 * four side effects. The collector below turns each one into finishing the activity, calling the
 * caller's agreement callback, or pushing a document route onto a local back stack. Both document
 * routes render InformationContent with fixed inline text and pop back to the main route when back
 * is pressed. The nav controller is remembered by this composable, so the back stack lasts only
 * while this screen stays in composition.
 */
package com.calsaren.vpn.feature.terms_of_use.view

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseRouting
import com.calsaren.vpn.feature.terms_of_use.model.TermsOfUseSideEffect
import com.calsaren.vpn.feature.terms_of_use.view_model.TermsOfUseViewModel
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * The model defaults to hiltViewModel(), which is called outside the NavHost and so is scoped to
 * the enclosing ViewModelStoreOwner rather than to any route below. The required policyAgreed
 * parameter comes after the defaulted one, so callers pass it by name or as a trailing lambda.
 */
@Composable
fun TermsOfUseScreen(
    model: TermsOfUseViewModel = hiltViewModel(),
    policyAgreed: () -> Unit,
) {
    // The remembered controller survives recomposition; without remember, every recomposition
    // would rebuild navigation at the start route and drop an open document. It is separate from
    // any outer controller, so pushes and pops here never touch an enclosing graph.
    val navController = rememberNavController()
    // Read during composition, because LocalContext can only be accessed inside a composable and
    // not inside the side-effect handler.
    val context = LocalContext.current
    // The safe cast yields null when the composition's context is not an Activity, for example a
    // wrapping context. In that case ExitApp does nothing, because the call below uses ?.
    val activity = context as? Activity

    // Side effects are one-shot events and are not held in view model state. A document route
    // pushed here therefore lives only in this controller's back stack, and the view model cannot
    // tell which route is showing.
    model.collectSideEffect {
        // Each branch matches a side effect by equality rather than with is, so these cases are
        // single values, not types carrying data.
        when (it) {
            // finish() closes only this activity; whether the whole app goes away depends on what
            // else is on the task's activity stack.
            TermsOfUseSideEffect.ExitApp -> activity?.finish()
            // Agreement is handed back to the caller; this screen does not navigate away or finish
            // anything itself on this effect.
            TermsOfUseSideEffect.PolicyAgreed -> policyAgreed()
            // navigate() without single-top options pushes a new entry every time. Two
            // ShowPrivacyPolicy effects in a row stack two copies, and the user needs two back
            // presses to reach the main route again.
            TermsOfUseSideEffect.ShowPrivacyPolicy -> navController.navigate(TermsOfUseRouting.PrivacyPolicyRoute.route)
            // Same push behaviour as the privacy route: repeated ShowTermsOfService effects stack
            // duplicate entries above the main route.
            TermsOfUseSideEffect.ShowTermsOfService -> navController.navigate(TermsOfUseRouting.TermsOfServiceRoute.route)
        }
    }

    // The start destination sits at the bottom of this host's back stack. A system back press
    // there is not consumed by this controller and falls through to back handling outside the
    // host.
    NavHost(navController, TermsOfUseRouting.MainPolicyRoute.route) {
        // The route strings come from TermsOfUseRouting and must match exactly what the navigate
        // calls above use, or navigation to them fails at runtime.
        composable(TermsOfUseRouting.MainPolicyRoute.route) {
            // The same model instance is passed down, so actions on the main content emit side
            // effects into the collector above. Passing a different instance would break that
            // loop.
            MainPolicyContent(model)
        }

        // Reached only through the ShowPrivacyPolicy side effect; it is a plain string route with
        // no arguments.
        composable(TermsOfUseRouting.PrivacyPolicyRoute.route) {
            // The title and body are hardcoded strings rather than resources, so they are not
            // localized. lastUpdatedDate is passed separately from the body, whose closing section
            // repeats the same date, so an edit must change both. Sections are plain paragraphs
            // split by newline pairs with headings on their own lines, because InformationContent
            // receives no markup. The onBackPressed callback pops this entry to reveal the main
            // route; popBackStack's Boolean result is ignored.
            InformationContent(
                title = "Privacy Policy",
                lastUpdatedDate = "August 20, 2023",
                body = "In this policy, we describe how we are processing your personal data as a data controller." +
                        "\n\n" +
                        "Policy overview" +
                        "\n\n" +
                        "Our underlying policy is that we want you to remain anonymous when using our service. It is therefore our policy to never store any activity logs or metadata and to have as minimal data retention as possible. However, in some situations we might process your personal data if you, for example, are sending an e-mail or reporting a problem. In those cases, we might process your personal data. Also, if you use our service for illegal purposes, we have every right to restrict access to our service."
                        + "\n\n" +
                        "Support and problem report" +
                        "\n\n" +
                        "Support by e-mail: your e-mail address and other information which you have written in the e-mail. Problem reported by the app/client: (program logs, email, IP-addresses and sensitive path are removed). Please refrain from entering any personal data when reporting a problem by the app/client." +
                        "\nProcessing of e-mails and problem reports via our social media and email are made for the purpose of answering questions, resolve problems, and provide general support to customers. The processing is necessary for the purpose of the legitimate interests where such interest overrides your rights to your personal data.\n" +
                        "After \"solving\" or \"closing\" a support case/problem report, all related emails/problem reports are archived (removed from the inbox). After six months, all emails/problem reports sent to our support address are automatically, permanently erased (from inbox, deleted items, sent items, trash, and archives)." +
                        "\n\n" +
                        "Third-party recipients" +
                        "\n\n" +
                        "Your personal data will only be shared with third party suppliers who are performing services on our behalf and for the purposes stated above." +
                        "\n\n" +
                        "Is any transfer made to a third country?" +
                        "\n\n" +
                        "No. We only store your personal data within the EU/EEA. If transfer to a third country occurs in exceptional cases, we will ensure that there is a legal basis for such a transfer and provide you with necessary information.\n\n"+
                        "Age restriction"+
                        "\n\n"+
                        "In accordance with the Children's Online Privacy Protection Act (COPPA) and related regulations, we do not knowingly collect or store any personal information from children under the age of 13.\n\n"+
                        "Advertising"+
                        "\n\n"+
                        "We ensure that we do not target any personal information based on these ads. Although you opt in to use the free, advertising-supported VPN services, we won't share the advertisers any your personal information or any usage information without your prior consent.\n"+
                        "\n" +
                        "Notwithstanding the foregoing, these advertising partners may set and access their own cookies, pixel tags, and similar technologies on our services, and they may otherwise collect or have access to information about you which they may collect over time and across different online services.\n"+
                        "\n" +
                        "To learn more about these programs, please visit:\n" +
                        "AdMob: https://policies.google.com/privacy"+
                        "\n\n"+
                        "Updates"+
                        "\n\n"+
                        "This Privacy Policy was updated August 20, 2023. This Privacy policy may be updated and, in such case, a new version will be published on provider.example website.\n",
                onBackPressed = { navController.popBackStack() },
            )
        }

        // This route mirrors the privacy policy route. It is reached only through the
        // ShowTermsOfService side effect and returns to the main route on back.
        composable(TermsOfUseRouting.TermsOfServiceRoute.route) {
            // The text follows the same layout rules as the privacy route: headings and paragraphs
            // are separated only by "\n" and "\n\n", and list items are lines starting with a
            // hyphen rather than structured elements. The update date also appears both in
            // lastUpdatedDate and in the body's final section, so the two must be kept in step.
            // Popping on back returns to whatever entry lies beneath, which is the main route
            // unless duplicates were pushed.
            InformationContent(
                title = "Terms of Service",
                lastUpdatedDate = "August 20, 2023",
                body = "These Terms of Service, together with the Privacy Policy, govern the use of and access to the various services we offer, our website, applications (including mobile and web versions), and all content and software related to our services.\n" +
                        "\n" +
                        "Acceptance of the terms\n" +
                        "\n" +
                        "By using and/or accessing the Services, you agree, on your behalf or on behalf of those you represent, to comply with and be bound by these Terms and the Privacy Policy in their entirety, including being responsible for any costs associated with your use Services. Some sections of these Terms or the Privacy Policy may not apply to your particular use of the Services. Thus, if you do not agree with any part of the Agreement applicable to you, you may not use our services.\n" +
                        "\n" +
                        "Acceptable use policy\n" +
                        "\n" +
                        "Our Services can be accessed from anywhere in the world, so you are responsible for assessing whether your use of the Services complies with applicable laws and regulations. You may not be able to access the Services if you are located in any of the countries where using, accessing or subscribing to the Services violates our Export Control Policy.\n" +
                        "We require that you do not abuse our service. To protect the services from misuse or use to the detriment of anyone, Acme Tunnel reserves the right to take appropriate action when our services are used in violation of these Terms and applicable law.\n" +
                        "\n" +
                        "By using our services, you agree not to:\n" +
                        "\n" +
                        "- Send or transmit unsolicited advertising or content (ie \"spam\") through our service.\n" +
                        "\n" +
                        "- Submit, post or transmit through our service any content that is illegal, hateful, threatening, offensive, misleading or defamatory; violates the intellectual property rights of \"Acme Tunnel\" or third parties; invades privacy; or incites violence or any unlawful conduct.\n" +
                        "\n" +
                        "- Upload, download, publish, reproduce or distribute any content protected by copyright or any other proprietary right without first obtaining permission from the owner/licensor of the proprietary content.\n" +
                        "\n" +
                        "-Upload, download, post, reproduce or distribute any content that includes sexual or explicit images of minors, or content that is similarly restricted/prohibited in your country.\n" +
                        "\n" +
                        "Attempting to access, verify, or connect to computing devices without proper authorization (ie, any form of “hacking”).\n" +
                        "\n" +
                        "Age of the user\n" +
                        "\n" +
                        "By using our Services, you represent that you are at least 18 years of age. You understand that the Internet may contain information that may be offensive, illegal in various jurisdictions, or may be inappropriate for a certain age, and that \"Acme Tunnel\" is not responsible for the discovery and removal of such information.\n" +
                        "\n" +
                        "Third party websites\n" +
                        "\n" +
                        "\"Acme Tunnel\" may provide you with third party content or links to third party websites. Acme Tunnel is not responsible for the availability of content provided by third parties as they are not under the control or supervision of Acme Tunnel and they may have different terms of use and policies. Your access through our services to any website, service or content provided by third parties does not indicate any relationship between \"Acme Tunnel\" and such third parties.\n" +
                        "\n" +
                        "Disclaimer\n" +
                        "\n" +
                        "We will strive to prevent interruptions to our service. We make no warranty that the services will meet your requirements or that they will be uninterrupted, timely, secure or error-free, or that defects, if any, will be corrected. You acknowledge that you are accessing the Site and/or Services at your own risk and discretion.\n" +
                        "VPN service coverage, speed, server locations and quality may vary. \"Acme Tunnel\" will attempt to make the services available at all times. However, services may not be available due to a number of factors beyond our control, including, but not limited to, emergencies; failures of third-party services; transmission, equipment or network problems or limitations, interference or signal strength; and may be interrupted, rejected, limited or reduced.\n" +
                        "\n" +
                        "Limitation of Liability\n" +
                        "\n" +
                        "To the maximum extent permitted by applicable law, \"Acme Tunnel\" shall not be liable and will not be liable to any user or other person for any loss or damage.\n" +
                        "Under no circumstances will \"Acme Tunnel\" be liable for any direct, special, indirect, consequential or incidental damages, or for any other loss or damage of any kind, even if they have been advised of such possibility. The foregoing does not apply to the extent that it is prohibited by applicable law.\n" +
                        "\n" +
                        "In the event of disputes\n" +
                        "\n" +
                        "In case of disputes and questions from the user, he send an email to contact@provider.example. The parties will take all measures to resolve disputes and disagreements.\n" +
                        "\n" +
                        "Update of terms\n" +
                        "\n" +
                        "Acme Tunnel may update these Terms from time to time without notice. Unless otherwise specified by us, each update of the Terms shall be effective upon posting of the amended Terms on the Site. If you continue to use the Services after these changes become effective, you agree to be bound by the revised Terms. The current version of the Terms is available on the Website. You understand and agree that it is your responsibility to review these Terms from time to time to stay current with current rules and obligations.\n"+
                        "\n" +
                        "Updates\n" +
                        "\n" +
                        "This Terms of Service was updated August 20, 2023. This Terms of Service may be updated and, in such case, a new version will be published on provider.example website.\n",
                onBackPressed = { navController.popBackStack() },
            )
        }
    }
}
