/*
 * Keeps a RecyclerView adapter in step with each list the observer receives. The first update is
 * dispatched as a diff against an empty snapshot, and later ones trigger a full refresh. After
 * each update the items are copied into the snapshot. The adapter is held weakly, so once it has
 * been collected, notifications are skipped.
 */
package com.belronia.liveadapter

import android.os.Looper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class LiveListCallback(adapter: RecyclerView.Adapter<Holder<ViewDataBinding>>) : Observer<List<Any>> {

    private var reference: WeakReference<RecyclerView.Adapter<Holder<ViewDataBinding>>>? = null
    var oldData: ArrayList<Any> = ArrayList()
    var firstTime : Boolean = true

    init {
        reference = WeakReference(adapter)
    }

    private fun getAdapter(): RecyclerView.Adapter<Holder<ViewDataBinding>>? {
        // Every notification passes through this check, so a change delivered off the main thread
        // throws instead of touching the adapter.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("You must modify the ObservableList on the main thread")
        }
        return reference!!.get()
    }

    override fun onChanged(newData : List<Any>?) {
        if(firstTime){
            firstTime = false
            val diffResult : DiffUtil.DiffResult = DiffUtil.calculateDiff(LiveDiffUtils(oldData, newData?: emptyList()), true)
            getAdapter()?.let { diffResult.dispatchUpdatesTo(it) }
        }
        else getAdapter()?.notifyDataSetChanged()
        oldData.clear()
        newData?.forEach { item -> oldData.add(item) }
    }
}
