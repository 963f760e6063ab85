/*
 * Shows one page of a welcome flow. Step 1 shows a Next button and the first image. Any other step
 * shows a continue text, the second image and a native ad. newInstance puts title, message and
 * step into the arguments and stores the confirm callback, which either button invokes.
 * setupViews, called from initView, reads the step. Until then welcomeStep is 1, so
 * observeViewModel watches the ad only if it runs after initView.
 */
package app.welcome

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.base.IntegerIds
import app.base.ViewIds
import app.binding.FragmentWelcomeBinding
import app.ringtone.util.clicks
import app.ringtone.util.setGone
import app.ringtone.util.setVisible
import app.settings.AdSettings
import app.mylist.HiltBaseFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.welmevan.funny.collections.ui.main.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeFragment : HiltBaseFragment<FragmentWelcomeBinding, MainViewModel>() {
    /**
     * The callback is stored only on this instance, not in the arguments. A fragment recreated
     * from saved state starts with null, and its clicks then invoke nothing.
     */
    private var confirmListener: (() -> Unit)? = null
    @Inject
    lateinit var adManager: AdManager
    /**
     * Holds 1 until setupViews reads the argument.
     */
    private var welcomeStep = 1

    companion object {
        fun newInstance(
            title: String,
            description: String,
            welcomeStep: Int,
            confirm: () -> Unit
        ): WelcomeFragment {
            val fragment = WelcomeFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("message", description)
                putInt("key_welcome", welcomeStep)
            }
            fragment.setConfirmListener(confirm)
            return fragment
        }
    }
    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return IntegerIds.fragment_welcome
    }

    override fun observeViewModel() {
        // Step 1 never observes or shows the native ad.
        if (welcomeStep == 1)
            return

        adManager.getNativeAd().observe(viewLifecycleOwner, FunctionObserver {
            // The value is read again from the manager rather than taken from the emission. A null
            // ad or a detached fragment ends the callback early.
            if (activity == null || adManager.getNativeAd().value == null)
                return@FunctionObserver
            if (AdSettings.shouldHideAds()) {
                binding.containerNativeAge.setGone()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Waits 300 ms before making the ad containers visible.
                    delay(300)

                    binding.containerNativeAge.setVisible()
                    binding.layoutAdsAb.setVisible()

                    val adView = LayoutInflater.from(activity)
                        .inflate(IntegerIds.layout_native_ad, null) as NativeAdView

                    // The ad is read again after the delay. If it has become null, nothing is
                    // populated.
                    adManager.getNativeAd().value?.let { nativeAd ->
                        adManager.populateNativeAd(
                            adView,
                            binding.layoutAdsAb,
                            nativeAd,
                        )
                    };
                }
            }
        })
    }

    override fun initView() {
        setupViews()
    }

    private fun setupViews() {
        // A missing argument falls back to step 1.
        welcomeStep = requireArguments().getInt("key_welcome", 1)

        if (welcomeStep == 1) {
            binding.txtContinue.setGone()
            binding.btnNext.setVisible()
            binding.imageView.setImageResource(ViewIds.img_welcome_first)
            binding.btnNext.clicks {
                getConfirmListener()?.invoke()
            }
        } else {
            binding.btnNext.setGone()
            binding.txtContinue.setVisible()
            binding.imageView.setImageResource(ViewIds.img_welcome_second)
            binding.txtContinue.clicks {
                getConfirmListener()?.invoke()
            }
        }

        // A missing title or message leaves the layout's own text in place.
        requireArguments().getString("title")?.let {
            binding.txtTitle.text = it
        }

        requireArguments().getString("message")?.let {
            binding.txtMessage.text = it
        }
    }

    fun getConfirmListener(): (() -> Unit)? {
        return confirmListener
    }

    fun setConfirmListener(value: (() -> Unit)?) {
        confirmListener = value
    }
}
