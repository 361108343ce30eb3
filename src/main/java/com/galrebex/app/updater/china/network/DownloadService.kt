/*
 * Retrofit interface that downloads a file from a full URL as a stream. Its single shared instance
 * is built in the companion object.
 */
package com.galrebex.app.updater.china.network

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

@ExcludeFromGeneratedCodeCoverage
interface DownloadService {

    @GET
    @Streaming
    fun downloadFileWithUrl(@Url fileUrl: String): Call<ResponseBody>

    companion object {
        // This getter and the one below create a new builder on each access. They are read only
        // once, when service is initialised.
        private val okhttpClient: OkHttpClient
            get() = OkHttpClient.Builder().build()

        private val retrofit: Retrofit
            get() {
                val baseUrl = "https://updates.example/"
                return Retrofit.Builder().baseUrl(baseUrl).client(okhttpClient).build()
            }

        val service: DownloadService = retrofit.create(DownloadService::class.java)
    }
}
