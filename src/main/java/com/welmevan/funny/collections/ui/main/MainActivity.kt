package com.welmevan.funny.collections.ui.main

import android.content.Intent
import android.media.RingtoneManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdManager
import app.analytics2.EventTracker
import app.base.IntegerIds
import app.billing4.BillingManager
import app.binding.MainBinding
import app.config.ConfigManager
import app.dialog.ConfirmDialog
import app.event.ExitDialogState
import app.event.VisibilityEvent
import app.notify.NotificationScheduler
import app.prefs.AppSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.ui.detail.DetailActivity
import com.welmevan.funny.collections.ui.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlayRequestEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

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
        saveDefaultRingtones()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                appSession.selectedTab = position
                val menu = binding.bottomNavigation.menu
                if (position < menu.size()) menu.getItem(position).isChecked = true
            }
        })
        // The app is opened (NotificationLifecycle cancelled the pending reminders as it came to
        // the foreground): the open-app reminders and the 10-minute one, opening the launcher.
        NotificationScheduler.scheduleNotifyWhenOpenApp(this, SplashActivity::class.java)
        NotificationScheduler.scheduleNotify10mAfterUsingApp(this, SplashActivity::class.java, true)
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

    /** On the first run the system's ringtone, notification and alarm sounds are kept for Profile's reset. */
    private fun saveDefaultRingtones() {
        if (preferencesHelper.firstOpenTime > 0) return
        RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)?.let { preferencesHelper.default_ringtone_uri = it.toString() }
        RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION)?.let { preferencesHelper.default_notify_ringtone_uri = it.toString() }
        RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)?.let { preferencesHelper.default_alarm_uri = it.toString() }
        preferencesHelper.firstOpenTime = System.currentTimeMillis()
    }

    /** A pushed screen (a collection, My list) that closes gives the tabs back. */
    @Subscribe
    fun onVisibilityEvent(event: VisibilityEvent) = setBottomNavVisible(event.isVisible)

    fun setBottomNavVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun selectHomeTab() {
        binding.viewPager.setCurrentItem(0, false)
    }

    /** The Google sign-in screen; the account it gives back becomes the signed-in account. */
    private val signInScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        if (task.isSuccessful) BillingManager.getInstance().setSignedInAccount(task.result)
    }

    /**
     * Signs in with Google (linkAccount: true for a first sign-in, false to link an account
     * signed in already with the subscription server, after which Profile offers the account screen).
     */
    fun startSignIn(linkAccount: Boolean) {
        val billingManager = BillingManager.getInstance()
        val email = billingManager.signedInAccount.value?.email
        if (linkAccount || email == null) {
            signInScreen.launch(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).signInIntent)
        } else lifecycleScope.launch {
            if (billingManager.login(email)) {
                appSession.isAccountLinked = true
                billingManager.setSignedInAccount(billingManager.signedInAccount.value)
            }
        }
    }

    /** The exit confirmation: the app closes once the user confirms. */
    fun showConfirmDialog() {
        val dialog = ConfirmDialog.newInstance(getString(R.string.exit_app_confirm))
        dialog.setOnConfirmListener { finish() }
        dialog.show(supportFragmentManager, "ExitAppDialog")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
                if (supportFragmentManager.backStackEntryCount <= 1) setBottomNavVisible(true)
            }
            // On the Search tab the Search page goes back inside itself first, then to Home.
            binding.viewPager.currentItem == 2 -> EventBus.getDefault().post(ExitDialogState(false))
            binding.viewPager.currentItem != 0 -> selectHomeTab()
            // On the Home tab the Home page decides: back to the top, or the exit dialog.
            else -> EventBus.getDefault().post(ExitDialogState(true))
        }
    }
}
