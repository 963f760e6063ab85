/*
 * Hosts the detail screen: it places a DetailFragment in its container, routes back presses to
 * that fragment and decides how the screen closes. In handleCloseEvent the activity either
 * forwards the rate prompt, shows an interstitial or simply finishes. Every finishing path posts
 * an event on the default EventBus, except when interstitials are unsupported by the config. The
 * app-open ad helper is disabled from onCreate until onDestroy.
 */
package com.welmevan.funny.collections.ui.detail

import android.os.Bundle
import app.ads2.RewardedCallback
import app.base.IntegerIds
import app.base.LayoutIds
import app.binding.ActivityDetailBinding
import app.config.ConfigManager
import app.event.DetailEvent
import app.event.RateAvailableEvent
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import com.google.android.gms.ads.AdError
import com.welmevan.funny.collections.model.CommonInfo
import com.tp.tracking.event.UIType
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class DetailActivity : HiltDetailActivity<ActivityDetailBinding, DetailViewModel>() {
    @Inject
    lateinit var preferencesHelper: AppSettings
    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>
    override fun getLayoutId(): Int =
        IntegerIds.detailActivityLayout

    override fun observeViewModel() {

    }

    override fun initViews() {
        addDetailFragment()
    }

    private fun addDetailFragment() {
        openFragment(DetailFragment.newInstance(null), LayoutIds.detailContainer, false, "DetailFragment")
    }

    /**
     * The rate prompt is chosen only if the user hasn't rated, appSession hasn't marked it shown
     * and the event allows it. Otherwise the interstitial path runs, and the session records
     * whether the interstitial was skipped.
     */
    fun handleCloseEvent(event: RateAvailableEvent) {
        if (!preferencesHelper.rateApp && !appSession.isRateShown() && event.canShowRate) {
            appSession.setRateShown(true)
            EventBus.getDefault().post(event)
            finish()
        } else {
            if (!configManager.config.supportInter) {
                finish()
                return
            }
            AppLogger.d("===== can show inter detail = ${appSession.canShowInterDetail()}")
            if (appSession.canShowInterDetail()) {
                appSession.setInterDetailSkipped(false)
                showDetailInterstitial()
            } else {
                appSession.setInterDetailSkipped(true)
                EventBus.getDefault().post(DetailEvent(true))
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The player is reset before deciding who handles back, so playback stops even when the
        // fragment takes the press.
        releasePlayer()
        val fragment: Any? = supportFragmentManager.fragments.lastOrNull()
        // Only a DetailFragment that is the most recently added fragment receives the back press;
        // otherwise default back handling runs.
        if (fragment !is DetailFragment) {
            super.onBackPressed()
            return
        } else {
            fragment.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager.openAdHelper().setEnabled(false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager.openAdHelper().setEnabled(true)
    }

    private fun showDetailInterstitial() {
        // Each outcome (shown, failed or skipped) posts DetailEvent(true) and finishes, so the
        // screen closes whatever the ad does.
        adManager.showInterstitial(this, UIType.DETAIL, object : RewardedCallback() {
            override fun onAdShown() {
                super.onAdShown()
                EventBus.getDefault().post(DetailEvent(true))
                finish()
            }

            override fun onAdFailedToShow(error: AdError) {
                super.onAdFailedToShow(error)
                EventBus.getDefault().post(DetailEvent(true))
                finish()
            }

            override fun onAdSkipped() {
                super.onAdSkipped()
                EventBus.getDefault().post(DetailEvent(true))
                finish()
            }
        })
    }

    /**
     * Pauses, rewinds to 0 only if the position has moved, then clears the current ringtone and
     * deactivates the player.
     */
    private fun releasePlayer() {
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause()
        }
        if (ringtonePlayer.currentPosition() > 0) {
            ringtonePlayer.seekTo(0L)
        }
        ringtonePlayer.setCurrentRingtone(null)
        ringtonePlayer.setActive(false)
    }

    companion object {
        private var lastCateId: String = ""
        private var lastIndex: Int = -1
    }
}
