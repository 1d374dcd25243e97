package com.branora.suvichar

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.branora.suvichar.model.Wallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

@RunWith(RobolectricTestRunner::class)
class FullScreenActivityTest {
    private val wallpapers = arrayListOf(Wallpaper(1, "First", "1.jpg"), Wallpaper(2, "Second", "2.jpg"), Wallpaper(3, "Third", "3.jpg"))

    private fun open(): FullScreenActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenActivity::class.java)
            .putExtra("TAG_SEL_IMAGES", wallpapers).putExtra("TAG_SEL_IMAGE_POSITION", 1)
        return Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get()
            .also { shadowOf(getMainLooper()).idle() }
    }

    private fun ad(activity: FullScreenActivity) =
        FullScreenActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.get(activity)

    @Before
    fun resetAdCount() {
        GlobalApplication.interstitialAdsCount = 0
    }

    @Test
    fun opensOnTheGivenPage() {
        val pager = open().binding.viewPager
        val shown = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        assertEquals(1, pager.currentItem)
        assertEquals("Second", shown.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun shareSendsTheCurrentTitle() {
        val activity = open()
        activity.binding.fabShare.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("Second", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun copyPutsTheCurrentTitleOnTheClipboard() {
        val activity = open()
        activity.binding.fabCopy.performClick()
        assertEquals("Second", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun thirdOpeningShowsAnInterstitialOnBack() {
        val (first, second, third) = List(3) { open() }
        assertEquals("Ad", first.binding.adView.text)
        assertNull(ad(second))
        first.onBackPressed()
        assertTrue(first.isFinishing)
        assertNotNull(ad(third))
        third.onBackPressed()
        assertTrue(third.isFinishing)
        assertNull(ad(third))
    }

    @Test
    fun storagePermissionDeniedForGoodOpensAppSettings() {
        val activity = open()
        activity.onRequestPermissionsResult(101, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
