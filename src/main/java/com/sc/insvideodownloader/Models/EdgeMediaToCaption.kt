/*
 * Holds the list of edges Gson reads from a JSON object's "edges" array.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeMediaToCaption {
    @SerializedName("edges")
    @Expose
    var edges: List<Edge>? = null
}
