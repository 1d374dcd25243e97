/*
 * Models the wallpaper list reply: a status code, a message, and the wallpapers under JSON key
 * data.
 */
package com.branora.suvichar.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WallpaperResponse(
        val status_code: Int,
        val message: String,

        @SerializedName("data")
        val data: List<Wallpaper>
) : Serializable
