/*
 * Shows the ringtones of one collection, chosen by a tag and titled by a name that newInstance
 * stores in the fragment arguments. initData reports the screen, marks the detail as showing in
 * appSession, attaches the adapter and asks the view model to fetch the tag's ringtones. When the
 * fetch completes, it sets the session UI type. observeViewModel merges each ringtone list into
 * the adapter and shows the top bar while loading. onDestroyView resets the shared session and
 * player state that this screen changed.
 */
package ui.collectiondetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import app.event.VisibilityEvent
import app.ringtone.util.AppLogger
import app.ringtone.util.clicks
import app.ringtone.util.setGone
import app.ringtone.util.setVisible
import app.mylist.HiltBaseFragment
import collections.ui.adapters.RingtoneAdapter
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel
import com.welmevan.funny.collections.ui.main.MainActivity
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CollectionDetailFragment : HiltBaseFragment<ListBinding, CollectionDetailViewModel>() {

    override fun getLayoutId() = R.layout.collection_detail_fragment
    private val viewModel: CollectionDetailViewModel by viewModels()

    /**
     * A missing bundle or key gives an empty string, which reaches the else branches in initData
     * and applyUiType as a generic collection with an empty group.
     */
    private val collectionTagLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("COLLECTION_TAG") ?: ""
    }
    private val collectionNameLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("COLLECTION_NAME") ?: ""
    }

    /**
     * Built on first access with the view model, player and session, so it exists before
     * setupRecyclerView attaches it.
     */
    val adapter by lazy {
        RingtoneAdapter(
            viewModel, ringtonePlayer, appSession
        )
    }

    override fun initView() {
        // Back removes the collection fragment from the activity, popping the back stack entry
        // that Home added it under, as system back does
        binding.backImage.clicks {
            activity?.supportFragmentManager?.findFragmentByTag("collection")?.let {
                fragmentManager?.popBackStack()
            }
        }

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast below is only reached after this type check.
                if (binding.itemList.layoutManager is LinearLayoutManager) {
                    try {
                        if (dy < 0) { // scrolling up deep in the list: bring up the jump-to-top button
                            val lastVisibleItem =
                                (binding.itemList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // Example: scrolling up with item 15 as the last visible shows the
                            // button and starts a 3-second hide timer. The return skips the
                            // immediate hide below. A downward scroll, or an upward one at
                            // position 10 or less, hides it at once.
                            if (lastVisibleItem > 10) {
                                binding.actionButton.show()
                                // The delayed hide runs in the fragment's lifecycleScope, and a
                                // NullPointerException from the binding is only logged.
                                lifecycleScope.launch {
                                    delay(3000L)
                                    try {
                                        binding.actionButton.setGone()
                                    } catch (e: NullPointerException) {
                                        AppLogger.log(e.message.toString())
                                    }
                                }
                                return
                            }
                        }
                        binding.actionButton.setGone()
                    } catch (e: Exception) {
                        AppLogger.log(e.message.toString())
                    }

                }
            }
        })

        // The button hides itself before the animated scroll, so the scroll listener does not have
        // to clear it.
        binding.actionButton.clicks {
            binding.actionButton.setGone()
            binding.itemList.smoothScrollToPosition(0)
        }
    }

    override fun observeViewModel() {
        // Each emission is merged inside a coroutine so the adapter merge can suspend.
        viewModel.ringtones.observe(viewLifecycleOwner) { dataTypes ->
            lifecycleScope.launch {
                adapter.mergerRingtoneDb(dataTypes)
            }
        }

        // topBar serves as the loading indicator here.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.topBar.setVisible()
            } else {
                binding.topBar.setGone()
            }
        }
    }

    override fun initData() {
        // The three known tags map to their own screens. Any other tag is reported as COLLECTION
        // with the tag as its group.
        when (collectionTagLazy) {
            "trending" -> eventTracker.sendGoToScreenEvent(ScreenName.TRENDS)
            "topNew" -> eventTracker.sendGoToScreenEvent(ScreenName.NEW_RINGTONE)
            "topDown" -> eventTracker.sendGoToScreenEvent(ScreenName.TOPDOWN)
            else -> eventTracker.sendGoToScreenEvent (
                ScreenName.COLLECTION,
                groupCollection = collectionTagLazy
            )
        }

        // Cleared again in onDestroyView.
        appSession.detailShowing = true
        binding.headerText.text = collectionNameLazy

        setupRecyclerView()

        // The UI type is set only in the completion callback, so until the fetch finishes
        // appSession.currentUiType keeps its previous value.
        viewModel.fetchCollectionRingtones(collectionTagLazy) {
            applyUiType(collectionTagLazy)
        }
    }

    private fun setupRecyclerView() {
        binding.itemList.setHasFixedSize(true)
        binding.itemList.adapter = adapter
    }

    /**
     * Example: "topNew" sets NEWRINGTONE. This matches the tag cases in initData's tracking
     * switch.
     */
    private fun applyUiType(tag: String) {
        when(tag){
            "topNew" -> appSession.currentUiType = UIType.NEWRINGTONE
            "trending" -> appSession.currentUiType = UIType.TRENDS
            "topDown" -> appSession.currentUiType = UIType.TOPDOWN
            else -> appSession.currentUiType = UIType.COLLECTION
        }
    }


    /**
     * Undoes initData's state: the detail flag goes off, playback stops and the UI type
     * returns to HOME.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appSession.detailShowing = false
        // Posts VisibilityEvent(true) on the default EventBus for its subscribers when the view
        // goes away.
        EventBus.getDefault().post(
            VisibilityEvent(true)
        )
        adapter.unregister()
        if (ringtonePlayer.isPlaying()) ringtonePlayer.stop()
        appSession.currentUiType = UIType.HOME
    }

    /**
     * Runs on every resume so the bottom navigation stays hidden. When the host is not
     * MainActivity, the safe cast skips the call.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomNavVisible(false)
    }

    companion object {
        /**
         * Stores tag and name under the keys the lazy properties read back.
         */
        fun newInstance(tag: String, name: String): Fragment {
            return CollectionDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("COLLECTION_TAG", tag)
                    putString("COLLECTION_NAME", name)
                }
            }
        }
    }
}
