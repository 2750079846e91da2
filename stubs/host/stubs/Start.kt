// The start: runs the app under Robolectric, its host here, against ModServer, and prints what the
// screen shows after each command read from standard input (tap TEXT, scroll, back).
package stubs

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        // As on a device, an intent that no installed app takes fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Host.start()
        while (!Host.top.isFinishing) {
            println("--- " + Host.top.javaClass.simpleName)
            Host.screen().forEach(::println)
            print("> ")
            val line = readLine()?.trim() ?: break
            when {
                line.startsWith("tap ") -> Host.tap(line.removePrefix("tap "))
                line == "scroll" -> Host.scroll()
                line == "back" -> Host.dialog()?.onBackPressed() ?: Host.top.onBackPressed()
                else -> println("Commands: tap TEXT, scroll, back")
            }
            Host.settle()
        }
        println()
    }
}

fun main() {
    JUnitCore.runClasses(Start::class.java).failures.forEach { println(it.trace) }
    exitProcess(0)
}
