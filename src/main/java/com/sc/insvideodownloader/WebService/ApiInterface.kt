/*
 * Declares the Retrofit calls. download fetches any absolute URL as a raw body. getPostInfo
 * requests a post's JSON by its short code, which is inserted into the path without encoding.
 */
package com.sc.insvideodownloader.WebService

import com.sc.insvideodownloader.Models.GetPostInfoResponsee
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiInterface {

    @GET
    fun download(@Url urlString: String) : Call<ResponseBody>

    @GET("/p/{shortCode}/?__a=1")
    fun getPostInfo(@Path(value = "shortCode", encoded = true) shortCode: String): Call<GetPostInfoResponsee>

}
