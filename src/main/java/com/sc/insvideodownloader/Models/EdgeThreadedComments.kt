/*
 * Replies under one Node_, with a count, paging info and edges to Node__ entries, which have no
 * further reply level.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EdgeThreadedComments {
    @SerializedName("count")
    @Expose
    var count: Int? = null
    @SerializedName("page_info")
    @Expose
    var pageInfo: PageInfo_? = null
    @SerializedName("edges")
    @Expose
    var edges: List<Edge__>? = null
}
