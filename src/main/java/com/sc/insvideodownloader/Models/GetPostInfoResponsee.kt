/*
 * Root of the decoded post response; the media sits under graphql, then shortcode_media.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPostInfoResponsee {
    @SerializedName("graphql")
    @Expose
    var graphql: Graphql? = null
}
