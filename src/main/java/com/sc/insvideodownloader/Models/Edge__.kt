/*
 * Edge in a threaded-reply list, wrapping one Node__ under "node".
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Edge__ {
    @SerializedName("node")
    @Expose
    var node: Node__? = null
}
