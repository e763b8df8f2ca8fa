/*
 * Has the same fields and JSON keys as PageInfo, so Gson can read one page_info object into either
 * class.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PageInfo_() {

    @SerializedName("has_next_page")
    @Expose
    var hasNextPage: Boolean? = null

    @SerializedName("end_cursor")
    @Expose
    var endCursor: Any? = null

}
