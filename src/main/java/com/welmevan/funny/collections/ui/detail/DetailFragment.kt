/*
 * Shows one ringtone's detail page and connects its download, favourite and settings icons to a
 * view model, stored ringtone rows, ads and tracking. Each time a page is shown, the stored row is
 * read again and the icons are updated; LiveData observers update the same icons when the view
 * model publishes changes. Tapping download shows an interstitial ad, and the ad callbacks start
 * the download and the rewarded flow. Tapping the menu opens an options dialog, and the chosen
 * option is passed to setRingtoneFor. All coroutines run in viewLifecycleOwner's scope, so they
 * are cancelled when the view is destroyed.
 */
package com.welmevan.funny.collections.ui.detail

import app.ads2.InterstitialCallback
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.SetRingtoneResult
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import com.tp.tracking.model.TrackingReward
import app.ads3.AdUnitIds
import app.dialog.LoadingDialog
import app.dialog.ReminderOptionsDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.base.ViewIds

class DetailFragment : BaseMusicDetailFragment() {

    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment.
     */
    private val vm: DetailViewModel by viewModels()

    override fun initView() {
        super.initView()
        // The interstitial's callbacks in AdCallback, not this listener, trigger the download.
        binding.downloadIcon.setOnClickListener { adManager.showInterstitial(AdCallback()) }
        binding.menuIcon.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { showSettingDialog() } }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only a favorite value of exactly 1 counts as favourite; 0 or any other value shows the
        // not-favourite icon.
        vm.favoriteLiveData.observe(viewLifecycleOwner) { updateFavoriteIcon(it.favorite == 1) }
        // A non-null ringtone counts as downloaded, which shows the menu icon and hides the
        // download icon.
        vm.ringtoneLiveData.observe(viewLifecycleOwner) { updateDownloadUi(it != null) }
        vm.setRingtoneFailureLiveData.observe(viewLifecycleOwner) { failure ->
            failure?.let { viewLifecycleOwner.lifecycleScope.launch { showSetRingtoneFailure(it) } }
        }
    }

    /** The icons follow the stored favourite and download state of the page shown. */
    override fun onPageShown(ringtone: Ringtone) {
        // The selection is loaded first, then the two icons are set from the same stored row.
        viewLifecycleOwner.lifecycleScope.launch {
            loadRingtoneSelection(ringtone)
            updateFavoriteIcon(isFavoriteRingtone(ringtone))
            // Example: a row with onlineRing 0 gives pending false, so the menu icon appears; a
            // missing row or onlineRing 1 shows the download icon.
            updateDownloadUi(!isDownloadPending(ringtone))
        }
    }

    private fun updateDownloadUi(isAlreadyDownloaded: Boolean) {
        binding.menuIcon.visibility = if (isAlreadyDownloaded) View.VISIBLE else View.GONE
        binding.downloadIcon.visibility = if (isAlreadyDownloaded) View.GONE else View.VISIBLE
    }

    private suspend fun isDownloadPending(ringtone: Ringtone): Boolean {
        // A missing row makes the expression null != 0, which is true, so unknown ringtones count
        // as pending.
        return vm.getRingDao().getById(ringtone.id)?.onlineRing != 0
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        binding.likeIcon.setImageResource(if (isFavorite) ViewIds.favoriteIcon else ViewIds.notFavoriteIcon)
    }

    private suspend fun isFavoriteRingtone(ringtone: Ringtone): Boolean {
        return vm.getRingDao().isFavorite(ringtone.id)
    }

    private suspend fun loadRingtoneSelection(ringtone: Ringtone) {
        val selectedRingtone = vm.getRingDao().getById(ringtone.id)
        // The row may be null when the ringtone is not stored, and it is passed on as it is.
        setSelectedRingtone(selectedRingtone)
    }

    protected suspend fun showSettingDialog() {
        delay(200)
        // The tag check means that a second tap while the dialog is open does not add another
        // dialog.
        if (childFragmentManager.findFragmentByTag("BottomRingtoneSettingDialog") == null) {
            ReminderOptionsDialog.create(
                SettingDialogCallback(),
                true
            ).show(childFragmentManager, "BottomRingtoneSettingDialog")
        }
    }

    protected suspend fun showSetRingtoneFailure(failure: SetRingtoneResult) {
        delay(200)
        eventTrackingManager.sendSettingEvent(
            vm.currentRingtone.toTrackingRing(),
            SettingStateType.FAIL
        )
        // No toast appears if ringSetType is null or getToast returns null; the FAIL event is sent
        // either way.
        failure.ringSetType?.getToast(false)?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    private inner class SettingDialogCallback : ReminderOptionsDialog.Listener {
        override fun onOptionSelected(dialog: DialogFragment, option: Int) {
            // The dialog is dismissed before the option is applied.
            dialog.dismiss()
            setRingtoneFor(option)
        }

        override fun onClose() = Unit
    }

    private inner class SettingDialogListener : ReminderOptionsDialog.Listener {
        override fun onOptionSelected(dialog: DialogFragment, option: Int) {
            dialog.dismiss()
            setRingtoneFor(option)
        }

        override fun onClose() {
            eventTrackingManager.sendSettingEvent(
                vm.currentRingtone.toTrackingRing(),
                SettingStateType.CANCEL
            )
        }
    }

    private inner class SimpleAction : Function0<Unit> {
        override fun invoke() {
            downloadAfterReward()
        }
    }

    private inner class AdCallback : InterstitialCallback() {
        override fun onAdDismissed() {
            super.onAdDismissed()
            // showRewardedAdFlow runs even when dismissing the loading dialog throws
            // IllegalStateException.
            try {
                LoadingDialog.dismiss(childFragmentManager)
                showRewardedAdFlow()
            } catch (e: IllegalStateException) {
                showRewardedAdFlow()
            }
        }

        override fun onAdShown() {
            super.onAdShown()

            // The sixth parameter is left at its default value
            eventTrackingManager.sendRewardEvent(
                AdsType.REWARDED_REALTIME,
                TrackingReward().apply {
                    adPosition = UIType.DETAIL
                    adUnit = AdUnitIds.rewardedInterstitialUnit
                    approve = StatusType.NOK
                    inPopup = PopUpReward.REQUIRE
                    status = StatusType.NOK
                    unlock = StatusType.NOK
                },
                StatusType.NOK,
                StatusType.NOK,
                0,
                rewardTime = 0
            )
            // The download begins once the ad is shown, not when it is dismissed. If
            // downloadAfterReward throws IllegalStateException, it runs again in the catch.
            var downloadStarted = false
            try {
                downloadAfterReward()
                downloadStarted = true
                // If this dismiss throws, downloadStarted is already true, so the catch does not
                // start the download a second time.
                LoadingDialog.dismiss(childFragmentManager)
            } catch (e: IllegalStateException) {
                if (!downloadStarted) downloadAfterReward()
            }
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }

    companion object {
        /** The detail screen opens on the session's current ringtone; [ringtone] replaces it when given. */
        fun newInstance(ringtone: Ringtone?): DetailFragment {
            // The start ringtone is set on the new instance before any transaction attaches it.
            return DetailFragment().apply { startRingtone = ringtone }
        }
    }
}
