/*
 * Checks that the clipboard service posts a download notification only when the copied text is a
 * post link, and that tapping it opens the main activity.
 */
package com.sc.insvideodownloader

import android.app.NotificationManager
import com.sc.insvideodownloader.Activities.MainActivity
import com.sc.insvideodownloader.Services.ClipBoardService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClipBoardServiceTest {

    @Test
    fun copyingAPostLinkNotifiesAndOtherTextDoesNot() {
        // Launching the activity starts the service, and its recorded start intent is reused to
        // build and create the service under test.
        val started = shadowOf(launch().application).nextStartedService
        Robolectric.buildService(ClipBoardService::class.java, started).create()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        copy("https://www.instagram.com/sample_user/")
        // A profile link is not a post link, so no notification may appear.
        assertEquals(0, notifications.size())

        copy(postLink("CFtqPicture"))
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.download), shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.click_download), shadowOf(notification).contentText)
        // The notification's tap intent must target the main activity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
