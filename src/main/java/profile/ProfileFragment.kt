/*
 * Hosts the profile and settings screen. Navigation rows push new screens into frame1 through
 * MainActivity, and the reset row asks for confirmation before restoring system default sounds
 * from stored URIs. The billing signed-in account observer fills signedIn and email, which set the
 * valueText label and what its click does. onResume uses them to ask the view model for a user
 * check, and a true result restarts sign-in and may navigate back.
 */
package profile

import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import account.InfoAccountFragment
import com.welmevan.funny.collections.R
import app.billing4.BillingManager
import app.binding.SettingsBaseBinding
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.profile.ProfileViewModel
import com.tp.tracking.event.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import app.billing3.AndroidIdProvider
import app.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ringtone.util.AppLogger
import app.mylist.MyListFragment
import policy.PolicyFragment
import app.prefs.AppSettings
import telrilin.RequestRingFragment
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : BaseProfileFragment<SettingsBaseBinding, ProfileViewModel>() {

    @Inject
    lateinit var preferencesHelper: AppSettings

    /**
     * Written only by the signed-in account observer; it stays false until the first emission, so
     * an early click on valueText starts sign-in.
     */
    private var signedIn = false
    /**
     * Set from the signed-in account; the signed-out branch does not clear it, which is why
     * onResume also checks signedIn.
     */
    private var email: String? = null

    private val viewModel: ProfileViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.profile_fragment

    /**
     * Each row pushes a new fragment instance onto the back stack under its own tag, with matching
     * enter, exit and pop slide animations.
     */
    override fun setListeners() {
        binding.rowTwo.setOnClickListener {
            (activity as MainActivity?)?.openFragment(
                MyListFragment(), R.id.frame1, true, "my_list",
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        binding.rowFour.setOnClickListener {
            (activity as MainActivity?)?.openFragment(
                RequestRingFragment(), R.id.frame1, true, "request_ring",
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        binding.rowThree.setOnClickListener {
            (activity as MainActivity?)?.openFragment(
                PolicyFragment(), R.id.frame1, true, "policy",
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        binding.rowFive.setOnClickListener {
            showDeleteDialog()
        }
        binding.rowSix.setOnClickListener { }

        // There are three outcomes: not signed in starts sign-in with true; signed in and linked
        // refreshes purchase history and opens the account screen; signed in but unlinked starts
        // sign-in with false.
        binding.valueText.setOnClickListener {
            // Sign in trước
            if (!signedIn) {
                if (activity != null) {
                    (activity as MainActivity).startSignIn(true)
                }
            } else {
                if (appSession.isAccountLinked) {
                    // The fetch runs in the background, so the account screen can open before
                    // appSession.userInfo has the new user.
                    callApiPurchaseHistory()
                    (activity as MainActivity?)?.openFragment(
                        InfoAccountFragment(), R.id.frame1, true, "manage_account",
                        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
                    )
                } else if (activity != null) {
                    (activity as MainActivity).startSignIn(false)
                }
            }
        }
    }

    /**
     * Does nothing when there is no BillingManager instance, the account is unlinked or the email
     * is still null; the local copy of email allows the null check to hold inside the coroutine.
     */
    private fun callApiPurchaseHistory() {
        val billingManager = BillingManager.getInstance() ?: return
        if (appSession.isAccountLinked) {
            val email = email
            if (email != null) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    billingManager.getPurchaseHistory(
                        email,
                        AndroidIdProvider.getAndroidId(MainApplication.instance)
                    ) { user ->
                        appSession.userInfo.postValue(user)
                        AppLogger.d("jdoe info account 3")
                        AppLogger.d("ProfileFragment", "==========> getPurchaseHistorySuccess: $user")
                    }
                }
            }
        }
    }

    /**
     * A null or empty URI is skipped, which leaves that system sound unchanged.
     */
    private fun setDefaultRingtone(type: Int, uri: String?) {
        if (!TextUtils.isEmpty(uri)) {
            RingtoneManager.setActualDefaultRingtoneUri(context, type, Uri.parse(uri))
        }
    }

    private fun resetDefaultRingtones() {
        // All three writes share one try, so an exception on the ringtone skips notification and
        // alarm; the toast below still shows.
        try {
            setDefaultRingtone(RingtoneManager.TYPE_RINGTONE, preferencesHelper.default_ringtone_uri)
            setDefaultRingtone(RingtoneManager.TYPE_NOTIFICATION, preferencesHelper.default_notify_ringtone_uri)
            setDefaultRingtone(RingtoneManager.TYPE_ALARM, preferencesHelper.default_alarm_uri)
        } catch (e: Exception) {
            AppLogger.e(e, "ProfileFragment" + e.message)
        }
        Toast.makeText(context, R.string.reset_ringtone_success, Toast.LENGTH_LONG).show()
    }

    private fun initSwitch() {
        // The stored state is applied before the listener is attached, so this initial assignment
        // does not write the preference back.
        binding.toggleSwitch.isChecked = preferencesHelper.isShowNotification
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            preferencesHelper.isShowNotification = isChecked
        }
    }

    private fun showDeleteDialog() {
        val dialog = ConfirmDialog.newInstance(getString(R.string.reset_ringtone_confirm))
        dialog.setOnConfirmListener { confirmed ->
            if (confirmed) {
                resetDefaultRingtones()
            }
        }
        dialog.show(childFragmentManager, "DeleteRingDialog")
    }

    override fun observeViewModel() {
        BillingManager.getInstance().signedInAccount.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                signedIn = true
                email = account.email
                // A signed-in but unlinked account shows the link label, and its click leads to
                // startSignIn(false).
                binding.valueText.text =
                    getString(if (appSession.isAccountLinked) R.string.manage_account else R.string.link_account)
            } else {
                signedIn = false
                binding.valueText.setText(R.string.sign_in)
            }
        }
        // False emissions are ignored; a true result restarts sign-in and, if
        // appSession.returnAfterLogin is set, also pops this screen.
        viewModel.getInformationChecked.observe(viewLifecycleOwner) { loaded ->
            if (!loaded) {
                return@observe
            }
            (activity as? MainActivity)?.startSignIn(false)
            if (appSession.returnAfterLogin) {
                (activity as? MainActivity)?.onBackPressed()
            }
        }
    }

    override fun initView() {
        initSwitch()
    }

    override fun onResume() {
        super.onResume()
        eventTracker.sendGoToScreenEvent(ScreenName.PERSONAL)
        // The check repeats on every resume while the user is signed in with a known email.
        if (email != null && signedIn) {
            viewModel.checkInformationUser(BillingManager.getInstance(), email!!)
        }
    }

    companion object
}
