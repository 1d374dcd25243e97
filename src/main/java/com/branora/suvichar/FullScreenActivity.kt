/*
 * Shows a full-screen pager of Wallpaper titles taken from the launching intent, opened at the
 * selected position. The share and copy buttons act on the title of whichever page is current. A
 * banner ad loads on each creation. An interstitial loads only when a shared counter has reached
 * 2, after which the counter resets. When an interstitial is ready, back press shows it, and the
 * activity finishes once it is dismissed.
 */
package com.branora.suvichar

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.easypageradapter.setEasyPagerAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.branora.suvichar.databinding.ActivityFullscreenImageBinding
import com.branora.suvichar.databinding.PagerItemBinding
import com.branora.suvichar.model.Wallpaper
import com.branora.suvichar.utils.Utils
import com.branora.suvichar.utils.copyToClipboard
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class FullScreenActivity : AppCompatActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    lateinit var binding: ActivityFullscreenImageBinding

    lateinit var utils: Utils

    lateinit var fname: String

    /**
     * This is set only when a load succeeds and is cleared on load failure, on show failure and on
     * dismissal. Whether it is present decides how back press behaves.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private val perms =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val RC_WRITE = 101

    private var wallpaperList: List<Wallpaper> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullscreenImageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        // These non-null assertions require the theme to supply an action bar; without one this
        // throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        supportActionBar!!.setTitle(R.string.app_name)

        loadAds()

        binding.fabShare.setOnClickListener(this)
        binding.fabCopy.setOnClickListener(this)

        utils = Utils()
        fname = utils.getRandomFileName()

        val bundle = intent.extras

        // The intent must carry extras; if the position is missing, the pager opens on the first
        // page.
        val position = bundle!!.getInt("TAG_SEL_IMAGE_POSITION", 0)

        // This is an unchecked cast, so the intent must carry the list as a Serializable. The list
        // order is the page order that onClick relies on.
        wallpaperList = intent.getSerializableExtra("TAG_SEL_IMAGES") as List<Wallpaper>
        // Registers, keyed by Wallpaper's canonical class name, the page layout, a bind step that
        // copies the item's title into tvTitle, and the binding variable id for the item.
        binding.viewPager.setEasyPagerAdapter(wallpaperList, 0) {
            mLayoutModelMap[Wallpaper::class.java.canonicalName] = R.layout.pager_item
            mOnBindFuncMap[Wallpaper::class.java.canonicalName] = { item: PagerItemBinding ->
                item.tvTitle.setText(item.wallpaper?.title)
            }
            mItemIdsMap[Wallpaper::class.java.canonicalName] = BR.wallpaper
        }

        // Posted so the jump to the selected page runs after onCreate returns, once the adapter
        // set above is in place; false skips the scroll animation.
        binding.viewPager.post { binding.viewPager.setCurrentItem(position, false) }
    }

    private fun loadAds() {
        binding.adView.loadAd(AdRequest.Builder().build())

        // The counter is shared across instances. Values 0 and 1 are only incremented, and at 2 it
        // resets and loads an interstitial, so from a start of 0 a load happens on every third
        // call.
        if (GlobalApplication.interstitialAdsCount >= 2) {
            GlobalApplication.interstitialAdsCount = 0
            InterstitialAd.load(
                this,
                getString(R.string.abmob_interstial_adUnitId),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        mInterstitialAd = ad
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        mInterstitialAd = null
                    }
                })
        } else
            GlobalApplication.interstitialAdsCount++
    }

    private fun showInterstitial() {

        // The callback is attached just before showing. After dismissal the activity finishes
        // itself, while a failed show only clears the ad, so the next back press takes the normal
        // path.
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    finish()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {

                }
            }
        }

        mInterstitialAd?.show(this@FullScreenActivity)


    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retVal = true
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                // Items other than Up are left to the default handling.
                retVal = super.onOptionsItemSelected(item)
            }
        }
        return retVal
    }

    override fun onBackPressed() {
        if (mInterstitialAd != null) {
            showInterstitial()
        } else
            super.onBackPressed()

    }
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.fabShare) {
            // The current page index is used directly as an index into wallpaperList.
            val strBody = wallpaperList[binding.viewPager.currentItem].title
            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.putExtra(Intent.EXTRA_TEXT, strBody)
            i.type = "text/plain"
            startActivity(i)
        } else if (id == R.id.fabCopy) {
            val strBody = wallpaperList[binding.viewPager.currentItem].title
            copyToClipboard(strBody)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
