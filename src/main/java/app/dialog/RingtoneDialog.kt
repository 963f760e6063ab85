/*
 * Configures a confirmation dialog about ringtone permissions from a reset flag and a ring type
 * passed in the arguments. setupButtons reads both values. For type 3 it adds extra text when the
 * ringtone cannot be modified. When storage permission is missing it picks a footer and a title.
 * It then sets the yes/no labels before handing off to the base setup.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import app.base.StringIds
import app.ringtone.util.RingtoneUtils
import app.ui.base.ConfirmDialogFragment

class RingtoneDialog : ConfirmDialogFragment() {

	companion object Factory {

		private val TAG = RingtoneDialog::class.java.simpleName

		fun newInstance(resetDefault: Boolean, type: Int): RingtoneDialog {
			return RingtoneDialog().apply {
				arguments = Bundle().apply {
					putBoolean("KeyResetDefaultRing", resetDefault)
					putInt("KeyTypeRing", type)
				}
			}
		}
	}

	private var resetDefaultRing = false
	private var ringType = -1

	/**
	 * Depends on resetDefaultRing, which is set only inside setupButtons; before that call this
	 * returns 1001.
	 */
	override fun getEventId(): Int {
		return if (resetDefaultRing) 1005 else 1001
	}

	override fun getTitleResId(): Int {
		return StringIds.ringtone_permission
	}

	override fun getMessageResId(): Int {
		return StringIds.ringtone_permission
	}

	override fun setupButtons() {

		if (requireArguments().containsKey("KeyResetDefaultRing")) {
			resetDefaultRing = requireArguments().getBoolean("KeyResetDefaultRing")
		}

		if (requireArguments().containsKey("KeyTypeRing")) {
			ringType = requireArguments().getInt("KeyTypeRing")
		}

		if (ringType == 3) {
			if (!RingtoneUtils.canModifyRingtone(requireContext())) {
				showExtra(StringIds.ringtone_modify_extra)
				showSubtitle(StringIds.ringtone_notification_text)
			}
		}

		if (!RingtoneUtils.hasStoragePermission(requireContext())) {
			// From Android Q on, every ring type gets the same footer and title. Below Q, type 3
			// instead gets the notification text as its title.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				showFooter(StringIds.storage_permission_footer_q)
				showTitle(StringIds.storage_permission_title)
			}
			else if (ringType == 3) {
				showFooter(StringIds.storage_permission_footer)
				showTitle(StringIds.ringtone_notification_text)
			} else {
				showFooter(StringIds.storage_permission_footer)
				showTitle(StringIds.storage_permission_title)
			}
		}

		setYesButtonText(StringIds.button_yes)
		setNoButtonText(StringIds.button_no)
		super.setupButtons()
	}
}
