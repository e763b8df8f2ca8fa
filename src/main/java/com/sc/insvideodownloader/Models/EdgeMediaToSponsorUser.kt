/*
 * Holds only an untyped edge list; Gson decodes each entry into generic values.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeMediaToSponsorUser {
    @SerializedName("edges")
    @Expose
    var edges: List<Any>? = null
}
