/*
 * Draws a row of vertical bars inside a horizontal LinearLayout and animates them like an audio
 * equalizer. Construction reads the styled attributes, then buildBars creates the bar views, plus
 * layout listeners that record the container height and anchor each bar's pivot at its bottom.
 * startAnimation takes one of two paths. Normally it plays an AnimatorSet of random scaleY
 * keyframe animators. In power-save mode, with battery-safe running enabled, it starts a
 * background thread that posts random height changes every 80 ms while mAnimating stays true.
 * Setters that change geometry, color or duration tear the bars and sets down with resetBars and
 * rebuild them, so the animation must be started again afterwards.
 */
package com.welmevan.funny.collections.common.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.welmevan.funny.collections.R
import java.util.Random

class EqualizerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * The battery-saving loop thread reads this flag, and so do its posted ticks; the loop ends
     * once it becomes false.
     */
    private var mAnimating: Boolean = false
    var mPlayingSet: AnimatorSet? = null
    var mStopSet: AnimatorSet? = null
    var mAnimators: ArrayList<Animator>
    var mBars: ArrayList<View>
    var mForegroundColor = Color.GRAY
    var mAnimationDuration = 6000
    var mBarCount = 20
    /**
     * A value of -1 means no fixed width. It is passed as the LayoutParams width, where -1 equals
     * MATCH_PARENT, and buildBars then gives every bar weight 1 so the bars share the row equally.
     */
    var mBarWidth = -1
    var mMarginLeft = 3
    var mMarginRight = 3
    /**
     * Set once the first layout reports a height above zero, and used as the maximum bar height in
     * the battery-saving loop; until then it is 0, so randomized heights come out as 0.
     */
    var mViewHeight = 0
    var mRunInBatterySafeMode = false
    var viewHeight = 0f
    private var showInRingItem = false

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EqualizerView, 0, 0
        )
        // The finally block recycles the TypedArray even if one of the reads throws.
        try {
            mRunInBatterySafeMode =
                typedArray.getBoolean(R.styleable.EqualizerView_runInBatterySafeMode, false)
            mForegroundColor = typedArray.getInt(
                R.styleable.EqualizerView_foregroundColor, Color.GRAY
            )
            mAnimationDuration = typedArray.getInt(R.styleable.EqualizerView_animationDuration, 6000)
            mBarCount = typedArray.getInt(R.styleable.EqualizerView_barCount, 20)
            // getDimension returns pixels as a float, which is truncated here; the -1 default
            // keeps the equal-weight layout.
            mBarWidth =
                typedArray.getDimension(R.styleable.EqualizerView_barWidth, -1f)
                    .toInt()
            mMarginLeft = typedArray.getDimension(R.styleable.EqualizerView_marginLeft, 3f).toInt()
            mMarginRight = typedArray.getDimension(R.styleable.EqualizerView_marginRight, 3f).toInt()
        } finally {
            typedArray.recycle()
        }
        // These lists must exist before buildBars runs, because it appends every new bar to mBars.
        mAnimators = ArrayList()
        mBars = ArrayList()
        buildBars()
    }

    private fun buildBars() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        // With the default count of 20, the row gets 20 bar views, each with 3 px side margins
        // unless the attributes say otherwise.
        for (i in 0 until mBarCount) {
            val bar = View(getContext())
            val layoutParams = LayoutParams(mBarWidth, LayoutParams.MATCH_PARENT)
            // A fixed width disables weighting. For example, a width of 6 gives weight 0 and 6 px
            // bars, while -1 gives weight 1 and equal shares of the row.
            layoutParams.weight = if (mBarWidth > -1) 0f else 1f
            layoutParams.setMargins(mMarginLeft, 0, mMarginRight, 0)
            bar.layoutParams = layoutParams
            if (showInRingItem) {
                bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.equalizer_color_list))
            } else {
                bar.setBackgroundColor(mForegroundColor)
            }
            addView(bar)
            setPivots(bar)
            mBars.add(bar)
        }
        // The listener removes itself after the first layout with a nonzero height, so it fires
        // only once per build; every rebuild registers a fresh one.
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (height > 0) {
                    mViewHeight = height
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Evaluated on each start and stop call, so a change in power-save state between the two calls
     * can send them down different branches.
     */
    @get:SuppressLint("ObsoleteSdkInt")
    private val isPowerSaveMode: Boolean
        get() {
            val powerManager = this.context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return powerManager.isPowerSaveMode
            }
            return false
        }

    /**
     * Cancels and drops the sets without building new ones; the next startAnimation() recreates
     * them from the new bars.
     */
    private fun resetBars() {
        // The sets are cancelled before the views go, so no animator keeps driving a bar that has
        // been removed.
        mPlayingSet?.cancel()
        mStopSet?.cancel()
        removeAllViews()
        mBars.clear()
        mAnimators.clear()
        mPlayingSet = null
        mStopSet = null
    }

    private fun setPivots(bar: View) {
        // Once the bar has a height, its pivot is placed at its bottom edge, so scaleY grows the
        // bar upward from the baseline.
        bar.viewTreeObserver.addOnGlobalLayoutListener(PivotListener(bar))
    }

    fun startAnimation() {
        mAnimating = true
        if (isPowerSaveMode) {
            if (mRunInBatterySafeMode) {
                // A new thread is started on each call, and it runs until mAnimating turns false.
                Thread(loopRunnable).start()
            }
        } else {
            if (mPlayingSet == null) {
                for (index in mBars.indices) {
                    val bar = mBars[index]
                    // Posted so the pivot is set after layout, when the container height is known.
                    // In ring mode it overrides the bottom pivot with the middle.
                    post {
                        applyPivot(this, bar)
                    }
                    val rand = Random()
                    // Thirty random scale values in [0, 1) give each bar its own irregular motion;
                    // with REVERSE and INFINITE the sequence plays back and forth forever.
                    val Keyframes = FloatArray(30)
                    for (i in 0..29) {
                        val value = rand.nextFloat()
                        Keyframes[i] = value
                    }
                    val animator = ObjectAnimator.ofFloat(mBars[index], "scaleY", *Keyframes)
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.repeatMode = ObjectAnimator.REVERSE
                    mAnimators.add(animator)
                }
                mPlayingSet = AnimatorSet()
                // The duration applies to each child. With 6000 ms and 30 evenly spaced keyframes,
                // the bar changes target about every 207 ms (6000 / 29).
                mPlayingSet!!.playTogether(mAnimators as Collection<Animator>?)
                mPlayingSet!!.setDuration(mAnimationDuration.toLong())
                mPlayingSet!!.interpolator = LinearInterpolator()
                mPlayingSet!!.start()
            } else {
                // An existing set is resumed only if it was paused; a set that is still running is
                // left untouched.
                if (mPlayingSet!!.isPaused) {
                    mPlayingSet!!.resume()
                }
            }
        }
    }

    fun stopAnimation(smoothStop: Boolean = true) {
        mAnimating = false
        if (!isPowerSaveMode) {
            if (mPlayingSet != null) {
                // Pausing keeps the set, so a later startAnimation can resume it instead of
                // building new random animators.
                if (mPlayingSet!!.isRunning && mPlayingSet!!.isStarted) {
                    mPlayingSet!!.pause()
                }
            }
            // The stop set is built once and then reused. A repeated call while it is still
            // started returns early without restarting it.
            if (mStopSet == null) {
                mAnimators.clear()
                mStopSet = AnimatorSet()
                mStopSet!!.playTogether(mAnimators as Collection<Animator>?)
                // With smoothStop true the stop set runs for 200 ms; with false it finishes in 0
                // ms.
                mStopSet!!.setDuration((if (smoothStop) 200 else 0).toLong())
            } else if (mStopSet!!.isStarted) {
                return
            }
            mStopSet!!.start()
        } else if (mRunInBatterySafeMode) {
            // The loop thread may have changed the bar heights through their layout params, so
            // rebuilding restores the original layout; with mAnimating now false, the loop also
            // exits.
            resetBars()
            buildBars()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This records the size offered by the parent's spec, which is not necessarily the final
        // laid-out height.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
    }

    fun setAnimating(animate: Boolean) {
        // Only the flag changes here, and no animator is touched; setting it to false does end the
        // battery-saving loop at its next check.
        mAnimating = animate
    }

    fun setAnimationDuration(duration: Int) {
        mAnimationDuration = duration
        resetBars()
        buildBars()
    }

    fun setBarColor(color: Int) {
        mForegroundColor = color
        resetBars()
        buildBars()
    }

    fun setBarColor(color: String?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot recognize.
        mForegroundColor = Color.parseColor(color)
        resetBars()
        buildBars()
    }

    fun setBarCount(count: Int) {
        mBarCount = count
        resetBars()
        buildBars()
    }

    fun setBarWidth(width: Int) {
        mBarWidth = width
        resetBars()
        buildBars()
    }

    fun setMarginLeft(margin: Int) {
        mMarginLeft = margin
        resetBars()
        buildBars()
    }

    fun setMarginRight(margin: Int) {
        mMarginRight = margin
        resetBars()
        buildBars()
    }

    fun setRunInBatterySafeMode(runInBatterySafeMode: Boolean) {
        mRunInBatterySafeMode = runInBatterySafeMode
    }

    fun setShowInRingItem(showInRingItem: Boolean) {
        mMarginLeft = 3
        mMarginRight = 3
        mBarCount = 5
        // The ring preset uses 5 bars sized by system display density. At density 3, the bars are
        // 6 px wide in ring mode and 15 px otherwise.
        mBarWidth = (Resources.getSystem().displayMetrics.density * if (showInRingItem) {
            2
        } else {
            5
        }).toInt()

        // The flag has to be set before buildBars, because it picks the bar color there and
        // applyPivot later reads it.
        this.showInRingItem = showInRingItem
        resetBars()
        buildBars()
    }

    class PivotListener(private val mView: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (mView.height > 0) {
                // Anchoring the pivot at the bottom edge makes a scaleY below 1 shrink the bar
                // toward its base.
                mView.pivotY = mView.height.toFloat()
                mView.viewTreeObserver.removeOnGlobalLayoutListener(this@PivotListener)
            }
        }
    }

    companion object {
        private fun applyPivot(equalizerView: EqualizerView, bar: View) {
            if (equalizerView.showInRingItem) {
                // Int divided by Float gives a float, so a height of 45 puts the pivot at 22.5 and
                // the bars scale symmetrically around their middle.
                bar.pivotY = equalizerView.height / 2.toFloat()
            } else {
                bar.pivotY = equalizerView.height.toFloat()
            }

        }

        // Battery-saving fallback: resizes the bars every 80 ms while animating.
        private fun runAnimationLoop(view: EqualizerView) {
            // This runs off the main thread and only posts work; each bar is resized on the UI
            // thread inside the posted block, about 12 times a second.
            val rand = Random()
            while (view.mAnimating) {
                view.post {
                    // A tick posted just before stopAnimation leaves the rebuilt bars alone.
                    if (view.mAnimating) for (bar in view.mBars) {
                        randomizeBarHeight(rand, view, bar)
                    }
                }
                try {
                    Thread.sleep(80)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged; the loop keeps going for as long as mAnimating
                    // stays true.
                    e.printStackTrace()
                }
            }
        }

        private fun randomizeBarHeight(rand: Random, view: EqualizerView, bar: View) {
            // For example, a random value of 0.5 with mViewHeight 120 gives a bar height of 60 px.
            val height = rand.nextFloat() * view.mViewHeight
            val layoutParams =
                bar.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = height.toInt()
            // Reassigning the layout params makes the parent lay the bar out again at its new
            // height.
            bar.layoutParams = layoutParams
            bar.invalidate()
        }
    }

    /**
     * This is initialized after the init block, so nothing that runs during construction, such as
     * buildBars, may use it.
     */
    private val loopRunnable = Runnable { runAnimationLoop(this@EqualizerView) }

}
