/*
 * Top-level comment list with a total count, paging info and edges to Node_ comments, which carry
 * nested threaded replies.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeMediaToParentComment {
    @SerializedName("count")
    @Expose
    var count: Int? = null
    @SerializedName("page_info")
    @Expose
    var pageInfo: PageInfo? = null
    @SerializedName("edges")
    @Expose
    var edges: List<Edge_>? = null
}
