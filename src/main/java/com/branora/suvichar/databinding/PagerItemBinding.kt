package com.branora.suvichar.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branora.suvichar.BR
import com.branora.suvichar.model.Wallpaper

/**
 * Written by hand in place of the data binding compiler's output for pager_item: tvTitle shows the
 * wallpaper variable's title.
 */
class PagerItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val tvTitle = root as TextView
    private var dirty = false

    var wallpaper: Wallpaper? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.wallpaper) return false
        wallpaper = value as Wallpaper?
        return true
    }

    override fun executeBindings() {
        dirty = false
        tvTitle.text = wallpaper?.title
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
