// The start: Robolectric plays the device (see Host). It boots the real App and MainActivity with
// the stand-ins pointed at the data in stubs/ (pom.xml sets the properties), prints the texts that
// the screen shows, then taps, one after another, the texts that -Dtaps lists (separated by ';')
// and prints the screen after each.
package com.calsaren.vpn

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One run plays one session; the pom's system properties choose the data and the taps.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val compose = Host.rule()

    @Test
    fun start() {
        val host = Host(compose)
        // launch settles the app, so the first print shows the screen once it waits.
        host.launch()
        println("== started\n" + host.texts().joinToString("\n"))
        // Entries are trimmed and blanks dropped, so a trailing ';' is harmless, and "Tap to
        // connect; Allow" taps two texts in that order.
        System.getProperty("taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            host.tap(it)
            println("== after tapping \"$it\"\n" + host.texts().joinToString("\n"))
        }
    }
}
