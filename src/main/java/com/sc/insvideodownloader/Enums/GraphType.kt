/*
 * Two constants telling a picture post (GraphImage) from a video post (GraphVideo).
 */
package com.sc.insvideodownloader.Enums

enum class GraphType {
    GraphImage,
    GraphVideo
}
