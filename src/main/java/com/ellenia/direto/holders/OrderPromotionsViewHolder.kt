/*
 * Binds the loyalty card shown with an order. The visibility of the card, spinner, content and
 * progress bar follows the item's flags, and the title and subtitle are set as text. The progress
 * bar is driven by the item's LiveData, and the holder keeps one observer that it moves from item
 * to item as it is rebound.
 */
package com.ellenia.direto.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ellenia.direto.extensions.findActivity
import com.ellenia.direto.holders.viewmodel.OrderPromotionsViewModel
import com.ellenia.direto.utils.bindCharSequenceText
import com.ellenia.direto.utils.bindText
import com.ellenia.direto.utils.bindVisibleWhenTrue
import com.ellenia.direto.widgets.DoubleProgressBar
import com.ellenia.mePizzas.R

class OrderPromotionsViewHolder(view: View) : BaseViewHolder<OrderPromotionsViewModel>(view) {

    private val cardView: View = view.findViewById(R.id.loyaltyCardLayout)
    private val loadingView: View = view.findViewById(R.id.loyaltyLoadingProgressBar)
    private val contentView: View = view.findViewById(R.id.loyaltyContentLayout)
    private val titleTextView: TextView = view.findViewById(R.id.loyaltyTitleTextView)
    private val subtitleTextView: TextView = view.findViewById(R.id.loyaltySubtitleTextView)
    private val progressBar: DoubleProgressBar = view.findViewById(R.id.loyaltyProgressBar)
    /**
     * A single observer instance lives as long as the holder, so it can be removed from the
     * previous item's LiveData on rebind.
     */
    private val progressObserver = Observer<DoubleProgressBar.ProgressData> { progressBar.setProgressData(it) }
    private var boundProgress: LiveData<DoubleProgressBar.ProgressData>? = null

    override fun bind(item: OrderPromotionsViewModel) {
        bindVisibleWhenTrue(cardView, item.visible)
        bindVisibleWhenTrue(loadingView, item.loading)
        bindVisibleWhenTrue(contentView, item.active)
        bindText(titleTextView, item.title)
        bindCharSequenceText(subtitleTextView, item.subtitle)
        bindVisibleWhenTrue(progressBar, item.showProgress)
        // Detaching from the previously bound LiveData first keeps a recycled holder from drawing
        // progress for an item it no longer shows.
        boundProgress?.removeObserver(progressObserver)
        boundProgress = item.progress
        // Observation is tied to the activity found from the row's view, so it lasts until that
        // activity is destroyed, not the row. When no activity is found, nothing is observed, but
        // boundProgress is still recorded.
        findActivity(itemView)?.let { activity ->
            item.progress.observe(activity, progressObserver)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = OrderPromotionsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_promotions, parent, false)
        )
    }
}
