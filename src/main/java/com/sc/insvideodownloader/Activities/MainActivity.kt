/*
 * Handles Instagram post links: it pulls a post shortcode from the clipboard or the text field,
 * fetches the post's info with Retrofit, shows its display image through Glide, records a Post
 * through SharedHelper, and saves the picture or video to shared storage. The last successful
 * response is kept in mGetPostInfoResponsee. The display, download, save and playback steps all
 * read it, so they act on whichever post was fetched last. The image path also depends on
 * imageBitmap, which is filled asynchronously by the Glide target before the download button can
 * turn it into JPEG bytes.
 */
package com.sc.insvideodownloader.Activities

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sc.insvideodownloader.Enums.GraphType
import com.sc.insvideodownloader.Models.GetPostInfoResponsee
import com.sc.insvideodownloader.Models.Post
import com.sc.insvideodownloader.R
import com.sc.insvideodownloader.Services.ClipBoardService
import com.sc.insvideodownloader.Utils.DialogUtil
import com.sc.insvideodownloader.Utils.SharedHelper
import com.sc.insvideodownloader.WebService.ApiClient
import com.sc.insvideodownloader.WebService.ApiInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_main.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {

    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult only
     * reacts to results carrying this value.
     */
    val PERMISSION_CODE = 42042

    /**
     * Null until the first successful fetch; a 404, a failed call or another error code leaves the
     * previous post in place.
     */
    var mGetPostInfoResponsee: GetPostInfoResponsee? = null
    /**
     * Mutable copy of the loaded display image. It is recycled once it has been compressed, and
     * later download taps skip compression because of the isRecycled check.
     */
    var imageBitmap: Bitmap? = null
    /**
     * JPEG bytes kept after the bitmap is recycled, so repeated download taps save the same bytes
     * again.
     */
    var imageByteArray: ByteArray? = null
    var uri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.setTitle(
            HtmlCompat.fromHtml(
                "<font color='#746E66'>${getString(R.string.app_name)}</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        startService(Intent(this, ClipBoardService::class.java))
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground. An empty clipboard returns null quietly, while
        // any other non-post text shows the not-post toast each time.
        handleShortCode(getClipboardText())?.let {
            getPostInfo(it)
        }
    }

    private fun setupViews() {
        btn_download.setOnClickListener {

            // Only the write permission is checked. If it is missing, both permissions are
            // requested and the click is replayed from onRequestPermissionsResult when write is
            // granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSION_CODE
                )
            } else {

                // Only GraphVideo goes through a network download. Every other type, including no
                // fetched post at all, takes the image path.
                if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.typename == GraphType.GraphVideo) {
                    download()
                } else {
                    // Compresses at quality 100 once and then recycles the bitmap. Without the
                    // cached array a second tap would have nothing to save.
                    if (imageBitmap != null && imageBitmap?.isRecycled == false) {
                        val stream = ByteArrayOutputStream()
                        imageBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        val byteArray = stream.toByteArray()
                        imageBitmap?.recycle()
                        imageByteArray = byteArray
                    }
                    // If no bitmap was ever converted, an empty array is passed on.
                    saveFile(imageByteArray ?: byteArrayOf())

                }
                // Emptying the clipboard keeps onResume from fetching the same link again after
                // the download.
                clearClipboardText()
            }
        }

        btn_paste.setOnClickListener {
            val clipboardText = getClipboardText()
            et_link.setText(clipboardText)
            // The field text is parsed rather than the clipboard value directly. getPostInfo then
            // overwrites the field with the canonical link.
            et_link.text?.toString().orEmpty().let { handleShortCode(it) }?.let { getPostInfo(it) }
        }
        btn_clear.setOnClickListener {
            et_link.setText("")
        }

        // One listener serves both the thumbnail and the play icon, and it does nothing for
        // non-video posts.
        val clickListener = View.OnClickListener {
            if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.isVideo == true) {
                startVideo()
            }
        }
        iv_post.setOnClickListener(clickListener)
        iv_play.setOnClickListener(clickListener)
        et_link.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds text.
                if (s.isNullOrEmpty()) {
                    btn_clear.visibility = View.GONE
                } else {
                    btn_clear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    // Extracts the post shortcode from an Instagram post link, or null if the link is not a post
    private fun handleShortCode(link: String): String? {
        Log.d("link", link)
        if (link.isEmpty()) {
            return null
        }
        if (link.contains("https://www.instagram.com/p/")) {
            try {
                return link.split("https://www.instagram.com/p/")[1].split("/")[0]
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.not_post), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.not_post), Toast.LENGTH_SHORT).show()
        }
        return null
    }

    private fun getClipboardText(): String {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read. A clip with no text gives an empty string, which
        // handleShortCode turns into null without a toast.
        val item = clipboard.primaryClip?.getItemAt(0)?.text ?: ""
        return item.toString()
    }

    private fun clearClipboardText() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Overwrites the clip with empty plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    }

    private fun getPostInfo(shortCode: String) {
        // Setting the text here also fires the TextWatcher, which shows the clear button.
        et_link.setText("https://www.instagram.com/p/$shortCode")
        // The dialog is dismissed in both callbacks, so every outcome closes it.
        val loading: Dialog = DialogUtil().showLoading(this)
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        val getPostInfo = apiService.getPostInfo(shortCode)
        getPostInfo.enqueue(object : Callback<GetPostInfoResponsee> {
            override fun onResponse(
                call: Call<GetPostInfoResponsee>,
                response: Response<GetPostInfoResponsee>
            ) {
                loading.dismiss()
                // A 404 is reported as a private account. Other unsuccessful codes only close the
                // dialog.
                if (response.code() == 404) {
                    Toast.makeText(
                        this@MainActivity,
                        getString(R.string.private_account),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (response.isSuccessful) {
                    // Stored before the Post is built, because showDisplay and the download paths
                    // read this field rather than the local copy.
                    mGetPostInfoResponsee = response.body()
                    val post = response.body()?.graphql?.shortcodeMedia

                    val post2 = Post()
                    post2.type = post?.typename
                    post2.displayUrl = post?.displayUrl
                    post2.ownerUsername = post?.owner?.username
                    post2.ownerProfileImage = post?.owner?.profilePicUrl

                    // Only the first caption edge becomes the caption.
                    val edges = post?.edgeMediaToCaption?.edges
                    if (!edges.isNullOrEmpty()) {
                        post2.caption = edges[0].node?.text
                    }

                    post2.shortCode = post?.shortcode
                    // The fetch time is used here, not the post's own time.
                    post2.date = Calendar.getInstance().timeInMillis

                    // Images take the last display resource. Types other than image and video
                    // leave url unset.
                    if (post?.typename == GraphType.GraphImage) {
                        post2.url = post.displayResources?.lastOrNull()?.src
                    } else if (post?.typename == GraphType.GraphVideo) {
                        post2.url = post.videoUrl
                    }
                    SharedHelper(this@MainActivity).addPost(post2)

                    // Resets any video left playing from an earlier post.
                    iv_play.visibility = View.GONE
                    vv_post.visibility = View.GONE

                    showDisplay()
                }
            }

            override fun onFailure(call: Call<GetPostInfoResponsee>, t: Throwable) {
                loading.dismiss()
            }
        })
    }

    private fun showDisplay() {
        iv_post.visibility = View.VISIBLE
        btn_download.visibility = View.VISIBLE
        if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.isVideo == true) {
            iv_play.visibility = View.VISIBLE
        }

        Glide.with(this)
            .asBitmap()
            .load(mGetPostInfoResponsee?.graphql?.shortcodeMedia?.displayUrl.orEmpty())
            .into(object : CustomTarget<Bitmap?>() {
                // Glide owns the delivered bitmap and may recycle it when the load is cleared. A
                // mutable copy is kept so the download path can compress and recycle its own
                // bitmap independently.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    imageBitmap = resource.copy(resource.config, true)
                    iv_post.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun download() {
        // Falls back to an empty URL when no post has been fetched.
        val videoUrl = mGetPostInfoResponsee?.graphql?.shortcodeMedia?.videoUrl.orEmpty()
        val loading: Dialog = DialogUtil().showLoading(this)
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        val download = apiService.download(videoUrl)
        download.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                loading.dismiss()
                if (response.isSuccessful && response.body() != null) {
                    // bytes() reads the whole body into memory inside the callback, which Retrofit
                    // on Android delivers on the main thread.
                    saveFile(response.body()?.bytes() ?: byteArrayOf())
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                loading.dismiss()
            }
        })
    }

    /**
     * Chooses folder, extension and MIME type from the post type. Example: a video with id "123"
     * becomes "123.mp4" under Movies, while any other type becomes "<id>.jpg" under Pictures. A
     * missing id gives "noname".
     */
    fun saveFile(bytes: ByteArray) {
        val loading: Dialog = DialogUtil().showLoading(this)
        val type =
            if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.typename == GraphType.GraphVideo) Environment.DIRECTORY_MOVIES
            else Environment.DIRECTORY_PICTURES
        val ext = if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.typename == GraphType.GraphVideo) "mp4" else "jpg"
        val mimeType =
            if (mGetPostInfoResponsee?.graphql?.shortcodeMedia?.typename == GraphType.GraphVideo) "video/mp4" else "image/jpeg"
        val id = mGetPostInfoResponsee?.graphql?.shortcodeMedia?.id ?: "noname"

        var stream: OutputStream? = null
        var uri: Uri? = null

        // From Android Q on, the file is created through MediaStore with a relative path and needs
        // no direct file access. Older versions write straight into the public directory, which
        // relies on the write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$id.${ext}")
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, type)
            }
            // Videos must go into the video collection, images into the image collection
            val collection =
                if (mimeType == "video/mp4") MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            uri = resolver.insert(collection, contentValues)
            // insert returns null when the row cannot be created, and the code then throws.
            if (uri == null) throw NullPointerException()
            stream = resolver.openOutputStream(uri)

        } else {
            val filePath =
                Environment.getExternalStoragePublicDirectory(type).toString()
            val file = File(filePath, "$id.${ext}")
            // On the pre-Q path the bytes are written here, so stream stays null and the writes
            // below are skipped.
            FileOutputStream(file).use { it.write(bytes) }
            // Scanning makes the file visible to gallery apps. addCompletedDownload then lists it
            // in the system downloads with a visible notification.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(file.path),
                arrayOf(mimeType),
                null
            )
            (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).addCompletedDownload(
                file.name,
                file.name,
                true,
                mimeType,
                file.absolutePath,
                file.length(),
                true
            )
        }
        // Only the Q path opens a stream, so the null-safe calls are no-ops otherwise.
        stream?.write(bytes)
        stream?.close()
        loading.dismiss()
        Toast.makeText(this, getString(R.string.file_saved), Toast.LENGTH_LONG).show()
    }

    private fun startVideo() {
        // Hides the thumbnail and play icon and streams the video URL straight into the VideoView.
        iv_play.visibility = View.GONE
        vv_post.setOnPreparedListener(MainActivityStartVideoClosure(this))

        iv_post.visibility = View.GONE
        vv_post.visibility = View.VISIBLE
        vv_post.setVideoPath(mGetPostInfoResponsee?.graphql?.shortcodeMedia?.videoUrl)
        vv_post.requestFocus()
        vv_post.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CODE) {
            // The result is looked up by position. Example: if write is absent from permissions,
            // indexOf gives -1 and getOrNull gives null, so the click is not replayed.
            if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                btn_download.performClick()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
