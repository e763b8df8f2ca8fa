/*
 * Holds one string that Gson reads from the JSON key "text".
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Node {
    @SerializedName("text")
    @Expose
    var text: String? = null
}
