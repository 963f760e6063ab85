/*
 * Waits until the sale-off end, ignoring ticks, then makes the activity reload its subscription
 * pricing.
 */
package com.tp.inappbilling.ui

import android.os.CountDownTimer

class FinishCountDownTimer(millisInFuture: Long, private val activity: IapTryPremiumFreeActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        activity.showSubscribePackInfo(false)
    }

}
