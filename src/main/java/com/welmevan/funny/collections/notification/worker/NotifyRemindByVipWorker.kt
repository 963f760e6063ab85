package com.welmevan.funny.collections.notification.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import com.pelvoria.popular.freerings.notification.util.NotifyTimeAdjuster
import com.welmevan.funny.collections.R
import java.time.LocalDateTime

/** Reminds a new VIP of the app two days after the purchase. */
class NotifyRemindByVipWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? =
        buildNotification(R.string.notify_remind_by_vip_title, R.string.notify_remind_by_vip_text, "notify_remind_by_vip")

    override fun scheduleWork() {
        // Once per purchase
    }

    companion object {
        /** Two days from now, kept within daytime. */
        fun nextNotifyTime(): LocalDateTime = NotifyTimeAdjuster.clampToDaytime(LocalDateTime.now().plusDays(2))
    }
}
