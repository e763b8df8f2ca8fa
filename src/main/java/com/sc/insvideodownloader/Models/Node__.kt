/*
 * Reply comment reached through EdgeThreadedComments. It has the same fields as Node_ without the
 * threaded-comments link, so replies stop nesting here.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Node__ {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("text")
    @Expose
    var text: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: Int? = null
    @SerializedName("did_report_as_spam")
    @Expose
    var didReportAsSpam: Boolean? = null
    /**
     * Typed as Owner_, whose fields match Owner in a different order; Gson maps by serialized
     * name, so the order does not matter.
     */
    @SerializedName("owner")
    @Expose
    var owner: Owner_? = null
    @SerializedName("edge_liked_by")
    @Expose
    var edgeLikedBy: EdgeLikedBy_? = null
    @SerializedName("is_restricted_pending")
    @Expose
    var isRestrictedPending: Boolean? = null
    @SerializedName("viewer_has_liked")
    @Expose
    var viewerHasLiked: Boolean? = null

}
