/*
 * Row holder; LiveAdapter assigns item on each bind, so reading it before the first bind throws.
 */
package com.belronia.liveadapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    lateinit var item: Any
        internal set
}
