/*
 * View binding for the full-screen layout: finds the pager, the share and copy buttons and the
 * banner ad view once, at construction.
 */
package com.branora.suvichar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.branora.suvichar.R
import com.google.android.gms.ads.AdView

/* Written by hand for the view binding compiler, which needs the Android Gradle plugin. */
class ActivityFullscreenImageBinding(val root: View) {
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    val fabShare: Button = root.findViewById(R.id.fabShare)
    val fabCopy: Button = root.findViewById(R.id.fabCopy)
    val adView: AdView = root.findViewById(R.id.adView)

    companion object {
        // With a null parent, the root's layout_ attributes are ignored and the view is not
        // attached.
        fun inflate(inflater: LayoutInflater) =
            ActivityFullscreenImageBinding(inflater.inflate(R.layout.activity_fullscreen_image, null))
    }
}
