// The device's part that Robolectric leaves out, for the start and the tests: it launches the app,
// runs the services that the app starts through the real AknVpnService and hands their binder to
// the app's binds, launches the activities that the app starts, and reads and taps the screen.
package com.calsaren.vpn

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import com.calsaren.vpn.feature.app.view.MainActivity
import com.calsaren.vpn.feature.vpn_service.AknVpnService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * Holds the device state for one run: the running AknVpnService's controller, the front activity
 * launched from an intent, MainActivity's scenario and any pending consent request. settle
 * advances all of them in step with the Compose clock.
 */
class Host(private val compose: ComposeTestRule) {
    companion object {
        /**
         * The consent dialog's button texts, as texts returns them and tap accepts them.
         */
        const val ALLOW = "Allow"
        const val DENY = "Deny"

        /** Compose's own test dispatcher would resume the app's effects on Orbit's threads; this one keeps them on the main thread. */
        @OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
        fun rule() = createEmptyComposeRule(StandardTestDispatcher())
    }

    private val app = RuntimeEnvironment.getApplication()
    private val vpnService = ComponentName(app, AknVpnService::class.java)
    private val activityManager = app.getSystemService(ActivityManager::class.java)
    /**
     * Connections already handed the binder. Each connection is told about the service once, until
     * the service stops and the set is cleared.
     */
    private val connected = mutableSetOf<ServiceConnection>()
    /**
     * Null while no AknVpnService runs. It is set by the first start and cleared when the service
     * stops itself.
     */
    var service: ServiceController<AknVpnService>? = null
    /**
     * The last activity other than MainActivity launched from a started intent. texts and tap use
     * it while it is not finishing.
     */
    var activity: ActivityController<out Activity>? = null
    lateinit var main: ActivityScenario<MainActivity>
    /**
     * The pending prepare intent. While it is set, texts shows the dialog and the next tap answers
     * it.
     */
    private var consent: Intent? = null

    fun launch() {
        // A bind with no flags is accepted and waits for the service to run, as on a device;
        // Robolectric would otherwise answer it at once.
        System.setProperty("robolectric.bindRealServices", "true")
        // settle then runs the first frames and any service or activity they start.
        main = ActivityScenario.launch(MainActivity::class.java)
        settle()
    }

    /** Lets the app run until it waits, doing the device's part on the way. */
    fun settle() {
        // Each round advances one frame, idles Compose, then plays the device's part. A start or
        // bind made in one round is answered, and its effects recomposed, in the next; five rounds
        // give chains of such steps room to finish.
        repeat(5) {
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            runStartedServices()
            launchStartedActivities()
            // The pause gives background threads, such as the service taking its server, time to
            // progress before the next round.
            Thread.sleep(50)
        }
        compose.waitForIdle()
    }

