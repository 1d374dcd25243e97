/*
 * Declares the Retrofit interface for the wallpaper server. Each method sends a form-encoded POST
 * and returns a Call that does nothing until the caller executes or enqueues it. create builds the
 * client from the mutable baseUrl. Set baseUrl before calling create, because instances that are
 * already built keep the address they were given.
 */
package com.branora.suvichar.api

import com.branora.suvichar.model.WallpaperResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.Executor

interface Api {

    /**
     * Sends the token and page number as form fields, and Gson maps the JSON reply into a
     * WallpaperResponse.
     */
    @FormUrlEncoded
    @POST("suvichar/admin/public/api/wallpaper/all.php")
    fun getWallpapers(
            @Field("api_token") apiToken: String,
            @Field("page") pageNumber: String
    ): Call<WallpaperResponse>

    /**
     * The reply comes back as a raw ResponseBody, so the caller must parse the registration result
     * itself.
     */
    @FormUrlEncoded
    @POST("suvichar/admin/public/api/user/register.php")
    fun registerUser(
            @Field("api_token") apiToken: String,
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("type") type: String,
            @Field("social_id") socialId: String,
            @Field("username") username: String,
            @Field("fcm_token") fcmToken: String,
            @Field("device_id") deviceId: String
    ): Call<ResponseBody>

    companion object {
        /** The setting that points the app at a server. */
        var baseUrl = "https://wallpaper-server.example/"

        // Callbacks from enqueue run on callbackExecutor. The Gson converter handles every reply
        // type except ResponseBody, which Retrofit passes through unchanged.
        fun create(callbackExecutor: Executor): Api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(callbackExecutor)
                .build()
                .create(Api::class.java)
    }
}
