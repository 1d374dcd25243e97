/*
 * Context extensions that open the store listing, share the app link and copy text. Each one
 * starts an activity or calls a system service directly on the receiving Context.
 */
package com.branora.suvichar.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openRateusActivity() {
    // Tries the market: URI first, which a store app handles. If no app can open it, the catch
    // falls back to the web listing.
    try {
        val uri: Uri = Uri.parse("market://details?id=com.branora.suvichar")
        startActivity(Intent(Intent.ACTION_VIEW, uri))

    } catch (e: ActivityNotFoundException) {
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.branora.suvichar")
        startActivity(Intent(Intent.ACTION_VIEW, uri))

    }
}

/**
 * Sends a plain-text share intent. If no app can receive it, the exception is only logged and the
 * user sees nothing.
 */
fun Context.shareAppLink() {
    try {
        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.putExtra(
                Intent.EXTRA_TEXT, "Check out this app at: " +
                "https://play.google.com/store/apps/details?id=com.branora.suvichar"
        )
        i.setType("text/plain")
        startActivity(i)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The label "label" only describes the clip; pasting reads the text alone.
    val clip: ClipData = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}
