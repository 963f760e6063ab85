/*
 * Asks a yes/no question and reports the answer as a FeedbackEvent on EventBus when the fragment
 * is destroyed. secondText records yes and firstText records no, and each then dismisses. The
 * event carries whatever result holds at that point.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.binding.AbstractCaptionBinding
import app.event.FeedbackEvent
import org.greenrobot.eventbus.EventBus

class YesNoDialog : BaseDialogFragment() {

    private var layoutId = IntegerIds.item_feedback_base
    private var dismissible = true
    /**
     * Stays false unless the yes view was tapped, so every other way of closing reports false.
     */
    private var result = false
    private var preselected = false

    private lateinit var binding: AbstractCaptionBinding

    override val layoutRes: Int get() = layoutId
    /**
     * preselected starts false and is never set here, so this always reports false.
     */
    override val canceledOnTouchOutside: Boolean get() = preselected
    override val isAnimated: Boolean get() = dismissible

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Posting here covers every way the dialog ends, once per instance, but not a recreation.
        if (activity?.isChangingConfigurations != true) EventBus.getDefault().post(FeedbackEvent(2, result))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClicks()
    }

    private fun bindClicks() {
        binding.secondText.setOnClickListener { onYesClick(it) }
        binding.firstText.setOnClickListener { onNoClick(it) }
    }

    private fun onYesClick(view: View) {
        result = true
        dismiss()
    }

    private fun onNoClick(view: View) {
        result = false
        dismiss()
    }
}
