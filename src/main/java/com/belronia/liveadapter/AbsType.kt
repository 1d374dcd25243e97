/*
 * One row kind for LiveAdapter: the layout to inflate and the optional variable that receives each
 * item.
 */
package com.belronia.liveadapter

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class AbsType<B : ViewDataBinding>(@LayoutRes val layout: Int, @IdRes val variable: Int? = null)
