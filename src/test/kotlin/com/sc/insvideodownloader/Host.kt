package com.sc.insvideodownloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.sc.insvideodownloader.Activities.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.InstagramServer
import java.io.File

// The app as the tests run it: Robolectric stands in for the device, and Instagram's stand-in from stubs/ serves the
// sample posts, with the base-URL setting pointing at it
object Host {
    /**
     * Relative to the working directory, so the tests must run from the module folder.
     */
    val posts = File("src/test/resources/posts")
    val baseUrl: String

    init {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main thread) by the VM's name, as on a device
        System.setProperty("java.vm.name", "Dalvik")
        // Port 0 takes any free port; nothing here stops the server, so it serves for the rest of
        // the test run.
        baseUrl = "http://localhost:${InstagramServer(posts).start(0)}/"
        System.setProperty("insvideodownloader.baseUrl", baseUrl)
    }
}

val app: Context get() = RuntimeEnvironment.getApplication()

// Starts the manifest's launcher activity, as Android does
fun launch(): MainActivity {
    // Touching the object runs its init once, so the server is up and both properties are set
    // before the activity starts.
    Host
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // asSubclass throws if the manifest's launcher activity is not a MainActivity.
    val activity = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(activity, intent).setup().get()
}

fun copy(text: String) {
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))
}

fun MainActivity.paste(text: String) {
    copy(text)
    findViewById<View>(R.id.btn_paste).performClick()
}

fun postLink(shortcode: String) = "https://www.instagram.com/p/$shortcode/?utm_source=ig_web_copy_link"

// Runs the main looper until the condition holds, while the network and Glide work on their own threads
fun waitFor(condition: () -> Boolean) {
    // 1000 tries at 10 ms each give about ten seconds before the test fails.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
