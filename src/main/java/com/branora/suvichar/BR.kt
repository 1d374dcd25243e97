package com.branora.suvichar

/**
 * Written by hand in place of the data binding compiler's output: the ids of the layouts' variables.
 */
object BR {
    const val _all = 0
    const val wallpaper = 1
}
