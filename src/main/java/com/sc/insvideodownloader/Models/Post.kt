/*
 * Plain holder for one post's display data, with no Gson keys. Its identity rests on shortCode
 * alone.
 */
package com.sc.insvideodownloader.Models

import com.sc.insvideodownloader.Enums.GraphType

class Post {

    var url: String? = null
    var uri: String? = null
    var ownerProfileImage: String? = null
    var ownerUsername: String? = null
    var displayUrl: String? = null
    var type: GraphType? = null
    var caption: String? = null
    var date: Long? = null
    var hashTags: String? = null
    var shortCode: String? = null

    /**
     * Posts with the same shortCode are equal whatever their other fields hold, and two posts
     * whose shortCode is null are equal too.
     */
    override fun equals(other: Any?): Boolean {
        return other is Post && other.shortCode == shortCode

    }

    override fun hashCode(): Int {
        // For a null shortCode, Kotlin's nullable hashCode gives 0, which stays consistent with
        // equals.
        return shortCode.hashCode()
    }

}
