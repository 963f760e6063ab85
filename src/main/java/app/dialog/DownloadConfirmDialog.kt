/*
 * Reuses the base confirmation dialog with its own title string and event id. After the base setup
 * runs, it hides the icon, title text, body and content sections.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.base.StringIds
import app.ui.base.ConfirmDialogFragment

class DownloadConfirmDialog : ConfirmDialogFragment() {

    override fun setupViews() {
        super.setupViews()

        binding.iconTop.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.bodyLayout.visibility = View.GONE

        binding.contentLayout.visibility = View.GONE
    }

    override fun getTitleResId(): Int = StringIds.download_confirm_title

    override fun getEventId(): Int = 1006

    companion object {
        private const val TAG = "DialogConfirmDownload"

        fun newInstance(): DownloadConfirmDialog {
            val fragment = DownloadConfirmDialog()
            val b = Bundle()
            fragment.arguments = b
            return fragment
        }
    }
}
