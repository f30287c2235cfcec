/*
 * Runs the app's start once and prints the described final screen, asserting nothing;
 * Boolean.getBoolean is true only for the text "true" in any case, so any other value keeps the
 * network on.
 */
package com.brarario.filter

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (README): `mvn -B -q test -Dtest=StartApp` launches the app against the stub content
 * server, with the network on (`-Dstart.offline=true`: with no network), lets the splash run to
 * its end and prints the screen it shows with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        if (!java.lang.Boolean.getBoolean("start.offline")) AppStart.online()
        println(AppStart.describe(AppStart.launch()))
    }
}
