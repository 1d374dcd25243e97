/*
 * Registers an app-level Glide module with default settings so that Glide generates its API.
 */
package com.branora.suvichar.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
