/*
 * Gson-mapped DASH block holding an eligibility flag, a manifest string and a quality count, each
 * left null when its JSON key is absent.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DashInfo {
    @SerializedName("is_dash_eligible")
    @Expose
    var isDashEligible: Boolean? = null
    @SerializedName("video_dash_manifest")
    @Expose
    var videoDashManifest: String? = null
    @SerializedName("number_of_qualities")
    @Expose
    var numberOfQualities: Int? = null
}
