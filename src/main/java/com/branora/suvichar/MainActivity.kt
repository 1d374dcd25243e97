/*
 * Launcher screen: builds its RecyclerView in code and feeds it the wallpapers LiveData through
 * LiveAdapter, with one Wallpaper row type. It requests page 1 once in onCreate; data fills the
 * LiveData, and anything else is toasted.
 */
package com.branora.suvichar

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronia.liveadapter.LiveAdapter
import com.belronia.liveadapter.Type
import com.branora.suvichar.api.Api
import com.branora.suvichar.databinding.PagerItemBinding
import com.branora.suvichar.model.Wallpaper
import com.branora.suvichar.model.WallpaperResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The launcher: lists page 1 of the server's quotes; a tapped row opens them full screen there. */
class MainActivity : AppCompatActivity() {
    private val wallpapers = MutableLiveData<List<Any>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        val row = Type<PagerItemBinding>(R.layout.pager_item, BR.wallpaper).onClick {
            // Rows exist only once wallpapers.value is set, so !! holds on tap; the ArrayList copy
            // makes the extra Serializable.
            startActivity(Intent(this, FullScreenActivity::class.java)
                .putExtra("TAG_SEL_IMAGES", ArrayList(wallpapers.value!!))
                .putExtra("TAG_SEL_IMAGE_POSITION", it.adapterPosition))
        }
        LiveAdapter(wallpapers, this).map(Wallpaper::class.java, row).into(list)

        // wallpapers.value is assigned below, which LiveData allows only on the main thread.
        Api.create(mainExecutor).getWallpapers(getString(R.string.api_token), "1").enqueue(object : Callback<WallpaperResponse> {
            override fun onResponse(call: Call<WallpaperResponse>, response: Response<WallpaperResponse>) {
                val data = response.body()?.data
                // Body is null on an HTTP error; a body without data carries its own message, e.g.
                // the server's api_token is missing, and otherwise the HTTP status message is
                // shown.
                if (data != null) wallpapers.value = data else toast(response.body()?.message ?: response.message())
            }

            // Transport or parse failures toast the throwable's string.
            override fun onFailure(call: Call<WallpaperResponse>, t: Throwable) = toast(t.toString())
        })
    }

    private fun toast(reason: String) = Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
}
