package com.sc.insvideodownloader.Utils

const val POSTS_KEY = "posts"
