// Stand-in for the Android host, whose part Robolectric leaves to its caller: it starts the
// activities and services that the app asks for, closes finished activities, and reads and taps
// the screen. The app talks to ModServer.
package stubs

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvovo.sample.MainActivity
import com.melvovo.sample.RestApi
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@Suppress("UNCHECKED_CAST")
object Host {
    val server by lazy { ModServer() }
    val activities = ArrayList<ActivityController<*>>()
    val top get() = activities.last().get() as Activity

    /** Starts the app afresh, its traffic check at [tds]. */
    fun start(tds: String = server.url + "/B8BGZT") {
        RestApi.BASE_URL = server.url
        RestApi.TDS = tds
        activities.clear()
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        settle()
    }

    fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Runs the app until the screen stays the same for a second. */
    fun settle() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var shown = ""
        var still = 0
        while (still++ < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            while (app.peekNextStartedActivity()?.component != null) launch(app.nextStartedActivity)
            app.nextStartedService?.let {
                val type = Class.forName(it.component!!.className) as Class<Service>
                Robolectric.buildService(type, it).create().startCommand(0, 1)
            }
            while (activities.size > 1 && top.isFinishing) {
                activities.removeLast().pause().stop().destroy()
                dialog()?.dismiss() // it goes with its activity
            }
            val now = screen().toString()
            if (now != shown) {
                shown = now
                still = 0
            }
            Thread.sleep(50)
        }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun shown(view: View): List<View> = if (!view.isShown) emptyList() else listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /** What shows, the activity's views first, then the dialog's. */
    fun views() = shown(top.window.decorView) + (dialog()?.window?.decorView?.let(::shown) ?: emptyList())

    fun screen() = views().mapNotNull {
        if (it is ImageView && it.drawable != null) "[image]" else (it as? TextView)?.text?.toString()?.ifEmpty { null }
    }

    fun tap(text: String) = views().lastOrNull { it is TextView && it.text.toString() == text }?.performClick()
        ?: println("Nothing shows \"$text\"")

    fun scroll() = views().filterIsInstance<RecyclerView>().first().scrollBy(0, 100000)
}
