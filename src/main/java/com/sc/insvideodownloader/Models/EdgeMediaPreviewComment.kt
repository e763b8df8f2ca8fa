/*
 * Comment preview with a total count and edges wrapping Node___ items; both stay null when absent.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeMediaPreviewComment {
    @SerializedName("count")
    @Expose
    var count: Int? = null
    @SerializedName("edges")
    @Expose
    var edges: List<Edge___>? = null
}
