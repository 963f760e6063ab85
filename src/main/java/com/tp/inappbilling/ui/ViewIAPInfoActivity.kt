/*
 * Shows the expiry date of the latest subscription and lets the user close the screen or open a
 * web page. onCreate creates the LifecycleDialogHelper, inflates the layout with data binding, and
 * then starts the subscription lookup and wires the click listeners. Both of those steps use
 * binding, so they must run after it is assigned. The helper is told the screen is resumed in
 * onResume and not resumed in onStop and onDestroy.
 */
package com.tp.inappbilling.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.billing4.BillingManager
import app.binding2.ResultItemBinding
import app.prompt.LifecycleDialogHelper
import res.Layout
import res.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewIAPInfoActivity : AppCompatActivity() {

    private lateinit var binding: ResultItemBinding
    private lateinit var loadingController: LifecycleDialogHelper

    companion object

    private fun bindViewIAPInfo() {
        // The BillingManager lookup runs on Dispatchers.IO. The result comes back to the main
        // thread, where the views can be safely updated.
        MainScope().launch {
            val lastedSub = withContext(Dispatchers.IO) {
                BillingManager.getInstance().getLastedSubscription()
            }
            // A null subscription skips the whole block, so rangeText keeps whatever the layout
            // gives it.
            lastedSub?.apply {
                try {

                    // A zero timestamp hides the text with INVISIBLE rather than GONE, so its
                    // space in the layout is kept.
                    if (activeUntilMillisec == 0L) {
                        binding.rangeText.visibility = View.INVISIBLE
                    } else {
                        binding.rangeText.visibility = View.VISIBLE
                        val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        val format = getString(StringRes.active_until)
                        // The millisecond value becomes a day/month/year string in the default
                        // locale and time zone. That string is then put into the active_until
                        // resource's placeholder through String.format.
                        format.format(df.format(Date(activeUntilMillisec))).let { str ->
                            binding.rangeText.text = str
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

    private fun bindClickListeners() {
        // The close icon and the title both finish the activity, and the value text opens a
        // browser.
        binding.iconEnd.setOnClickListener(this::onCloseClicked)
        binding.titleText.setOnClickListener(this::onBackClicked)
        binding.valueText.setOnClickListener(this::openSiteClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun openSiteClicked(view: View) {
        startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://app-info.example/home")
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingController = LifecycleDialogHelper(this)
        binding = DataBindingUtil.setContentView(this, Layout.activity_view_iap_info)
        setContentView(binding.root)
        bindViewIAPInfo()
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingController.setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        loadingController.setResumed(true)
    }

    override fun onStop() {
        super.onStop()
        loadingController.setResumed(false)
    }
}
