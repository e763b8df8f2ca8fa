package com.sc.insvideodownloader

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.sc.insvideodownloader.Activities.MainActivity
import com.sc.insvideodownloader.Services.ClipBoardService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.setStaticField
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Shortcuts to the screen's views, looked up again on each read.
     */
    private val MainActivity.link get() = findViewById<EditText>(R.id.et_link)
    private val MainActivity.preview get() = findViewById<ImageView>(R.id.iv_post)
    private val MainActivity.play get() = findViewById<View>(R.id.iv_play)
    private val MainActivity.download get() = findViewById<View>(R.id.btn_download)

    /**
     * The preview counts as loaded once its ImageView has a drawable.
     */
    private fun MainActivity.waitForPreview() = waitFor { preview.drawable != null }

    // The files in a MediaStore collection: name and folder, with their bytes
    private fun saved(collection: Uri): List<Pair<String, ByteArray>> {
        // Column order matters: index 0 is the id, 1 the folder, 2 the name, as read below.
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME)
        return app.contentResolver.query(collection, columns, null, null, null)!!.use { row ->
            generateSequence { if (row.moveToNext()) row else null }.map {
                val bytes = app.contentResolver.openInputStream(ContentUris.withAppendedId(collection, it.getLong(0)))!!.use { it.readBytes() }
                // A row in folder Pictures/ named a.jpg reads as Pictures/a.jpg, the form the
                // tests compare against.
                File(it.getString(1), it.getString(2)).path to bytes
            }.toList()
        }
    }

    @Test
    fun startsFromTheLauncherWithItsLayoutAndTheClipboardService() {
        val activity = launch()
        assertEquals(app.getString(R.string.app_name), activity.supportActionBar?.title.toString())
        assertEquals(View.VISIBLE, activity.link.visibility)
        // Each custom button keeps its label in cb_tv and its icon in cb_iv.
        for ((button, text) in listOf(R.id.btn_paste to "Paste", R.id.btn_download to "Download", R.id.btn_clear to "Clear", R.id.iv_play to "Play")) {
            assertEquals(text, activity.findViewById<View>(button).findViewById<TextView>(R.id.cb_tv).text)
            assertNotNull(activity.findViewById<View>(button).findViewById<ImageView>(R.id.cb_iv).drawable)
        }
        val service = shadowOf(activity.application).nextStartedService
        assertEquals(ClipBoardService::class.java.name, service.component?.className)
    }

    @Test
    fun pastedPostLinkShowsItsPictureAndTheDownloadButton() {
        val activity = launch()
        activity.paste(postLink("CFtqPicture"))
        // A loading dialog shows while the post is fetched and is dismissed once the picture
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.waitForPreview()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val picture = (activity.preview.drawable as BitmapDrawable).bitmap
        assertEquals(64 to 48, picture.width to picture.height)
        // The link is shown without its query string and trailing slash.
        assertEquals("https://www.instagram.com/p/CFtqPicture", activity.link.text.toString())
        assertEquals(View.GONE, activity.play.visibility)
        assertEquals(View.VISIBLE, activity.download.visibility)
        // Tapping a picture preview must not reveal the video view.
        activity.preview.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vv_post).visibility)
    }

    @Test
    fun otherTextAndPrivatePostsGiveToasts() {
        val activity = launch()
        activity.paste("https://www.instagram.com/sample_user/")
        // A non-post link is rejected at once with a toast and no loading dialog.
        assertEquals(app.getString(R.string.not_post), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        activity.paste(postLink("CPrivate123"))
        // The private-account toast arrives only after a network round trip, hence the wait.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.private_account) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, activity.preview.visibility)
    }

    @Test
    fun postLinkOnTheClipboardIsFetchedOnResume() {
        // Copied before launch, so the activity picks the link up from the clipboard on its own
        // when it resumes.
        copy(postLink("CFtqVideo01"))
        val activity = launch()
        activity.waitForPreview()
        // A video post shows the play button over its preview.
        assertEquals(View.VISIBLE, activity.play.visibility)
        assertEquals("https://www.instagram.com/p/CFtqVideo01", activity.link.text.toString())
    }

    @Test
    fun clearButtonShowsWithTextAndEmptiesTheLink() {
        val activity = launch()
        val clear = activity.findViewById<View>(R.id.btn_clear)
        // Clear stays hidden while the link is empty and follows the text as it changes.
        assertEquals(View.GONE, clear.visibility)
        activity.link.setText("https://www.instagram.com/p/CFtqPicture")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals("", activity.link.text.toString())
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun downloadAsksForStorageThenSavesThePictureIntoPictures() {
        val activity = launch()
        activity.paste(postLink("CFtqPicture"))
        activity.waitForPreview()
        activity.download.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in request.requestedPermissions)
        assertEquals(emptyList<Any>(), saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))

        // Answers the pending request, giving write the chosen result and granting every other
        // requested permission.
        fun answer(write: Int) = activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == Manifest.permission.WRITE_EXTERNAL_STORAGE) write else PackageManager.PERMISSION_GRANTED }.toIntArray())
        answer(PackageManager.PERMISSION_DENIED) // reading allowed, writing refused: no new request, nothing saved
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(emptyList<Any>(), saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))

        // Granting in the shadow as well as in the answer lets any permission check the app makes
        // also pass.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        answer(PackageManager.PERMISSION_GRANTED)
        val (file, bytes) = saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).single()
        // The saved name is the numeric media id the server reports for CFtqPicture, with the
        // picture's extension.
        assertEquals("Pictures/2408767161447672542.jpg", file)
        // A JPEG starts with bytes FF D8; masking with 0xFF reads them as unsigned.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        assertEquals(app.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun downloadSavesTheVideoBytesIntoMovies() {
        // Write permission is granted up front, so Download saves without asking.
        shadowOf(app as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        copy(postLink("CFtqVideo01"))
        val activity = launch()
        activity.waitForPreview()
        activity.download.performClick()
        // Video bytes come over the network, so the test waits for the saved toast.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_saved) }
        val (file, bytes) = saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).single()
        assertEquals("Movies/2408767573777354037.mp4", file)
        assertArrayEquals(File(Host.posts, "sample_user/CFtqVideo01.mp4").readBytes(), bytes)

        // Below Android 10 the file goes straight into the public folder, and is registered once written
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to Android 9 to take the older path, and restored in finally so later
        // tests see the real level.
        setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            activity.download.performClick()
            // The completed-download count tells when the older path has finished.
            waitFor { downloads.completedDownloadsCount == 1 }
        } finally {
            setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertArrayEquals(bytes, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "2408767573777354037.mp4").readBytes())
        assertEquals(bytes.size.toLong(), downloads.getCompletedDownload(0).length)
    }

    @Test
    fun tappingTheVideoPlaysItInPlaceWithAControllerOnceSized() {
        copy(postLink("CFtqVideo01"))
        val activity = launch()
        activity.waitForPreview()
        // Play swaps the preview and play button for the video view, streaming from the server's
        // media address.
        activity.play.performClick()
        val video = activity.findViewById<VideoView>(R.id.vv_post)
        assertEquals(View.GONE, activity.preview.visibility)
        assertEquals(View.GONE, activity.play.visibility)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals("${Host.baseUrl}media/sample_user/CFtqVideo01.mp4", shadowOf(video).videoPath)

        val player = MediaPlayer()
        // Fires the prepared callback by hand; the controller is attached only once a size change
        // is reported, as the next checks show.
        shadowOf(video).onPreparedListener.onPrepared(player)
        assertNull(getField(video, "mMediaController"))
        // Reads the size listener the view set on the player and reports 48 by 64 to it.
        getField<MediaPlayer.OnVideoSizeChangedListener>(player, "mOnVideoSizeChangedListener").onVideoSizeChanged(player, 48, 64)
        assertNotNull(getField(video, "mMediaController"))
    }
}
