package policy

import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import app.binding.NestedScrollBaseBinding
import app.mylist.HiltBaseFragment
import app.ringtone.util.AppUtils
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.policy.PolicyViewModel

/**
 * Privacy policy page opened from the profile tab: the HTML of the asset "policy" in a scroll
 * view; the icon goes back.
 */
class PolicyFragment : HiltBaseFragment<NestedScrollBaseBinding, PolicyViewModel>() {

    private val viewModel: PolicyViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_policy

    override fun initView() {
        binding.iconImage.setOnClickListener { activity?.onBackPressed() }
    }

    override fun initData() {
        // A missing asset shows an empty page.
        val html = AppUtils.readAssetText(requireContext(), "policy") ?: ""
        binding.root.findViewById<TextView>(R.id.policy_text)!!.text =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun observeViewModel() {}
}
