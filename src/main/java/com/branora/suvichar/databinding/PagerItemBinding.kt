/*
 * Data binding for a row whose root is the title TextView: setting wallpaper, directly or through
 * setVariable, requests a rebind, and executeBindings copies its title, or null, into the text.
 */
package com.branora.suvichar.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branora.suvichar.BR
import com.branora.suvichar.model.Wallpaper

/* Written by hand for the data binding compiler, which needs the Android Gradle plugin. */
class PagerItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Throws ClassCastException unless the layout's root is a TextView.
     */
    val tvTitle = root as TextView
    var wallpaper: Wallpaper? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        setRootTag(root)
    }

    /**
     * Claims only BR.wallpaper; other ids return false and leave the binding unchanged, and a
     * value that is not a Wallpaper throws.
     */
    override fun setVariable(variableId: Int, value: Any?) =
        (variableId == BR.wallpaper).also { if (it) wallpaper = value as Wallpaper? }

    override fun executeBindings() {
        tvTitle.text = wallpaper?.title
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings() = true

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
