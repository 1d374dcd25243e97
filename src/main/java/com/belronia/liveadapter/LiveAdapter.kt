/*
 * Adapts an ObservableList, or a LiveData list observed for an owner, to a RecyclerView. Callers
 * construct it, register types with map or handler, then call into; change listeners start only
 * when a RecyclerView attaches it. Each item's type becomes an index into types.
 * onCreateViewHolder maps that index back to inflate and wire the row, and onBindViewHolder uses
 * it to set the item into the binding variable.
 */
package com.belronia.liveadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

/** Binds an ObservableList, or a LiveData list observed for owner, through each item's type. */
@Suppress("UNCHECKED_CAST")
class LiveAdapter private constructor(
    private val list: ObservableList<Any>?, private val liveList: LiveData<List<Any>>?, private val owner: LifecycleOwner?
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {
    constructor(list: ObservableList<Any>) : this(list, null, null)
    constructor(liveList: LiveData<List<Any>>, owner: LifecycleOwner) : this(null, liveList, owner)

    private val listCallback = ObservableListCallback(this)
    private val liveCallback = LiveListCallback(this)
    private val map = HashMap<Class<*>, AbsType<*>>()
    private var handler: FACTORY? = null
    private val types = ArrayList<AbsType<*>>() // a view type is an index into this list
    private val items get() = list ?: liveCallback.oldData

    fun map(clazz: Class<*>, type: AbsType<*>) = apply { map[clazz] = type }

    fun handler(handler: FACTORY) = apply { this.handler = handler }

    fun into(recyclerView: RecyclerView) = apply { recyclerView.adapter = this }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list?.addOnListChangedCallback(listCallback)
        // owner!! holds because only the LiveData constructor supplies liveList, and it always
        // passes an owner.
        liveList?.observe(owner!!, liveCallback)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // A handler result wins; if it is null, map is keyed by the exact runtime class, so an
        // unmapped subclass throws IllegalStateException.
        val type = handler?.invoke(item) ?: map[item.javaClass] ?: error("No type for ${item.javaClass.name}")
        // Types are appended on first sight and never removed, so indexes stay valid: a first
        // Wallpaper item gets 0.
        if (type !in types) types.add(type)
        return types.indexOf(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val type = types[viewType]
        val holder = Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), type.layout, parent, false))
        (type as? Type<ViewDataBinding>)?.run {
            onCreate?.invoke(holder)
            // Set once per holder, the listeners read holder.item at click time, so they see the
            // item bound last.
            onClick?.let { onClick -> holder.itemView.setOnClickListener { onClick(holder) } }
            onLongClick?.let { onLongClick -> holder.itemView.setOnLongClickListener { onLongClick(holder); true } }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val type = types[holder.itemViewType]
        // Stored before binding so onBind and the click callbacks can read it.
        holder.item = items[position]
        type.variable?.let { holder.binding.setVariable(it, holder.item) }
        holder.binding.executePendingBindings()
        (type as? Type<ViewDataBinding>)?.onBind?.invoke(holder)
    }

    override fun onViewRecycled(holder: Holder<ViewDataBinding>) {
        (types[holder.itemViewType] as? Type<ViewDataBinding>)?.onRecycle?.invoke(holder)
    }
}
