/*
 * Robolectric tests of LiveAdapter: attached() sets an adapter on a RecyclerView, which attaches
 * its listeners. It then logs inserts, removals, moves and full refreshes to events in arrival
 * order.
 */
package com.belronia.liveadapter

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.branora.suvichar.R
import com.branora.suvichar.databinding.PagerItemBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LiveAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<String>()

    private fun LiveAdapter.attached() = apply {
        into(RecyclerView(context))
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "refresh" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "insert $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "remove $start $count" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { events += "move $from $to" }
        })
    }

    @Test
    fun observableListChangesReachTheAdapterOnTheMainThreadOnly() {
        val list = ObservableArrayList<Any>()
        val adapter = LiveAdapter(list).attached()
        list.addAll(listOf("a", "b", "c"))
        list.removeAt(1)
        // Called directly: a move of count 2 from 2 to 5 must reach the adapter as one single move
        // per item, 2 to 5 and 3 to 6.
        ObservableListCallback(adapter).onItemRangeMoved(list, 2, 5, 2)
        assertEquals(listOf("insert 0 3", "remove 1 1", "move 2 5", "move 3 6"), events)
        var error: Throwable? = null
        // The change runs on a worker thread; the IllegalStateException is caught there and
        // checked here.
        thread { try { list.add("a") } catch (e: Throwable) { error = e } }.join()
        assertTrue("a change off the main thread throws", error is IllegalStateException)
    }

    @Test
    fun firstLiveListArrivesAsInsertsThenAsRefreshes() {
        val live = MutableLiveData<List<Any>>()
        LiveAdapter(live, Robolectric.setupActivity(ComponentActivity::class.java)).attached()
        // The first list arrives as insert 0 2; the second, though a subset, arrives only as a
        // full refresh.
        live.value = listOf("a", "b")
        live.value = listOf("b")
        assertEquals(listOf("insert 0 2", "refresh"), events)
    }

    @Test
    fun typeCallbacksGetTheirHolder() {
        val calls = ArrayList<Any>()
        // No variable id is given, so the String item is never set into the PagerItemBinding.
        val type = Type<PagerItemBinding>(R.layout.pager_item).onClick { calls += it.item }.onLongClick { calls += it.binding }.onRecycle { calls += it }
        val adapter = LiveAdapter(ObservableArrayList<Any>().apply { add("x") }).map(String::class.java, type)
        // getItemViewType must come first so the type has index 0 in types before createViewHolder
        // looks it up.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        holder.itemView.performLongClick()
        adapter.onViewRecycled(holder)
        // Click gets the item, long click the binding and recycling the holder itself, in that
        // order.
        assertEquals(listOf("x", holder.binding, holder), calls)
    }
}
