/*
 * Edge in the comment preview list, wrapping one Node___ under "node".
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Edge___ {
    @SerializedName("node")
    @Expose
    var node: Node___? = null
}
