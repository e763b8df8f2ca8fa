/*
 * Edge in the parent-comment list, wrapping one Node_ under "node".
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Edge_ {
    @SerializedName("node")
    @Expose
    var node: Node_? = null


}
