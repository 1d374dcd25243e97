/*
 * Forwards each change event of an ObservableList to the matching notify call on a weakly held
 * RecyclerView adapter, so the list drives the adapter directly. Events arriving off the main
 * thread throw, and events are dropped once the adapter has been collected.
 */
package com.belronia.liveadapter

import android.os.Looper
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

internal class ObservableListCallback<H : RecyclerView.ViewHolder>(adapter: RecyclerView.Adapter<H>) :
    ObservableList.OnListChangedCallback<ObservableList<Any>>() {

    private var reference: WeakReference<RecyclerView.Adapter<H>>? = null

    init {
        reference = WeakReference(adapter)
    }

    private fun getAdapter(): RecyclerView.Adapter<H>? {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("You must modify the ObservableList on the main thread")
        }
        return reference!!.get()
    }

    override fun onChanged(list: ObservableList<Any>) {
        getAdapter()?.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(list: ObservableList<Any>, from: Int, count: Int) {
        getAdapter()?.notifyItemRangeChanged(from, count)
    }

    override fun onItemRangeInserted(list: ObservableList<Any>, from: Int, count: Int) {
        getAdapter()?.notifyItemRangeInserted(from, count)
    }

    override fun onItemRangeRemoved(list: ObservableList<Any>, from: Int, count: Int) {
        getAdapter()?.notifyItemRangeRemoved(from, count)
    }

    override fun onItemRangeMoved(list: ObservableList<Any>, from: Int, to: Int, count: Int) {
        getAdapter()?.let {
            // A moved range is reported one item at a time with matching offsets: from 2, to 5 and
            // count 2 give a move of 2 to 5, then 3 to 6.
            for (i in 0 until count) {
                it.notifyItemMoved(from + i, to + i)
            }
        }
    }
}
