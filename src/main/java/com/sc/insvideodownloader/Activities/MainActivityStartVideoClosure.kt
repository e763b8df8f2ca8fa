package com.sc.insvideodownloader.Activities

import android.media.MediaPlayer
import android.widget.MediaController
import android.widget.VideoView

import com.sc.insvideodownloader.R

/**
 * Handles the prepared event for the R.id.vv_post video view in MainActivity.
 */
internal class MainActivityStartVideoClosure(private val activity: MainActivity) : MediaPlayer.OnPreparedListener {

    /**
     * mp is forced non-null. A new MediaController is built and attached on every size change, not
     * just once.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        // Attach the media controller once the video has a size, so it anchors to the laid-out view
        mp!!.setOnVideoSizeChangedListener { _, _, _ ->
            val mediaController = MediaController(activity)
            activity.findViewById<VideoView>(R.id.vv_post).setMediaController(mediaController)
            mediaController.setAnchorView(activity.findViewById<VideoView>(R.id.vv_post))
        }
    }

}
