/*
 * Robolectric tests of the app against a QuoteServer on 127.0.0.1. launch points Api at the server
 * before MainActivity's onCreate requests page 1, and open starts FullScreenActivity on the second
 * of two wallpapers. reset stops each test's server and zeroes the shared interstitial counter so
 * ad counting restarts. Start, run alone, prints the launcher rows and saves a screenshot.
 */
package com.branora.suvichar

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.*
import android.content.*
import android.content.pm.*
import android.graphics.*
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.TextView
import com.branora.suvichar.api.Api
import com.branora.suvichar.model.Wallpaper
import com.branora.suvichar.utils.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import suvichar.server.QuoteServer
import java.io.File
import java.time.Duration

/** Starts the launcher on server and waits up to 10 s for its rows. */
fun launch(server: QuoteServer): ViewGroup {
    Api.baseUrl = server.url
    val list = Robolectric.setupActivity(MainActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    // Up to 200 rounds of 50 ms, about 10 s: the sleep lets the reply arrive off the main thread,
    // and idleFor runs what was posted to the main looper. After the first row appears the
    // remaining rounds do nothing, and a list that stays empty is returned as is.
    repeat(200) { if (list.childCount == 0) { Thread.sleep(50); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)) } }
    return list
}

/**
 * Every child must be a TextView, as pager_item rows are.
 */
fun ViewGroup.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

/** The start (mvn test -Dtest=Start), not a test: prints the launcher's texts and saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val list = launch(QuoteServer())
        println((list.context as Activity).title)
        list.texts().forEach(::println)
        val window = list.rootView
        // The bitmap covers the whole window; PNG ignores the quality 100.
        val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screenshot))
        File("target/start.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class SuvicharTest {
    private val store = "https://play.google.com/store/apps/details?id=com.branora.suvichar"
    private val server = QuoteServer()
    private val context = RuntimeEnvironment.getApplication()

    private fun open(): FullScreenActivity {
        val intent = Intent(context, FullScreenActivity::class.java).putExtra("TAG_SEL_IMAGE_POSITION", 1)
            .putExtra("TAG_SEL_IMAGES", arrayListOf(Wallpaper(1, "First", ""), Wallpaper(2, "Second", "")))
        // Idling runs what the activity posted to the main looper before the test inspects it.
        return Robolectric.buildActivity(FullScreenActivity::class.java, intent).setup().get().also { shadowOf(getMainLooper()).idle() }
    }

    private fun adOf(activity: FullScreenActivity) =
        FullScreenActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.get(activity)

    /**
     * Pops the next started intent; each call consumes one.
     */
    private fun sent(activity: Activity) = shadowOf(activity).nextStartedActivity

    @After
    fun reset() {
        server.stop()
        GlobalApplication.interstitialAdsCount = 0
    }

    @Test
    fun launcherListsPageOneAndATappedRowOpensFullScreen() {
        val list = launch(server)
        // The server serves three per page, so page 1 is the first three wallpapers of its JSON
        // file.
        assertEquals(listOf("Well begun is half done.", "Knowledge is power.", "Time is money."), list.texts())
        list.getChildAt(1).performClick()
        val opened = sent(list.context as Activity)
        val extras = listOf(opened.getIntExtra("TAG_SEL_IMAGE_POSITION", -1), (opened.getSerializableExtra("TAG_SEL_IMAGES") as List<*>).size)
        assertEquals(FullScreenActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf(1, 3), extras)
    }

    @Test
    fun fullScreenShowsTheGivenPageAndSharesAndCopiesItsTitle() {
        val activity = open()
        val pager = activity.binding.viewPager
        // ViewPager keeps neighbouring pages as children; the shown one starts at the scroll
        // offset, e.g. left w for page 1 of width w.
        val shown = (0 until pager.childCount).map(pager::getChildAt).single { it.left == pager.scrollX }
        assertEquals("Second", shown.findViewById<TextView>(R.id.tvTitle).text)
        activity.binding.fabShare.performClick()
        val sent = sent(activity)
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "Second"), listOf(sent.action, sent.type, sent.getStringExtra(Intent.EXTRA_TEXT)))
        activity.binding.fabCopy.performClick()
        assertEquals("Second", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun thirdOpeningShowsAnInterstitialOnBack() {
        // The openings share interstitialAdsCount: only the third holds a loaded interstitial.
        // After its back press it is finishing with the field null, as the first is after a plain
        // back.
        val (first, second, third) = List(3) { open() }
        // The banner's loadAd writes Ad into its text, proving a banner was requested.
        assertEquals("Ad", first.binding.adView.text)
        assertNull(adOf(second))
        first.onBackPressed()
        assertNotNull(adOf(third))
        third.onBackPressed()
        assertTrue(first.isFinishing && third.isFinishing && adOf(third) == null)
    }

    @Test
    fun storagePermissionDeniedForGoodOpensAppSettings() {
        val activity = open()
        // Request 101 denied with -1, PackageManager.PERMISSION_DENIED, must start
        // EasyPermissions' app settings screen.
        activity.onRequestPermissionsResult(101, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(-1))
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, sent(activity).component!!.className)
    }

    @Test
    fun registerUserReturnsTheRepliesAndRefusesAnEmailTwice() {
        Api.baseUrl = server.url
        // The executor runs callbacks inline and execute() blocks, so no looper idling is needed.
        fun register() = Api.create { it.run() }.registerUser("t", "a@b.c", "p", "email", "", "a", "", "d").execute().body()!!.string()
        assertEquals("""{"status_code":200,"message":"Registered","user_id":1}""", register())
        // user_id is the user count, 1 after the first call; repeating the email gets 409.
        assertEquals("""{"status_code":409,"message":"a@b.c is already registered"}""", register())
    }

    @Test
    fun downloadImageEnqueuesIntoTheAppsDownloadsFolder() {
        val name = Utils().getRandomFileName()
        // Robolectric's DownloadManager records the request without fetching the URL.
        val id = Utils().downloadImage(context, Uri.parse("https://example.com/1.jpg"), name)
        val request = shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(id))
        assertTrue(request.title == name && request.destination.path!!.endsWith("/Download/Suvichar/$name"))
    }

    @Test
    fun rateOpensTheMarketLinkOrElseTheWebStore() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        // Robolectric starts any intent by default, so the market link is sent. With
        // checkActivities(true) that link no longer resolves, and the web store link, given a
        // browser, is sent instead.
        activity.openRateusActivity()
        assertEquals("market://details?id=com.branora.suvichar", sent(activity).dataString)
        shadowOf(context).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "b"; name = "B" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser)
        activity.openRateusActivity()
        assertEquals(store, sent(activity).dataString)
    }

    @Test
    fun shareAppLinkSendsTheStoreLink() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        activity.shareAppLink()
        val sent = sent(activity)
        // The text is a fixed prefix plus the store link.
        assertEquals(listOf("text/plain", "Check out this app at: $store"), listOf(sent.type, sent.getStringExtra(Intent.EXTRA_TEXT)))
    }
}
