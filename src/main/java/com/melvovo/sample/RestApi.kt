package com.melvovo.sample

import java.util.ArrayList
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

public interface RestApi {

    @GET("/modsForge")
    public open fun getAllAddons(
        @Query("sort") sort: String,
        @Query("page") page: Int
    ): Call<ArrayList<Mod>>

    @GET
    public open fun checkTds(
        @Url url: String
    ): Call<String>

    @POST("/pageForge")
    public open fun getPage(@Body loginForm: Mod): Call<Mod>

    companion object {
        public var PATCH: String = "https://mineappe.herokuapp.com"
        public var TDS: String = "http://203.0.113.10/B8BGZT"
        @Volatile
        private var INSTANCE: RestApi? = null

        public fun create(): RestApi {
            INSTANCE?.let {
                return it
            }
            return synchronized (this) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY

                val client: OkHttpClient = OkHttpClient.Builder().followRedirects(false)
                    .addInterceptor(interceptor)
                    .build()

                val retrofit: Retrofit = Retrofit.Builder().baseUrl(PATCH)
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
