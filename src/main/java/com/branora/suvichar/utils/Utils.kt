/*
 * Queues wallpaper downloads through the system DownloadManager and creates random file names.
 * getRandomFileName can supply the fname that downloadImage needs.
 */
package com.branora.suvichar.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.branora.suvichar.R
import java.util.Random

class Utils {

    /**
     * Returns the DownloadManager id of the queued request. The file is saved to Downloads/<app
     * name>/fname, is visible to the media scanner, and shows a notification that stays after
     * completion.
     */
    fun downloadImage(context: Context, url: Uri?, fname: String): Long {
        val downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(url)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle(fname)
        request.setDescription("Downloading Wallpaper...")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name) + "/" + fname)
        request.setMimeType("image/jpeg")
        return downloadmanager.enqueue(request)
    }

    fun getRandomFileName(): String {
        val r = Random()
        // nextInt(100000) gives a value from 0 to 99999; for example, 4217 produces
        // Christmas-Wallpaper-4217.jpg.
        val i1 = r.nextInt(100000)
        return "Christmas-Wallpaper-$i1.jpg"
    }

}
