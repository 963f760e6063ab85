/*
 * Provides a base activity that inflates a data-bound layout, initializes ads, and then hands
 * control to subclasses, which build their views and observe their view model. The injected fields
 * must be set before onCreate runs, because onCreate uses adManager straight away. onCreate also
 * registers a billing result listener. For IAP events, that listener fills a TrackingIAP from the
 * event fields and may schedule a reminder notification. loginOrLogout routes either to the Google
 * logout path or to session-expiry handling, and authCallback is told about either outcome.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ads2.AdManager
import app.auth.AuthCallback
import app.base.StringIds
import app.billing2.BillingPreferences
import app.billing4.BillingManager
import app.iap.IapEvent
import app.notify.NotificationScheduler
import app.player.RingtonePlayer
import app.prompt.LifecycleDialogHelper
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.replaceOrAddFragment
import app.text.StringUtils
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.ui.splash.SplashActivity
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PackType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingIAP
import timber.log.Timber
import javax.inject.Inject

/**
 * VB must be the binding class generated for the layout from getLayoutId. The cast in onCreate is
 * unchecked, so a mismatch only fails later, when binding is used as its concrete type.
 */
abstract class BaseActivity<VB: ViewBinding, VM: BaseViewModel>: AppCompatActivity(), FragmentOperator{

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    /**
     * Optional. dismissDialogHost does nothing while this is null.
     */
    var dialogHost: LifecycleDialogHelper? = null
    /**
     * Receives onLogout and onSessionExpired. When it is null, those notifications are silently
     * skipped.
     */
    var authCallback: AuthCallback? = null

    @Inject
    lateinit var ringtonePlayer: RingtonePlayer

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var appSession: AppSession

    /**
     * Passes every argument through unchanged to the replaceOrAddFragment extension.
     */
    override fun openFragment(
        fragment: Fragment,
        fragmentContainerId: Int,
        addToBackStack: Boolean,
        tag: String?,
        animIn: Int?,
        animOut: Int?,
        animPopIn: Int?,
        animPopOut: Int?
    ) {
        replaceOrAddFragment(
            fragment,
            fragmentContainerId,
            addToBackStack,
            tag,
            animIn,
            animOut,
            animPopIn,
            animPopOut
        )
    }

    /**
     * The FragmentOperator attach and detach callbacks are no-ops here. Subclasses may override
     * them.
     */
    override fun onFragmentAttached(fragment: BaseFragment<*, *>) {
    }

