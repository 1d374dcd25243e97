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

/**
 * The launcher: lists the titles of page 1 of the server's quotes. A tapped row opens the list full
 * screen on that quote.
 */
class MainActivity : AppCompatActivity() {
    private val wallpapers = MutableLiveData<List<Any>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        setContentView(recyclerView)

        LiveAdapter(wallpapers, this)
            .map<Wallpaper>(Type<PagerItemBinding>(R.layout.pager_item, BR.wallpaper).onClick { open(it.adapterPosition) })
            .into(recyclerView)

        Api.create(mainExecutor).getWallpapers(getString(R.string.api_token), "1")
            .enqueue(object : Callback<WallpaperResponse> {
                override fun onResponse(call: Call<WallpaperResponse>, response: Response<WallpaperResponse>) {
                    val data: List<Wallpaper>? = response.body()?.data
                    if (data != null) wallpapers.value = data
                    else toast(response.body()?.message ?: response.message())
                }

                override fun onFailure(call: Call<WallpaperResponse>, t: Throwable) = toast(t.toString())
            })
    }

    private fun toast(reason: String) = Toast.makeText(this, reason, Toast.LENGTH_LONG).show()

    private fun open(position: Int) {
        val intent = Intent(this, FullScreenActivity::class.java)
        intent.putExtra("TAG_SEL_IMAGES", ArrayList(wallpapers.value!!))
        intent.putExtra("TAG_SEL_IMAGE_POSITION", position)
        startActivity(intent)
    }
}
