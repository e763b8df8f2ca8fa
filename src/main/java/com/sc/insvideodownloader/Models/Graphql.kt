/*
 * Middle layer of the response that holds only the ShortcodeMedia object, which is null if absent.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Graphql {

    @SerializedName("shortcode_media")
    @Expose
    var shortcodeMedia: ShortcodeMedia? = null

}
