/*
 * Supplies a single Retrofit instance with Gson conversion, built on first request. Its base URL
 * comes from a system property and falls back to the Instagram site.
 */
package com.sc.insvideodownloader.WebService

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private var retrofit: Retrofit? = null
    var BASE_URL: String = "https://www.instagram.com/"
        private set

    init {
        // This runs once, when the object is first accessed, so changing the property later has no
        // effect. Retrofit rejects a base URL that does not end in "/".
        BASE_URL = System.getProperty("insvideodownloader.baseUrl") ?: "https://www.instagram.com/"
    }

    fun getClient(): Retrofit {
        if (retrofit == null) {
            val okHttpClient = OkHttpClient.Builder()
                    .build()

            retrofit = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return retrofit!!
    }
}
