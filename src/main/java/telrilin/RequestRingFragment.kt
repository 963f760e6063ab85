/*
 * Shows a ringtone request form with a required email field (confirmLayout), a required name
 * field, an optional third field (emailLayout) and a new/update choice, and hands a completed
 * RequestRingModel to RequestViewModel. Text watchers keep error messages on the email and name
 * layouts up to date while the user types. onSubmitClicked reads those errors and checks for blank
 * fields before building the model. When the view model's loading value turns true, the form is
 * reset and the screen is closed.
 */
package telrilin

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import com.welmevan.funny.collections.R
import app.binding.AbstractFormBinding
import app.config.ConfigManager
import app.config2.AppConfig
import app.ringtone.util.AppLogger
import app.ringtone.util.isNullOrBlank
import com.welmevan.funny.collections.data.model.RequestRingModel
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.request.RequestViewModel
import com.tp.tracking.event.ScreenName
import java.util.Objects
import javax.inject.Inject

class RequestRingFragment : BaseBindingFragment<AbstractFormBinding, RequestViewModel>() {
    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    @Inject
    lateinit var mobile: String

    override fun getLayoutId(): Int =
        R.layout.fragment_request
    private val viewModel: RequestViewModel by viewModels()

    private lateinit var inputFields: List<EditText>

    private fun onFirstFieldFocus(view: View, hasFocus: Boolean) {
        // Every focus change, gained or lost, on any of the three inputs enables the submit label;
        // hasFocus is ignored.
        setSubmitEnabled(true)
    }

    private fun onSecondFieldFocus(view: View, hasFocus: Boolean) {
        setSubmitEnabled(true)
    }

    private fun onThirdFieldFocus(view: View, hasFocus: Boolean) {
        setSubmitEnabled(true)
    }

    private fun resetFields(clear: Boolean = true) {
        // The stored email is put back into confirmLayout instead of being cleared, so the next
        // request starts with it.
        if (clear) {
            binding.nameLayout.editText?.setText("")
            binding.emailLayout.editText?.setText("")
        }
        binding.confirmLayout.editText!!.setText(viewModel.getEmail())
        // Must run after the name field is emptied: clearing the text fires the name watcher,
        // which sets an error on a blank name, and this line removes it again.
        binding.nameLayout.error = null
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        // Enabled shows white text on the normal background; disabled greys the text and switches
        // to the disabled drawable.
        if (enabled) {
            binding.statusLabel.setEnabled(true)
            binding.statusLabel.setTextColor(Color.WHITE)
            binding.statusLabel.setBackgroundResource(R.drawable.button_background)
        } else {
            binding.statusLabel.setEnabled(false)
            binding.statusLabel.setBackgroundResource(R.drawable.button_background_disable)
            binding.statusLabel.setTextColor(Color.parseColor("#7A7878"))
        }
    }

    private fun submitRequest() {
        // Constructor order is confirmLayout (email), nameLayout, emailLayout.
        val model = RequestRingModel(
            Objects.toString(binding.confirmLayout.editText?.getText()),
            Objects.toString(binding.nameLayout.editText?.getText()),
            Objects.toString(binding.emailLayout.editText?.getText())
        )
        // Any selection other than formChoiceFirst, including none (-1), is sent as "update".
        model.type = if (binding.choiceGroup.checkedRadioButtonId == R.id.formChoiceFirst) "new" else "update"
        model.lang = AppConfig.getInstance().getLanguage2()
        model.appId = configManager.getAppId()
        model.mobileId = mobile
        AppLogger.log("ringdev", "submit: $model")
        viewModel.submitRequest(model)
    }

    private fun onBackClicked(view: View) {
        (activity as MainActivity).onBackPressed()
    }


    override fun setFocusListeners() {
        // confirmInput, emailInput and passwordInput are wired to the three focus handlers, and
        // all three handlers do the same thing.
        binding.confirmInput.setOnFocusChangeListener(
            { view, hasFocus ->
                onFirstFieldFocus(
                    view,
                    hasFocus
                )
            }
        )
        binding.emailInput.setOnFocusChangeListener(
            { view, hasFocus ->
                onSecondFieldFocus(
                    view,
                    hasFocus
                )
            }
        )
        binding.passwordInput.setOnFocusChangeListener(
            { view, hasFocus ->
                onThirdFieldFocus(
                    view,
                    hasFocus
                )
            }
        )
    }

    override fun onViewReady() {}

