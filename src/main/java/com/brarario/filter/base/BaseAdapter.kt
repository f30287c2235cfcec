/*
 * Base RecyclerView adapter that keeps its rows in an internal list and leaves layout choice and
 * row filling to subclasses.
 */
package com.brarario.filter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over getData(): each row holds the binding made by binding() and is filled by
 * onBindData().
 */
abstract class BaseAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<VB>>() {
    private val listData: MutableList<T> = arrayListOf()

    /**
     * Returns the adapter's own list, not a copy; after changing it, the caller must notify the
     * adapter for the rows on screen to update.
     */
    fun getData(): MutableList<T> = listData

    abstract fun binding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean, viewType: Int): VB

    abstract fun onBindData(binding: VB, position: Int)

    override fun getItemCount(): Int = listData.size

    /**
     * attachToParent is false because RecyclerView adds the row view itself; viewType passes
     * through so a subclass can pick a layout per row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(binding(LayoutInflater.from(parent.context), parent, false, viewType))

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) = onBindData(holder.binding, position)

    class BaseViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
