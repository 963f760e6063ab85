/*
 * Shows a prompt whose text is built from a subject string and a format string, and turns icon
 * taps into FeedbackEvent posts on the default EventBus. The view is inflated with data binding in
 * onCreateView, before onViewCreated fills it. The like and more icons post code 1 with true and
 * false respectively, while the share icon only dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.base.StringIds
import app.binding.InfoPanelBinding
import app.event.FeedbackEvent
import org.greenrobot.eventbus.EventBus

class PromptDialog : BaseSimpleDialogFragment() {
    /**
     * Both fixed values reach the base class only through the two overrides below:
     * isCanceledOnTouchOutside is false and isAnimated is true.
     */
    private val dismissable = false
    private val cancelable = true

    override val layoutRes = IntegerIds.dialogPrompt

    private lateinit var binding: InfoPanelBinding

    override val isCanceledOnTouchOutside = dismissable
    override val isAnimated = cancelable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val subject = resources.getString(StringIds.promptSubject)
        // The subject fills the placeholder in the format string, and the result goes into
        // dateText.
        val message = String.format(resources.getString(StringIds.promptMessageFormat), subject)
        binding.dateText.text = message
        binding.likeIcon.setOnClickListener {
            EventBus.getDefault()
                .post(FeedbackEvent(
                    1,
                    true
                ))
            dismiss()
        }

        binding.moreIcon.setOnClickListener {
            EventBus.getDefault()
                .post(FeedbackEvent(
                    1,
                    false
                ))
            dismiss()
        }

        binding.shareIcon.setOnClickListener {
            dismiss()
        }
    }
}
