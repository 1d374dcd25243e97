/*
 * Stand-in for the com.easypageradapter library, which no registry here serves: a ViewPager adapter
 * whose page layout, variable id and bind function are keyed by the item's class name.
 */
package com.easypageradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class EasyPagerAdapter(private val items: List<Any>) : PagerAdapter() {
    val mLayoutModelMap = HashMap<String, Int>()
    val mItemIdsMap = HashMap<String, Int>()
    val mOnBindFuncMap = HashMap<String, (Nothing) -> Unit>()

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val key = items[position].javaClass.canonicalName
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(container.context), mLayoutModelMap.getValue(key), container, true)
        mItemIdsMap[key]?.let { binding.setVariable(it, items[position]) }
        binding.executePendingBindings()
        (mOnBindFuncMap[key] as ((ViewDataBinding) -> Unit)?)?.invoke(binding)
        return binding.root
    }
}

/** Sets an EasyPagerAdapter of items, set up by setup, on page startPage. */
fun ViewPager.setEasyPagerAdapter(items: List<Any>, startPage: Int, setup: EasyPagerAdapter.() -> Unit) {
    adapter = EasyPagerAdapter(items).apply(setup)
    currentItem = startPage
}
