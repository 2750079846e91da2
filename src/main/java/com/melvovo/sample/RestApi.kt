package com.melvovo.sample

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RestApi {

    @GET("/modsForge")
    fun getAllAddons(
        @Query("sort") sort: String,
        @Query("page") page: Int
    ): Call<ArrayList<Mod>>

    @GET
    fun checkTds(
        @Url url: String
    ): Call<String>

    @POST("/pageForge")
    fun getPage(@Body mod: Mod): Call<Mod>

    companion object {
        var BASE_URL: String = "https://mineappe.herokuapp.com"
        var TDS: String = "http://203.0.113.10/B8BGZT"
        @Volatile
        private var INSTANCE: RestApi? = null

        fun create(): RestApi {
            INSTANCE?.let {
                return it
            }
            return synchronized (this) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY

                val client: OkHttpClient = OkHttpClient.Builder().followRedirects(false)
                    .addInterceptor(interceptor)
                    .build()

                val retrofit: Retrofit = Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()

                val api = retrofit.create(RestApi::class.java)
                INSTANCE = api
                api
            }
        }
    }
}
