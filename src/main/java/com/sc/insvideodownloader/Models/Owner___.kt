/*
 * Holds the account that owns a media item, as Gson reads it from JSON. ShortcodeMedia.owner is of
 * this type. Each field is filled from the JSON key named in its annotation, and any key that is
 * absent leaves the field null.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Owner___() {

    /**
     * This flag and the other viewer flags below describe how the viewer relates to this owner.
     * Null means the key was missing, not false.
     */
    @SerializedName("blocked_by_viewer")
    @Expose
    var blockedByViewer: Boolean? = null

    /**
     * Gson builds this nested object by the same rules, so it stays null when the JSON omits it.
     */
    @SerializedName("edge_owner_to_timeline_media")
    @Expose
    var edgeOwnerToTimelineMedia: EdgeOwnerToTimelineMedia? = null

    @SerializedName("followed_by_viewer")
    @Expose
    var followedByViewer: Boolean? = null

    @SerializedName("full_name")
    @Expose
    var fullName: String? = null

    @SerializedName("has_blocked_viewer")
    @Expose
    var hasBlockedViewer: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("is_private")
    @Expose
    var isPrivate: Boolean? = null

    @SerializedName("is_unpublished")
    @Expose
    var isUnpublished: Boolean? = null

    @SerializedName("is_verified")
    @Expose
    var isVerified: Boolean? = null

    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = null

    @SerializedName("requested_by_viewer")
    @Expose
    var requestedByViewer: Boolean? = null

    @SerializedName("restricted_by_viewer")
    @Expose
    var restrictedByViewer: Boolean? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

}
