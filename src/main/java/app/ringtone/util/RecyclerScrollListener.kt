package app.ringtone.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds itself to the list and calls onLoadMore when a downward scroll shows one of the last
 * rows of a linear list.
 */
class RecyclerScrollListener(recyclerView: RecyclerView, private val onLoadMore: () -> Unit) :
    RecyclerView.OnScrollListener() {

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
            onLoadMore()
        }
    }
}