    private fun runStartedServices() {
        while (true) {
            // nextStartedService removes each intent it returns, so the loop drains the starts and
            // handles none twice.
            val intent = shadowOf(app).nextStartedService ?: break
            // Robolectric records a bind's intent, which has no action, as started too.
            if (intent.component != vpnService || intent.action == null) continue
            // A start while the service runs reuses its controller, so the running instance
            // receives the new intent.
            val controller = service ?: Robolectric.buildService(AknVpnService::class.java, intent).create()
            // Listed as running, so code that asks ActivityManager for running services finds it.
            shadowOf(activityManager).setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = vpnService }))
            service = controller
            controller.withIntent(intent).startCommand(0, 1)
        }
        service?.let { controller ->
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                shadowOf(activityManager).setServices(emptyList())
                service = null
                connected.clear()
                return
            }
            // The service takes its server on a background coroutine; a client bound before that
            // would read no server, so the bind is answered once the service holds one.
            val deadline = System.currentTimeMillis() + 5_000
            // Waits until reading locationVpn no longer throws, for at most five seconds. After
            // that it answers the bind either way.
            while (runCatching { controller.get().locationVpn }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(10)
            // The same binder goes to every waiting connection.
            val binder = controller.get().onBind(controller.intent)
            // A connection gets the binder only if it is bound, not unbound and not yet answered.
            // connected.add returns false for one already answered and records the new ones.
            shadowOf(app).boundServiceConnections
                .filter { it !in shadowOf(app).unboundServiceConnections && connected.add(it) }
                .forEach { it.onServiceConnected(vpnService, binder) }
        }
    }

    private fun launchStartedActivities() {
        // At most one started activity is handled per call; settle's later rounds pick up any
        // others.
        val intent = shadowOf(app).nextStartedActivity ?: return
        // VpnService.prepare's intent: the system's consent dialog (ShadowVpnService asks by default).
        if (intent.component == null) return run { consent = intent }
        // The class is loaded from the intent's component name and must be an Activity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // MainActivity already runs in main, so intents for it are ignored. Any other type is
        // built, taken to resumed, and becomes the front activity.
        if (type != MainActivity::class.java) activity = Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts of the screen in front: the consent dialog, the launched activity's views, or the Compose screen. */
    fun texts(): List<String> {
        // While consent is pending, the dialog covers the screen, so only its title and buttons
        // are returned.
        if (consent != null) return listOf("Connection request", ALLOW, DENY)
        // A finishing activity no longer counts as in front, so the Compose screen is read
        // instead.
        val front = activity?.get()?.takeUnless { it.isFinishing }
        if (front != null) return views(front.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
        // Reads every Compose root, depth first.
        return compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap(::texts)
    }

    /**
     * A node's own texts come before its children's. An editable node also adds its current input,
     * for example the search field's text.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap(::texts)

    /**
     * Views that are not shown are skipped along with their whole subtrees, because isShown is
     * false when the view or any ancestor is not visible.
     */
    private fun views(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Taps the Compose screen's clickable control of that index, for those that show no text. */
    fun tapButton(index: Int) {
        compose.onAllNodes(hasClickAction())[index].performClick()
        settle()
    }

    /** Taps the control that shows the text, or the text itself inside a longer one; "#n" is tapButton(n), "=text" types text into the text field. */
    fun tap(text: String) {
        // "#n" needs at least one digit; for example "#0" taps the first clickable node.
        if (text.matches(Regex("#[0-9]+"))) return tapButton(text.substring(1).toInt())
        if (text.startsWith("=")) {
            // The single text field is cleared before typing, so "=ger" leaves exactly "ger".
            // onNode fails if no node, or more than one, takes text input.
            compose.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput(text.substring(1)) }
            return settle()
        }
        consent?.let { request ->
            // The system remembers an approval: prepare asks no more.
            if (text == ALLOW) ShadowVpnService.setPrepareResult(null)
            // The answer goes to MainActivity as an activity result. Any text other than ALLOW is
            // answered with RESULT_CANCELED, as Deny is.
            main.onActivity { shadowOf(it).receiveResult(request, if (text == ALLOW) Activity.RESULT_OK else Activity.RESULT_CANCELED, null) }
            consent = null
            return settle()
        }
        val front = activity?.get()?.takeUnless { it.isFinishing }
        if (front != null) {
            // first throws if no shown TextView has exactly this text.
            var view: View = views(front.window.decorView).first { (it as? TextView)?.text?.toString() == text }
            // Climbs to the nearest ancestor with a click listener, so tapping a label inside a
            // clickable layout clicks the layout.
            while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
            view.performClick()
        } else {
            // Substring matching finds a word inside a longer text. The first matching node is
            // used.
            val node = compose.onAllNodes(hasText(text, substring = true)).onFirst()
            val config = node.fetchSemanticsNode().config
            // A node with a click action is clicked. Text that handles taps by position is instead
            // pressed in the middle of the matched part.
            if (config.getOrNull(SemanticsActions.OnClick) != null) node.performClick()
            else {
                val layouts = mutableListOf<TextLayoutResult>()
                // The layout gives the position of each character on screen.
                config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
                // For example, tapping "Tap" in "Tap to connect" gives start 0, and the press
                // lands on the box of character 1 (3 / 2).
                val start = layouts[0].layoutInput.text.text.indexOf(text)
                // The gesture detector runs on the test dispatcher, so each event gets its frame.
                node.performTouchInput { down(layouts[0].getBoundingBox(start + text.length / 2).center) }
                // One frame passes between down and up, so the down event is handled before up
                // arrives.
                compose.mainClock.advanceTimeByFrame()
                node.performTouchInput { up() }
            }
        }
        settle()
    }
}
