/*
 * Starts the notification lifecycle tracking and both loads when the views are set up, then hands
 * off to MainActivity when the session's ready flag turns true.
 */
package com.welmevan.funny.collections.ui.splash

import android.content.Intent
import androidx.activity.viewModels
import app.base.IntegerIds
import app.binding.FrameItemBinding
import app.notify.NotificationLifecycle
import app.prefs.AppSettings
import com.welmevan.funny.collections.ui.main.MainActivity
import javax.inject.Inject

/**
 * Launcher: loads the server config and prefetches the home list (SplashViewModel), then opens
 * MainActivity once the config is ready.
 */
class SplashActivity : SplashBaseActivity<FrameItemBinding, SplashViewModel>() {
    @Inject
    lateinit var preferencesHelper: AppSettings

    @Inject
    lateinit var notificationLifecycle: NotificationLifecycle

    private val viewModel: SplashViewModel by viewModels()

    override fun getLayoutId(): Int = IntegerIds.activity_splash

    override fun initViews() {
        notificationLifecycle.register()
        viewModel.loadConfig()
        viewModel.fetchHomeRingtone()
    }

    override fun observeViewModel() {
        appSession.readyLiveData.observe(this) { ready ->
            if (ready == true && !isFinishing) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
