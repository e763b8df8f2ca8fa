/*
 * Gson maps one display source here: a URL plus configured width and height, each null if its key
 * is missing.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DisplayResource {
    @SerializedName("src")
    @Expose
    var src: String? = null
    @SerializedName("config_width")
    @Expose
    var configWidth: Int? = null
    @SerializedName("config_height")
    @Expose
    var configHeight: Int? = null
}
