/*
 * Holds one wallpaper entry parsed by Gson, where the JSON key image_name fills _url.
 */
package com.branora.suvichar.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Wallpaper(
        val id: Long,
        val title: String,

        @SerializedName("image_name")
        val _url: String
) : Serializable {

    /**
     * Built on every access by putting the uploads folder in front of _url.
     */
    val url: String
        get() = "https://wallpaper-server.example/suvichar/admin/public/uploads/" + _url
}
