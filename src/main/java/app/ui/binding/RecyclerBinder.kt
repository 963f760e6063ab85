/*
 * Hands RecyclerScrollListener a callback that loads more home ringtones when the view model is a
 * HomeViewModel.
 */
package app.ui.binding

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.ringtone.util.RecyclerScrollListener
import com.welmevan.funny.collections.ui.home.HomeViewModel

object RecyclerBinder {
    @JvmStatic
    fun bind(view: RecyclerView, viewModel: ViewModel?) {
        RecyclerScrollListener(view) {
            // Null or any other ViewModel type makes the callback do nothing.
            if (viewModel is HomeViewModel) {
                viewModel.loadMoreHomeRingtones()
            }
        }
    }
}
