/*
 * Comment author data for Node_: id, verified flag, profile picture URL and username, all nullable
 * and filled only from keys present in the JSON.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Owner {

    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("is_verified")
    @Expose
    var isVerified: Boolean? = null
    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = null
    @SerializedName("username")
    @Expose
    var username: String? = null
}
