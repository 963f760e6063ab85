package com.welmevan.funny.collections.ui.main

import android.content.Intent
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdManager
import app.analytics2.EventTracker
import app.base.IntegerIds
import app.binding.MainBinding
import app.config.ConfigManager
import app.event.ExitDialogState
import app.prefs.AppSettings
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.ui.detail.DetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlayRequestEvent
import javax.inject.Inject

/**
 * The main screen: a pager with the Home, Collection, Search and Profile tabs (MainPagerAdapter)
 * driven by the bottom navigation; pushed screens open in frame1 over it.
 */
class MainActivity : MainBaseActivity<MainBinding, MainViewModel>() {
    @Inject
    lateinit var adManager2: AdManager

    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    lateinit var eventTrackingManager: EventTracker

    @Inject
    lateinit var preferencesHelper: AppSettings

    val mainViewModel: MainViewModel by viewModels()

    override fun getLayoutId(): Int = IntegerIds.activity_main

    override fun initViews() {
        val pagerAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val index = (0 until binding.bottomNavigation.menu.size()).first { binding.bottomNavigation.menu.getItem(it) == item }
            if (index == binding.viewPager.currentItem) {
                // A tap on the open Home tab scrolls it back to the top.
                if (index == pagerAdapter.firstPosition) EventBus.getDefault().post(ExitDialogState(true, true))
            } else {
                binding.viewPager.setCurrentItem(index, false)
            }
            true
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                appSession.selectedTab = position
                val menu = binding.bottomNavigation.menu
                if (position < menu.size()) menu.getItem(position).isChecked = true
            }
        })
    }

    override fun observeViewModel() {
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A tapped ringtone row opens the detail screen on the ringtone and list it left in the session. */
    @Subscribe
    fun onPlayRequest(event: PlayRequestEvent) {
        startActivity(Intent(this, DetailActivity::class.java))
    }

    fun setBottomNavVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun selectHomeTab() {
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Signs in with Google (linkAccount: true for a first sign-in, false to link an account
     * signed in already). The tree holds no sign-in flow yet: it comes with BillingManager's
     * Google Sign-In (ads area), so for now the tap leaves the account as it is.
     */
    fun startSignIn(linkAccount: Boolean) {
    }

    /** The exit confirmation: the app closes. */
    fun showConfirmDialog() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
                if (supportFragmentManager.backStackEntryCount <= 1) setBottomNavVisible(true)
            }
            binding.viewPager.currentItem != 0 -> selectHomeTab()
            // On the Home tab the Home page decides: back to the top, or the exit dialog.
            else -> EventBus.getDefault().post(ExitDialogState(true))
        }
    }
}
