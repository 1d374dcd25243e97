package androidx.databinding

import android.view.View
import com.branora.suvichar.BR
import com.branora.suvichar.R
import com.branora.suvichar.databinding.PagerItemBinding

/* Written by hand for the data binding compiler, which needs the Android Gradle plugin. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.pager_item) PagerItemBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = 0 // no layout carries a binding tag

    override fun convertBrIdToString(id: Int) = if (id == BR.wallpaper) "wallpaper" else null
}

interface DataBindingComponent