    override fun onFragmentDetached(fragment: BaseFragment<*, *>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as VB


        // Runs before initViews and observeViewModel, so ads are initialized before any subclass
        // view setup.
        adManager.initAds(this)

        initViews()
        observeViewModel()

        setupTrackingEvents()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun observeViewModel()

    /**
     * Any MotionEvent with exactly four pointers counts, including move events. A single
     * four-finger gesture can therefore advance the counter several times.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Check for 4-finger tap
        if (event.pointerCount == 4) {
            enableTestModeOnMultiTouch()
        }
        return super.onTouchEvent(event)
    }

    // Enables debug logging once the four-finger touch has been counted often enough
    private fun enableTestModeOnMultiTouch() {

        // The counter climbs from 0 to 5, one step per qualifying event. The first qualifying
        // event seen at 5 sets the flag and plants a DebugTree. Later events find the flag set and
        // do nothing, so the tree is planted at most once.
        if (appSession.getCount() >= 5) {
            if (!appSession.isFlag()) {
                appSession.setFlag(true)
                Timber.plant(Timber.DebugTree())
                System.setProperty("atlc", "true")
            }
        } else {
            appSession.setCount(appSession.getCount() + 1)
        }

    }

    fun showSoftKeyboard(v: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The listener treats two payload kinds. An IapEvent is mapped into TrackingIAP, and on status
     * 1 it may schedule a reminder. An Int resets BillingPreferences. Any other type is ignored.
     */
    private fun setupTrackingEvents() {
        val billingManager = BillingManager.getInstance()
        val mainApplication = MainApplication.instance
        billingManager.setOnResult { evData ->
            when (evData) {
                is IapEvent -> {
                    val trackingIAP = TrackingIAP().apply {
                        // Status 1 maps to OK and every other value maps to NOK. registerStatus
                        // and saleOff follow the same rule below.
                        buyStatus = if (evData.status == 1) StatusType.OK else StatusType.NOK
                        // evData.from is compared with each FromIAP value. When nothing matches,
                        // fromUi keeps whatever TrackingIAP starts with.
                        when(evData.from) {
                            FromIAP.DIALOG_REWARD.value -> {
                                fromUi = FromIAP.DIALOG_REWARD
                                evData.message?.let { StringUtils.process(it) }
                            }
                            FromIAP.DIALOG_REWARD_EXPLAIN.value -> fromUi = FromIAP.DIALOG_REWARD_EXPLAIN
                            FromIAP.LEFT_MENU.value -> fromUi = FromIAP.LEFT_MENU
                            FromIAP.SETTING.value -> fromUi = FromIAP.SETTING
                            FromIAP.TOP_BAR.value -> fromUi = FromIAP.TOP_BAR
                            FromIAP.NTF_IN_APP.value -> fromUi = FromIAP.NTF_IN_APP
                            FromIAP.NTF_OUT_APP.value -> fromUi = FromIAP.NTF_OUT_APP
                            FromIAP.EXPIRE_VIP.value -> fromUi = FromIAP.EXPIRE_VIP
                            FromIAP.PREMIUM.value -> {
                                fromUi = FromIAP.PREMIUM
                                evData.message?.let { StringUtils.process(it) }
                            }
                            FromIAP.HOME_FREE_TRIAL.value -> fromUi = FromIAP.HOME_FREE_TRIAL
                            FromIAP.TRY_FREE.value -> fromUi = FromIAP.TRY_FREE
                            FromIAP.BACK_DETAIL_FREE_TRIAL.value -> fromUi = FromIAP.BACK_DETAIL_FREE_TRIAL
                            FromIAP.DETAIL_BANNER_FREE_TRIAL.value -> fromUi = FromIAP.DETAIL_BANNER_FREE_TRIAL
                        }

                        packType = evData.packType.parsePackType()
                        registerStatus = if (evData.registerStatus == 1) StatusType.OK else StatusType.NOK
                        saleOff = if (evData.saleOff == 1) StatusType.OK else StatusType.NOK
                    }

                    if(evData.status == 1){
                        startSplashIfNeeded(mainApplication)
                    }
                }
                is Int -> BillingPreferences.getInstance(this).reset()
            }
        }
    }

    /**
     * Null and unrecognized strings both fall through to YEAR. For example, "abc" gives YEAR.
     */
    private fun String?.parsePackType(): PackType = when(this) {
        PackType.NONE.value -> PackType.NONE
        PackType.MONTH.value -> PackType.MONTH
        PackType.YEAR_TRIAL.value -> PackType.YEAR_TRIAL
        else -> PackType.YEAR
    }

    private fun startSplashIfNeeded(context: Context) {
        // The check "!= false" lets a null isSegmentUser pass as if it were true. Scheduling
        // therefore happens when the yearly offer is active and the user is not explicitly marked
        // as a non-segment user.
        if (BillingManager.getInstance().isYearlyOffer && BillingPreferences.getInstance(context).isSegmentUser != false) {
            val pkg = SplashActivity::class.java
            NotificationScheduler.scheduleNotifyRemindByVip(context, pkg)
        }
    }

    /**
     * With the defaults, a call logs out. Passing login = true runs the session-expiry path
     * instead.
     */
    open fun loginOrLogout(login: Boolean = false, navigateToSplash: Boolean = false) {
        if (!shouldHandleLogin()) return

        if (!login) logOutGoogle(navigateToSplash) else handleSessionExpired()
    }

    /**
     * Subclasses return false here to turn loginOrLogout into a no-op.
     */
    protected open fun shouldHandleLogin(): Boolean = true

    private fun handleSessionExpired() {
        // This only proceeds when no account is signed in.
        if (BillingManager.getInstance().signedInAccount.value != null) return
        dismissDialogHost()
        authCallback?.onSessionExpired()
    }

    protected open fun dismissDialogHost() {
        dialogHost?.showDialog()
    }

    /**
     * Does nothing when no account is signed in. Otherwise it sets the logout preference, notifies
     * authCallback, logs out through BillingManager, and then shows a toast. An exception is
     * logged and swallowed, so any step after the failing one is skipped.
     */
    fun logOutGoogle(isSplash: Boolean) {
        try {
            val isUserLoggedOut = BillingManager.getInstance().signedInAccount.value == null
            if (isUserLoggedOut) return

            BillingPreferences.getInstance(this).isLogoutAccount = true
            authCallback?.onLogout()

            BillingManager.getInstance().logout()

            // isSplash selects which logout message resource the toast shows.
            val messageRes = if (isSplash) StringIds.logoutSplashMessage else StringIds.logoutMessage
            Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            AppLogger.log("BaseActivity", "Error logOutGoogle: ${e.message}")
        }
    }

    companion object
}
