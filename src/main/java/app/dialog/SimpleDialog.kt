/*
 * Shows a fixed-layout dialog whose close and dismiss buttons both end it with
 * dismissAllowingStateLoss. The binding is inflated in onCreateView, and the click listeners are
 * attached in onViewCreated, which needs that binding to exist first.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.binding.RelativeBaseBinding

class SimpleDialog : BaseDialogFragment() {

	companion object Factory {

		private fun onCloseClick(dialog: SimpleDialog, view: View) {
			dialog.dismissAllowingStateLoss()
		}

		/**
		 * Has the same effect as close. dismissAllowingStateLoss works even after the fragment
		 * state has been saved, without throwing.
		 */
		private fun onDismissClick(dialog: SimpleDialog, view: View) {
			dialog.dismissAllowingStateLoss()
		}
	}

	private lateinit var binding : RelativeBaseBinding
	private val layoutId: Int = IntegerIds.dialog_simple
	private var cancelable : Boolean = true

	private fun bindClickListeners() {
		binding.closeButton.setOnClickListener { onCloseClick(this, it) }
		binding.dismissButton.setOnClickListener { onDismissClick(this, it) }
	}

	override fun getLayoutRes(): Int {
		return layoutId
	}

	/**
	 * Always true here, since this class never changes cancelable.
	 */
	override fun isAnimated(): Boolean {
		return cancelable
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindClickListeners()
	}
}
