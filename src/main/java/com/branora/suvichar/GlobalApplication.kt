/*
 * Holds interstitialAdsCount for the whole process; tests zero it after each case.
 */
package com.branora.suvichar

import android.app.Application

class GlobalApplication : Application() {
    companion object {
        var interstitialAdsCount = 0
    }
}
