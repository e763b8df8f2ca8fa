/*
 * Like preview with a count and an untyped edge list, so Gson fills the edges with generic values.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeMediaPreviewLike {
    @SerializedName("count")
    @Expose
    var count: Int? = null
    @SerializedName("edges")
    @Expose
    var edges: List<Any>? = null
}
