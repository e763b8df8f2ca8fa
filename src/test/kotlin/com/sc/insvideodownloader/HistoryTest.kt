/*
 * Pastes post links and checks what SharedHelper keeps: a list ordered newest first, one entry per
 * shortcode, each with its type, media address, caption and owner, and that deletePost removes a
 * single entry.
 */
package com.sc.insvideodownloader

import com.sc.insvideodownloader.Enums.GraphType
import com.sc.insvideodownloader.Utils.SharedHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @Test
    fun fetchedPostsAreSavedNewestFirstOncePerShortcode() {
        val activity = launch()
        val history = SharedHelper(app)
        fun fetch(shortcode: String) {
            Thread.sleep(2) // posts are dated to the millisecond
            activity.paste(postLink(shortcode))
            // Blocks until the fetched post is the last one saved, so each fetch finishes before
            // the next starts.
            waitFor { history.getLastPost()?.shortCode == shortcode }
        }
        fetch("CFtqPicture")
        fetch("CFtqVideo01")
        assertEquals(listOf("CFtqVideo01", "CFtqPicture"), history.getPostList().map { it.shortCode })
        val video = history.getPostList()[0]
        assertEquals(GraphType.GraphVideo, video.type)
        assertEquals("${Host.baseUrl}media/sample_user/CFtqVideo01.mp4", video.url)
        assertEquals("One second of orange #video", video.caption)
        assertEquals("sample_user", video.ownerUsername)
        // Two reads of the same post must be equal and hash alike, so the set collapses them to
        // one.
        assertFalse(video.equals(null))
        assertEquals(setOf(video), hashSetOf(video, history.getPostList()[0]))

        // Fetching CFtqPicture again moves it to the front rather than adding a second entry.
        fetch("CFtqPicture")
        assertEquals(listOf("CFtqPicture", "CFtqVideo01"), history.getPostList().map { it.shortCode })
        assertEquals(GraphType.GraphImage, history.getLastPost()?.type)

        history.deletePost(video)
        assertEquals(listOf("CFtqPicture"), history.getPostList().map { it.shortCode })
    }
}
