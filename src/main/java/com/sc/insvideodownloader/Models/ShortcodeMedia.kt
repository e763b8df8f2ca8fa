/*
 * Maps one media item from JSON through Gson. Each @SerializedName gives the JSON key, and @Expose
 * marks the field for a Gson that is built to skip unmarked fields. Nested objects, such as owner
 * (an Owner___) and the edge types, are read by the same rules. Every field starts as null, so any
 * key missing from the JSON stays null rather than failing the read.
 */
package com.sc.insvideodownloader.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sc.insvideodownloader.Enums.GraphType

class ShortcodeMedia() {

    /**
     * Gson matches the __typename string to a GraphType constant. A string with no matching
     * constant leaves this field null instead of failing.
     */
    @SerializedName("__typename")
    @Expose
    var typename: GraphType? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Fields typed Any? take whatever JSON arrives. Gson gives objects as maps, arrays as lists,
     * numbers as Double, strings as String and booleans as Boolean.
     */
    @SerializedName("accessibility_caption")
    @Expose
    var accessibilityCaption: Any? = null

    @SerializedName("caption_is_edited")
    @Expose
    var captionIsEdited: Boolean? = null

    @SerializedName("commenting_disabled_for_viewer")
    @Expose
    var commentingDisabledForViewer: Boolean? = null

    @SerializedName("comments_disabled")
    @Expose
    var commentsDisabled: Boolean? = null

    @SerializedName("dash_info")
    @Expose
    var dashInfo: DashInfo? = null

    @SerializedName("dimensions")
    @Expose
    var dimensions: Dimensions? = null

    /**
     * This is null when the key is absent and an empty list when the JSON array is empty, so
     * callers must handle both cases.
     */
    @SerializedName("display_resources")
    @Expose
    var displayResources: List<DisplayResource>? = null

    @SerializedName("display_url")
    @Expose
    var displayUrl: String? = null

    @SerializedName("edge_media_preview_comment")
    @Expose
    var edgeMediaPreviewComment: EdgeMediaPreviewComment? = null

    @SerializedName("edge_media_preview_like")
    @Expose
    var edgeMediaPreviewLike: EdgeMediaPreviewLike? = null

    @SerializedName("edge_media_to_caption")
    @Expose
    var edgeMediaToCaption: EdgeMediaToCaption? = null

    @SerializedName("edge_media_to_hoisted_comment")
    @Expose
    var edgeMediaToHoistedComment: EdgeMediaToHoistedComment? = null

    @SerializedName("edge_media_to_parent_comment")
    @Expose
    var edgeMediaToParentComment: EdgeMediaToParentComment? = null

    @SerializedName("edge_media_to_sponsor_user")
    @Expose
    var edgeMediaToSponsorUser: EdgeMediaToSponsorUser? = null

    @SerializedName("edge_media_to_tagged_user")
    @Expose
    var edgeMediaToTaggedUser: EdgeMediaToTaggedUser? = null

    @SerializedName("edge_web_media_to_related_media")
    @Expose
    var edgeWebMediaToRelatedMedia: EdgeWebMediaToRelatedMedia? = null

    @SerializedName("encoding_status")
    @Expose
    var encodingStatus: Any? = null

    @SerializedName("fact_check_information")
    @Expose
    var factCheckInformation: Any? = null

    @SerializedName("fact_check_overall_rating")
    @Expose
    var factCheckOverallRating: Any? = null

    @SerializedName("gating_info")
    @Expose
    var gatingInfo: Any? = null

    @SerializedName("has_ranked_comments")
    @Expose
    var hasRankedComments: Boolean? = null

    @SerializedName("is_ad")
    @Expose
    var isAd: Boolean? = null

    @SerializedName("is_published")
    @Expose
    var isPublished: Boolean? = null

    /**
     * Read straight from the JSON. Nothing here ties it to typename or to videoUrl being present.
     */
    @SerializedName("is_video")
    @Expose
    var isVideo: Boolean? = null

    @SerializedName("location")
    @Expose
    var location: Any? = null

    @SerializedName("media_overlay_info")
    @Expose
    var mediaOverlayInfo: Any? = null

    @SerializedName("media_preview")
    @Expose
    var mediaPreview: String? = null

    /**
     * Typed Owner___, so the keys of the owner object follow that class's annotations.
     */
    @SerializedName("owner")
    @Expose
    var owner: Owner___? = null

    @SerializedName("product_type")
    @Expose
    var productType: String? = null

    @SerializedName("sensitivity_friction_info")
    @Expose
    var sensitivityFrictionInfo: Any? = null

    @SerializedName("shortcode")
    @Expose
    var shortcode: String? = null

    /**
     * Read as an Int, so the JSON number must be whole and fit in 32 bits. A fractional or larger
     * value makes Gson fail the whole parse.
     */
    @SerializedName("taken_at_timestamp")
    @Expose
    var takenAtTimestamp: Int? = null

    @SerializedName("thumbnail_src")
    @Expose
    var thumbnailSrc: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("tracking_token")
    @Expose
    var trackingToken: String? = null

    /**
     * Double accepts both whole and fractional JSON numbers.
     */
    @SerializedName("video_duration")
    @Expose
    var videoDuration: Double? = null

    @SerializedName("video_url")
    @Expose
    var videoUrl: String? = null

    /**
     * Read as an Int like takenAtTimestamp, so the JSON number has the same 32-bit limit.
     */
    @SerializedName("video_view_count")
    @Expose
    var videoViewCount: Int? = null

    @SerializedName("viewer_can_reshare")
    @Expose
    var viewerCanReshare: Boolean? = null

    @SerializedName("viewer_has_liked")
    @Expose
    var viewerHasLiked: Boolean? = null

    @SerializedName("viewer_has_saved")
    @Expose
    var viewerHasSaved: Boolean? = null

    @SerializedName("viewer_has_saved_to_collection")
    @Expose
    var viewerHasSavedToCollection: Boolean? = null

    @SerializedName("viewer_in_photo_of_you")
    @Expose
    var viewerInPhotoOfYou: Boolean? = null


}