    override fun initialize() {
        eventTracker.sendGoToScreenEvent(ScreenName.REQUEST_NEW_RING)
        // Holds the three edit texts in the same order as the model constructor.
        inputFields =
            listOf(
                binding.confirmLayout.editText!!, binding.nameLayout.editText!!,
                binding.emailLayout.editText!!
            )

        binding.closeButton.setOnClickListener { onBackClicked(it) }

        binding.statusLabel.setOnClickListener { onSubmitClicked(it) }

        // Add text change listeners
        binding.confirmLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
                binding.confirmLayout.error = if (Objects.toString(sequence).isNullOrBlank()) null
                else if (Patterns.EMAIL_ADDRESS.matcher(
                        sequence ?: ""
                    ).matches()
                ) null else getString(R.string.invalid_email)
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}
            override fun afterTextChanged(arg0: Editable?) {}
        })

        binding.nameLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
                // A blank or whitespace-only name shows the name string as its error, and any
                // other text clears it.
                binding.nameLayout.error =
                    if (Objects.toString(sequence).isNullOrBlank()) getString(R.string.name) else null
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}
            override fun afterTextChanged(arg0: Editable?) {}
        })

        val previousEmail = viewModel.getEmail()
        // Prefills only when an email is stored, so an empty value never fires the email watcher.
        if (previousEmail.length > 0) {
            binding.confirmLayout.editText!!.setText(previousEmail)
        }

        // true is a finished submit: the form is cleared, a toast is shown and the screen is
        // closed. A failed submit (false) leaves the form as it is.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it != true) return@observe
            resetFields()
            val message = getString(R.string.request_submitted)
            showToast(message)
            (activity as MainActivity).onBackPressed()
        }
        binding.footerLabel.setOnClickListener { onNewTypeClicked(it) }

        binding.footerValue.setOnClickListener { onUpdateTypeClicked(it) }

        // Keeps the footer labels in step when the radio selection changes by any route, not only
        // through footer taps.
        binding.choiceGroup.setOnCheckedChangeListener { group, checkedId ->
            onTypeChanged(
                group,
                checkedId
            )
        }
    }

    private fun onUpdateTypeClicked(view: View) {
        // Checking choiceSecond also fires the group listener, which sets the same alphas.
        binding.choiceSecond.setChecked(true)
        binding.footerLabel.setAlpha(0.7f)
        binding.footerValue.setAlpha(1.0f)
    }

    private fun onNewTypeClicked(view: View) {
        binding.choiceFirst.setChecked(true)
        binding.footerValue.setAlpha(0.7f)
        binding.footerLabel.setAlpha(1.0f)
    }

    private fun onTypeChanged(group: RadioGroup?, checkedId: Int) {
        // Reads choiceFirst directly instead of checkedId; the unselected footer is dimmed to 0.7
        // and the selected one is set to 1.0.
        if (binding.choiceFirst.isChecked()) {
            binding.footerValue.setAlpha(0.7f)
            binding.footerLabel.setAlpha(1.0f)
        } else {
            binding.footerLabel.setAlpha(0.7f)
            binding.footerValue.setAlpha(1.0f)
        }
    }

    private fun onSubmitClicked(view: View) {
        // Submits only if the email has no error and is not blank, and the name has no error and
        // is not blank; the emailLayout field is never checked.
        val isValid = binding.confirmLayout.error == null &&
                !Objects.toString(binding.confirmLayout.editText?.getText()).isNullOrBlank() &&
                !Objects.toString(binding.nameLayout.editText?.getText()).isNullOrBlank() &&
                binding.nameLayout.error == null

        if (isValid) {
            submitRequest()
        } else {
            // Blank fields get no error from their watchers until typed in, so this forces one;
            // fields already showing an error keep it.
            if (binding.confirmLayout.error == null && Objects.toString(binding.confirmLayout.editText?.getText()).isNullOrBlank() ) {
                binding.confirmLayout.error = getString(R.string.invalid_email)
            }
            if (binding.nameLayout.error == null && Objects.toString(binding.nameLayout.editText?.getText()).isNullOrBlank()) {
                binding.nameLayout.error = getString(R.string.name)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen resets the hints and selects the first
        // choice again.
        binding.hintLabel.setText(getString(R.string.hint))
        binding.nameLayout.editText!!.setHint(getString(R.string.name_hint))
        binding.emailLabel.setText(getString(R.string.email))
        binding.emailLayout.editText!!.setHint(getString(R.string.email_hint))

        binding.choiceFirst.setChecked(true)
        // If choiceFirst was already checked, no change event fires, so footerValue is dimmed here
        // directly; footerLabel's alpha is not touched.
        binding.footerValue.setAlpha(0.7f)
    }

    companion object
}
