/*
 * A class with no fields or methods, so it carries nothing.
 */
package com.sc.insvideodownloader.Models

class EdgeOwnerToTimelineMedia
