/*
 * Declares a class with no members; it carries no data.
 */
package com.sc.insvideodownloader.Models

class EdgeLikedBy__
