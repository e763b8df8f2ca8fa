/*
 * Keeps a list of Post objects as a single Gson JSON string in private SharedPreferences. Every
 * write first reads the whole list through getPostList, changes it, serializes it again and
 * commits synchronously. Reads return posts sorted with the newest date first.
 */
package com.sc.insvideodownloader.Utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sc.insvideodownloader.Models.Post
import com.sc.insvideodownloader.R

const val POSTS_KEY = "posts"

class SharedHelper(val context: Context) {

    private val manager: () -> SharedPreferences by lazy {
        { context.getSharedPreferences(context.getString(R.string.customer_shared_key), Context.MODE_PRIVATE) }
    }

    fun getPostList(): ArrayList<Post> {
        val json = manager().getString(context.getString(R.string.post_list_key), "")

        val type = object : TypeToken<ArrayList<Post>>() {}.type

        // If the stored value is missing or empty, fromJson gives null and an empty list is
        // returned.
        return Gson().fromJson<ArrayList<Post>>(json, type)?.sortedByDescending { it.date }
                ?.let { ArrayList(it) } ?: ArrayList<Post>()
    }

    fun addPost(post: Post): Boolean {
        val postList = getPostList()
        // Removing before adding keeps only one copy of a post that is equal by Post.equals.
        // commit returns whether the write succeeded.
        postList.remove(post)
        postList.add(post)
        val json = Gson().toJson(postList)
        return manager().edit().putString(context.getString(R.string.post_list_key), json).commit()

    }

    fun deletePost(post: Post): Boolean {
        val postList = getPostList()
        postList.remove(post)
        val json = Gson().toJson(postList)
        return manager().edit().putString(context.getString(R.string.post_list_key), json).commit()
    }

    fun getLastPost(): Post? {
        // Returns null when no posts are stored.
        return getPostList().sortedByDescending { it.date }.getOrNull(0)
    }
}
