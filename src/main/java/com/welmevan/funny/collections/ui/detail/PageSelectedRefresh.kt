/*
 * After a short pause, plays the selected ringtone through that page's bound view holder, then
 * queues a rebind of the same adapter position.
 */
package com.welmevan.funny.collections.ui.detail

import app.ringtone.adapter.RingtoneDetailAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welmevan.funny.collections.data.db.entity.Ringtone
import kotlinx.coroutines.delay

suspend fun DetailFragment.pageSelectedRefresh(position: Int, item: Ringtone) {
    // Suspends the caller 200 ms before the view holder lookup.
    delay(200)
    detailPager.let { pager: ViewPager2 ->
        // ViewPager2 hosts its pages in an inner RecyclerView at child index 0
        (pager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(position)
            ?.let { viewHolder ->
                if (viewHolder is RingtoneDetailAdapter.RingtoneViewHolder) {
                    viewHolder.playRingtone(item)
                }
            }
        // Runs whether or not a holder was found, deferred to the pager's message queue.
        pager.post { notifyAdapterItem(position) }
    }
}

private fun DetailFragment.notifyAdapterItem(position: Int) {
    adapter.notifyItemChanged(position)
}
