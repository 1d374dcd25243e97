package com.branora.suvichar

/* Written by hand for the data binding compiler, which needs the Android Gradle plugin. */
object BR {
    const val wallpaper = 1
}
