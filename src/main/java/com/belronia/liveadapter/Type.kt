/*
 * Bundles a layout and an optional binding variable, both passed on to AbsType, with five optional
 * hooks that each receive a Holder: create, bind, click, long-click and recycle.
 */
package com.belronia.liveadapter

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class Type<B : ViewDataBinding> @JvmOverloads constructor(@LayoutRes layout: Int, @IdRes variable: Int? = null) :
    AbsType<B>(layout, variable) {

    /**
     * The hooks are readable inside the module but can only be set through the chaining methods
     * below, and an unset hook stays null.
     */
    internal var onCreate: ((Holder<B>) -> Unit)? = null
        private set
    internal var onBind: ((Holder<B>) -> Unit)? = null
        private set
    internal var onClick: ((Holder<B>) -> Unit)? = null
        private set
    internal var onLongClick: ((Holder<B>) -> Unit)? = null
        private set
    internal var onRecycle: ((Holder<B>) -> Unit)? = null
        private set

    /**
     * Each setter replaces any earlier action and returns this, so the calls can be chained on one
     * Type.
     */
    fun onCreate(action: (Holder<B>) -> Unit): Type<B> {
        onCreate = action
        return this
    }

    fun onBind(action: (Holder<B>) -> Unit): Type<B> {
        onBind = action
        return this
    }

    fun onClick(action: (Holder<B>) -> Unit): Type<B> {
        onClick = action
        return this
    }

    fun onLongClick(action: (Holder<B>) -> Unit): Type<B> {
        onLongClick = action
        return this
    }

    fun onRecycle(action: (Holder<B>) -> Unit): Type<B> {
        onRecycle = action
        return this
    }
}
