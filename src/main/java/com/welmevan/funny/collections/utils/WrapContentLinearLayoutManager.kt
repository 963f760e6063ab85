/*
 * LinearLayoutManager that logs an IndexOutOfBoundsException thrown during layout instead of
 * crashing, and makes smooth scrolls to far positions quick. smoothScrollToPosition first jumps
 * instantly to within 15 items of a distant target. It then runs a single reused scroller, whose
 * per-pixel speed is scrollSpeed divided by screen density.
 */
package com.welmevan.funny.collections.utils

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.ringtone.util.AppLogger

class WrapContentLinearLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Time per inch: calculateSpeedPerPixel divides it by densityDpi, so on a 480 dpi screen each
     * pixel takes about 50 / 480 ≈ 0.104 ms.
     */
    private val scrollSpeed = 50f // miliseconds/inch
    private val tag = "WrapContentLinearLayoutManager"
    /**
     * One scroller instance is reused, and each call resets its target before starting it.
     */
    private val smoothScroller: LinearSmoothScroller =
        PositionSmoothScroller(context, this)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Swallowing the exception leaves this layout pass unfinished instead of crashing the app.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.error("meet a IOOBE in RecyclerView")
        }
    }


    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        AppLogger.debug("kaka --- HImeet a IOOBE in RecyclerView");

        // With no items on screen, both positions are -1, so any target above 14 triggers a jump.
        val firstVisiblePosition = findFirstVisibleItemPosition()

        val lastVisiblePosition = findLastVisibleItemPosition()

        val break_smooth_scroll_factor = 15
        // Far targets first jump near the position, then scroll smoothly the rest of the way
        val need_jump_to_near =
            if (position > lastVisiblePosition + break_smooth_scroll_factor ||
                firstVisiblePosition - break_smooth_scroll_factor > position
            )
                // The jump stays on the side facing the current view, so the smooth scroll still
                // moves toward the target in the same direction.
                if (firstVisiblePosition > position) position + break_smooth_scroll_factor
                else position - break_smooth_scroll_factor
            else null

        smoothScroller.setTargetPosition(position)
        if (need_jump_to_near == null) startSmoothScroll(smoothScroller)
        else {
            // Offset 0 aligns the jump item with the start edge of the list.
            scrollToPositionWithOffset(need_jump_to_near, 0)
            startSmoothScroll(smoothScroller);
        }
    }

    private class PositionSmoothScroller(
        context: Context?,
        private val manager: WrapContentLinearLayoutManager
    ) :
        LinearSmoothScroller(context) {
        /**
         * Delegates to the manager, so the scroll direction follows its orientation and
         * reverse-layout setting.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return manager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return manager.scrollSpeed / (displayMetrics.densityDpi)
        }
    }
}
