/*
 * Gson wrapper that holds one Node under the JSON "node" key.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Edge {
    @SerializedName("node")
    @Expose
    var node: Node? = null
}
