package com.branora.suvichar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.branora.suvichar.R
import com.google.android.gms.ads.AdView

/**
 * Written by hand in place of the view binding compiler's output for activity_fullscreen_image.
 */
class ActivityFullscreenImageBinding private constructor(private val rootView: View) : ViewBinding {
    val viewPager: ViewPager = rootView.findViewById(R.id.viewPager)
    val fabShare: Button = rootView.findViewById(R.id.fabShare)
    val fabCopy: Button = rootView.findViewById(R.id.fabCopy)
    val adView: AdView = rootView.findViewById(R.id.adView)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityFullscreenImageBinding(inflater.inflate(R.layout.activity_fullscreen_image, null, false))
    }
}
