package com.belronia.liveadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds an ObservableList, or a LiveData list observed for its LifecycleOwner, to a RecyclerView.
 * Each item is bound through the Type mapped to its class, or the one the handler picks for it.
 */
@Suppress("UNCHECKED_CAST")
class LiveAdapter private constructor(
    private val list: ObservableList<Any>?,
    private val liveList: LiveData<List<Any>>?,
    private val owner: LifecycleOwner?
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    constructor(list: ObservableList<Any>) : this(list, null, null)

    constructor(liveList: LiveData<List<Any>>, owner: LifecycleOwner) : this(null, liveList, owner)

    private val listCallback = ObservableListCallback(this)
    private val liveCallback = LiveListCallback(this)
    private val map = HashMap<Class<*>, AbsType<*>>()
    private var handler: FACTORY? = null

    /** A view type is an index into this list. */
    private val types = ArrayList<AbsType<*>>()

    private val items: List<Any>
        get() = list ?: liveCallback.oldData

    fun map(clazz: Class<*>, type: AbsType<*>) = apply { map[clazz] = type }

    inline fun <reified T : Any> map(type: AbsType<*>) = map(T::class.java, type)

    fun handler(handler: FACTORY) = apply { this.handler = handler }

    fun into(recyclerView: RecyclerView) = apply { recyclerView.adapter = this }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list?.addOnListChangedCallback(listCallback)
        liveList?.observe(owner!!, liveCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        list?.removeOnListChangedCallback(listCallback)
        liveList?.removeObserver(liveCallback)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = handler?.invoke(item) ?: map[item.javaClass]
            ?: throw IllegalStateException("No type for ${item.javaClass.name} at position $position")
        if (type !in types) types.add(type)
        return types.indexOf(type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val type = types[viewType]
        val holder = Holder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), type.layout, parent, false))
        (type as? Type<ViewDataBinding>)?.let {
            it.onCreate?.invoke(holder)
            it.onClick?.let { onClick -> holder.itemView.setOnClickListener { onClick(holder) } }
            it.onLongClick?.let { onLongClick -> holder.itemView.setOnLongClickListener { onLongClick(holder); true } }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val type = types[holder.itemViewType]
        holder.item = items[position]
        type.variable?.let { holder.binding.setVariable(it, holder.item) }
        holder.binding.executePendingBindings()
        (type as? Type<ViewDataBinding>)?.onBind?.invoke(holder)
    }

    override fun onViewRecycled(holder: Holder<ViewDataBinding>) {
        (types[holder.itemViewType] as? Type<ViewDataBinding>)?.onRecycle?.invoke(holder)
    }
}
