/*
 * Shows the signed-in account and its subscription details, and lets the user go back, log out or
 * confirm account deletion. Name, email and photo follow the signed-in account LiveData from
 * BillingManager. The subscription block is filled twice: once from getLastedSubscription when the
 * view is created, then again on each purchase history emission from the shared view model, so the
 * later source overwrites the earlier. Deletion goes from DeleteAccountDialog's confirm callback
 * to requestDeletion and on to the view model, and onLogoutInfoEvent handles DownloadResult events
 * from the bus.
 */
package account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welmevan.funny.collections.R
import app.base.StringIds
import app.binding.FragmentInfoAccountBinding
import app.dialog.DeleteAccountDialog
import app.event.DownloadResult
import app.billing4.BillingManager
import app.ringtone.util.AppLogger
import app.ringtone.util.AppUtils
import app.ringtone.util.ClickUtils
import app.ringtone.util.setGone
import app.ringtone.util.setVisibleOrGone
import app.billing3.show
import com.welmevan.funny.collections.ui.main.MainActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InfoAccountFragment : BaseBindingFragment<FragmentInfoAccountBinding, InfoAccountViewModel>() {

    private val viewModel: InfoAccountViewModel by viewModels()
    /**
     * Set by the account observer: true after a non-null account emission, false after a null one.
     */
    private var signedIn = false
    /**
     * Set only for a non-null account, so a later null emission leaves the last email in place.
     */
    private var accountEmail: String? = null

    companion object {

    }

    override fun getLayoutId(): Int = R.layout.fragment_info_account

    /**
     * Both observers use viewLifecycleOwner, which Android only provides while the fragment has a
     * view.
     */
    override fun observeData() {
        observeAccount()
    }

    override fun bindClickListeners() {
        ClickUtils.setOnClick(binding.navBackBtn) {
            (activity as MainActivity).onBackPressed()
        }

        ClickUtils.setOnClick(binding.btnDeleteAccount) {
            showDeleteAccountConfirm()
        }

        ClickUtils.setOnClick(binding.btnDeleteData) {
            showClearDataConfirm()
        }

        // Logs out with loginOrLogout(false) and leaves the screen, without waiting for any
        // result.
        ClickUtils.setOnClick(binding.btnLogout) {
            leaveToMain()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Runs after the binding is wired so the coroutine can write straight into it.
        loadInfoAccount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A delete dialog restored with this screen gets its confirm action back.
        (childFragmentManager.findFragmentByTag("DialogConfirmDeleteAccount") as? DeleteAccountDialog)?.onConfirm = { requestDeletion(true) }
        // Registered in onCreate and removed in onDestroy, so events still arrive while the view
        // is gone; the handler only touches the activity, never the binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLogoutInfoEvent(event: DownloadResult) {
        // A successful result logs out before popping the screen; a failed one only pops it. The
        // safe casts make both steps no-ops once the fragment is detached.
        if (event.isSuccess) (activity as? MainActivity)?.loginOrLogout(false, true)
        (activity as? MainActivity)?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with onResume: pausing alone leaves the flag true, and only destroying the view
        // clears it.
        sharedViewModel().setInfoAccountActive(false)
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel().setInfoAccountActive(true)
    }

    override fun onPostCreate() {}

    /**
     * Fills the subscription block once from BillingManager's latest subscription. It runs in the
     * view lifecycle scope, so it is cancelled with the view.
     */
    private fun loadInfoAccount() {
        viewLifecycleOwner.lifecycleScope.launch {
            val billingManager = BillingManager.getInstance()
            val isPremiumUser = billingManager.isPremiumUser()
            // The purchase history is read once, when the coroutine starts; later values reach the
            // screen through the observer in observeAccount.
            if (isPremiumUser || sharedViewModel().getPurchaseHistory().value != null) {
                AppLogger.log("alexdoe info account 2")
                // No subscription ends the coroutine silently, leaving the block as the layout or
                // the observer left it.
                val refreshedData = billingManager.getLastedSubscription() ?: return@launch

                // An empty sku is treated like no subscription.
                if (refreshedData.sku.isEmpty())
                    return@launch

                try {
                    binding.layoutInfoAccount.show()
                    binding.tvInfoPack.text = getString(StringIds.info_pack_title)
                    val sku = refreshedData.sku
                    setPackNameText(sku, binding.tvInfoPackValue)
                    // Gives day/month/four-digit year with leading zeros, ordered the same in
                    // every locale; only the digits are localized.
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

                    // A zero timestamp means no start date, so both the label and the value are
                    // hidden.
                    if (refreshedData.startTimeMillis != 0L) {
                        binding.tvTimeDateRegisterValue.text = dateFormat.format(Date(refreshedData.startTimeMillis))
                    } else {
                        setGone(binding.tvTimeDateRegisterValue)
                        setGone(binding.tvTimeDateRegister)
                    }

                    // A missing end date also hides the divider lineThree, which belongs with the
                    // end-date row.
                    if (refreshedData.activeUntilMillisec != 0L) {
                        binding.tvTimeEndValue.text = dateFormat.format(Date(refreshedData.activeUntilMillisec))
                    } else {
                        setGone(binding.tvTimeEndValue)
                        setGone(binding.tvTimeEnd)
                        setGone(binding.lineThree)
                    }
                    // Only the value is hidden here; the tvOrderId label keeps its current
                    // visibility.
                    if (refreshedData.orderId.isNotEmpty()) {
                        binding.tvOrderIdValue.text = refreshedData.orderId
                    } else {
                        setGone(binding.tvOrderIdValue)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.tvInfoPack.text = ""
                }
            } else {
                // Neither premium nor a known purchase: the whole block is hidden.
                setGone(binding.layoutInfoAccount)
                binding.tvInfoPack.text = ""
            }

        }
    }

    private fun observeAccount() {
        val billingManager = BillingManager.getInstance()
        // Refreshes on every account emission for as long as the view exists.
        billingManager.getSignedInAccount().observe(viewLifecycleOwner) { acc ->
            if (acc != null) {
                signedIn = true
                accountEmail = acc.email
                AppUtils.loadImageInto(binding.imageAccount, acc.photoUrl)
                binding.tvAccountName.text = acc.displayName
                binding.tvAccountEmail.text = acc.email
                binding.tvAccountName.visibility = View.VISIBLE
                binding.tvAccountEmail.visibility = View.VISIBLE
            } else {
                signedIn = false
                binding.tvAccountName.visibility = View.GONE
                binding.tvAccountEmail.visibility = View.GONE
            }
        }

        // Null emissions are ignored, so the screen keeps whatever the previous emission or
        // loadInfoAccount showed.
        sharedViewModel().getPurchaseHistory().observe(viewLifecycleOwner) { purchase ->
            if (purchase != null) {
                AppLogger.log("alexdoe info account $purchase")
                try {
                    // Only an empty orderId hides the block. A null orderId makes the comparison
                    // null == true, which is false, so a null id goes on to the rendering below.
                    if (purchase.orderId?.isEmpty() == true) {
                        setGone(binding.layoutInfoAccount)
                        return@observe
                    }
                    AppLogger.log("alexdoe info account 1")
                    // These are shown again explicitly because an earlier emission may have hidden
                    // them.
                    binding.layoutInfoAccount.show()
                    binding.tvOrderId.show()
                    binding.tvInfoPack.show()
                    binding.tvInfoPack.text = getString(StringIds.info_pack_title)
                    val sku = purchase.sku
                    setPackNameText(sku, binding.tvInfoPackValue)
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

                    // Null and zero are both treated as no start date.
                    if (purchase.startTimeMillis != null && purchase.startTimeMillis != 0L) {
                        purchase.startTimeMillis?.let {
                            binding.tvTimeDateRegisterValue.text = dateFormat.format(Date(it))
                        }
                    } else {
                        setGone(binding.tvTimeDateRegisterValue)
                        setGone(binding.tvTimeDateRegister)
                    }

                    // Null and zero both hide the end-date row and its divider, as in
                    // loadInfoAccount.
                    if (purchase.activeUntilMillisec != null && purchase.activeUntilMillisec != 0L) {
                        purchase.activeUntilMillisec?.let {
                            binding.tvTimeEndValue.text = dateFormat.format(Date(it))
                        }
                    } else {
                        setGone(binding.tvTimeEndValue)
                        setGone(binding.tvTimeEnd)
                        setGone(binding.lineThree)
                    }
                    // An empty id already returned above, so only a null orderId reaches the else
                    // branch.
                    if (!purchase.orderId.isNullOrEmpty()) {
                        binding.tvOrderIdValue.text = purchase.orderId
                    } else {
                        setGone(binding.tvOrderIdValue)
                    }
                    // Hide the pack name once the subscription has expired
                    purchase.activeUntilMillisec?.let { expiry ->
                        binding.tvInfoPackValue.setVisibleOrGone(System.currentTimeMillis() <= expiry)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.tvInfoPack.text = ""
                }
            }
        }

        // The deletion's outcome comes back through DeleteAccountDialog, which shows the toast and
        // posts DownloadResult to onLogoutInfoEvent.
    }

    /**
     * Checks the sku by substring, and the first matching branch wins. An sku matching no branch
     * leaves the TextView's earlier text unchanged.
     */
    private fun setPackNameText(sku: String, ids: TextView) {
        when {
            sku.contains("com.tp.product.1_week") -> {
                ids.text = getString(StringIds.pack_one_week)
            }
            sku.contains("com.tp.product.1_year") -> {
                ids.text = getString(StringIds.pack_one_year)
            }
            sku.contains("com.tp.product.1_year") -> {
                ids.text = getString(StringIds.pack_one_year)
            }
        }
    }

    /**
     * Opens the dialog in non-delete mode with empty callbacks, so the dialog itself must handle
     * any outcome. It uses the same tag as the delete dialog.
     */
    private fun showClearDataConfirm() {
        viewModel.viewModelScope.launch {
            val dialog = DeleteAccountDialog.newInstance(
                deleteMode = false,
                onConfirm = { },
                onCancel = { }
            )
            dialog.show(childFragmentManager, "DialogConfirmDeleteAccount")
        }
    }

    /**
     * The tag must match the lookup in onCreate. The onConfirm lambda is not restored with the
     * dialog, so onCreate reattaches it under this tag after recreation.
     */
    private fun showDeleteAccountConfirm() {
        viewModel.viewModelScope.launch {
            val dialog = DeleteAccountDialog.newInstance(
                deleteMode = true,
                onConfirm = { requestDeletion(true) },
                onCancel = { /* do nothing */ }
            )
            dialog.show(childFragmentManager, "DialogConfirmDeleteAccount")
        }
    }

    /**
     * Reads the account's current value rather than observing it. A null account or a null email
     * means nothing is requested and no result is produced.
     */
    private fun requestDeletion(isDeleteAccount: Boolean) {
        val billingManager = BillingManager.getInstance()
        val acc = billingManager.getSignedInAccount().value

        if (acc != null) {
            val email = acc.email
            if (email != null) {
                viewModel.deleteAccountUser(billingManager, isDeleteAccount, email)
            }
        }
    }

    /**
     * Passes only the first loginOrLogout argument before leaving the screen.
     */
    private fun leaveToMain() {
        if (activity != null) {
            (activity as MainActivity).loginOrLogout(false)
            (activity as MainActivity).onBackPressed()
        }
    }

    /**
     * Same as leaveToMain, but passes true as the second loginOrLogout argument, matching
     * onLogoutInfoEvent's success path.
     */
    private fun logoutAndGoBack() {
        if (activity != null) {
            (activity as MainActivity).loginOrLogout(false, true)
            (activity as MainActivity).onBackPressed()
        }
    }
}
