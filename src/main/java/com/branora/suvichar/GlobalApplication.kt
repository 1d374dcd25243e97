package com.branora.suvichar

import android.app.Application

/**
 * The app's Application. It holds the interstitial counter that every full-screen opening shares.
 */
class GlobalApplication : Application() {
    companion object {
        var interstitialAdsCount = 0
    }
}
