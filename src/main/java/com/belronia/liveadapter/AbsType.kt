package com.belronia.liveadapter

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Base of an item type: the layout its items are inflated from and the variable that receives the
 * item, if any.
 */
abstract class AbsType<B : ViewDataBinding>(@LayoutRes val layout: Int, @IdRes val variable: Int? = null)
