package com.branora.suvichar

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branora.suvichar.databinding.PagerItemBinding

/**
 * Written by hand in place of the data binding compiler's output: maps the app's data-binding
 * layout, pager_item, to its binding.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.pager_item) PagerItemBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = if (tag == "layout/pager_item_0") R.layout.pager_item else 0

    override fun convertBrIdToString(id: Int) = if (id == BR.wallpaper) "wallpaper" else null
}
