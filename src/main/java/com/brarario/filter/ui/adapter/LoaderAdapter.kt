/*
 * Turns the paging load state at one end of a list into a single row that holds a progress bar.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.databinding.ItemLoaderBinding

/**
 * Header or footer row of a paged list: a spinner while a page loads.
 */
class LoaderAdapter : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoaderViewHolder(ItemLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        // By default LoadStateAdapter shows this row for Loading and for Error; on Error the row
        // stays but the spinner is hidden.
        holder.binding.progressBar.isVisible = loadState is LoadState.Loading
    }

    class LoaderViewHolder(val binding: ItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)
}
