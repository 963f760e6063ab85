/*
 * Shows a confirm dialog with one or two buttons, chosen by a boolean passed through the arguments
 * Bundle. newInstance stores that flag and the callbacks. onViewCreated reads the flag, sets the
 * message and the touch-outside behavior, and wires the clicks. onResume then installs a back-key
 * handler, but only in single-button mode. In that mode, back, a touch outside and the confirm
 * button all leave the dialog open.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.base.StringIds
import app.binding.CardBaseBinding2

class ConfirmDialog2 : BaseDialogFragment() {

	companion object Factory {

		fun newInstance(singleButton: Boolean, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) : ConfirmDialog2 {
			return ConfirmDialog2().apply {
				arguments = Bundle().apply {
					putBoolean("KeyTypeParam", singleButton)
				}
				this.onConfirm = onConfirm
				this.onCancel = onCancel
			}
		}

		/**
		 * Consumes only the release of the back key and calls the empty onKeyBack. Other keys and
		 * the key press return false and go on to the dialog's own handling.
		 */
		private fun onKeyDismiss(dialog: ConfirmDialog2, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
			return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
				dialog.onKeyBack()
				true
			} else {
				false
			}
		}

		/**
		 * In single-button mode the dialog stays open after confirm, so each further tap runs the
		 * callback again.
		 */
		private fun onConfirmClick(dialog: ConfirmDialog2, view: View) {
			dialog.onConfirm?.invoke()
			if (!dialog.singleButton) {
				dialog.dismissAllowingStateLoss()
			}
		}

		private fun onCancelClick(dialog: ConfirmDialog2, view: View) {
			dialog.onCancel?.invoke()
			dialog.dismissAllowingStateLoss()
		}
	}

	private lateinit var binding : CardBaseBinding2
	private val layoutId = IntegerIds.dialog_confirm
	private var cancelable : Boolean = true
	private var dismissOnTouchOutside: Boolean = false
	private var singleButton : Boolean = false
	private var onConfirm: (() -> Unit)? = null
	private var onCancel: (() -> Unit)? = null

	override val canceledOnTouchOutside: Boolean get() {
		return dismissOnTouchOutside
	}

	override val layoutRes: Int get() {
		return layoutId
	}

	override val isAnimated: Boolean get() {
		return cancelable
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
		return binding.root
	}

	private fun setCanceledOnTouchOutside(enabled: Boolean) {
		(dialog as? Dialog)?.setCanceledOnTouchOutside(enabled)
	}

	// The back key is only consumed, nothing else happens
	private fun onKeyBack() {
	}

	override fun onResume() {
		super.onResume()
		if (singleButton) {
			dialog?.setOnKeyListener { di: DialogInterface, keyCode: Int, event: KeyEvent -> onKeyDismiss(this, di, keyCode, event) }
		}
	}

	private fun bindClickListeners() {
		// subtitleText acts as the confirm button and titleText as the cancel button.
		binding.subtitleText.setOnClickListener { onConfirmClick(this, it) }
		binding.titleText.setOnClickListener {
			onCancelClick(this, it)
		}
	}

	private fun setupContent() {
		// Runs from onViewCreated, before onResume, so singleButton is already set when onResume
		// decides on the key listener. Without the key, singleButton stays false and two buttons
		// are shown.
		if (requireArguments().containsKey("KeyTypeParam")) {
			singleButton = requireArguments().getBoolean("KeyTypeParam")
		}

		setCanceledOnTouchOutside(!singleButton)

		val message = if (singleButton) getString(StringIds.single_button_message)
		else getString(StringIds.confirm_message_format, getString(StringIds.confirm_message_argument))
		binding.caption.text = message

		// With cancel hidden, confirm is the only visible button.
		if (singleButton) binding.titleText.isGone = true
	}

	fun setOnConfirm(callback: (() -> Unit)?) {
		onConfirm = callback
	}

	fun setOnCancel(callback: (() -> Unit)?) {
		onCancel = callback
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupContent()
		bindClickListeners()
	}
}
