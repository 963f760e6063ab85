/*
 * Shows a list of ringtones in a detail screen, one playback page per row, and keeps the screen's
 * shared controls in step with whichever row is playing. Audio runs through the RingtonePlayer,
 * while a separate ExoPlayer loops a bundled video behind the playing row, and bind moves that
 * video onto the row's PlayerView. Each view holder passes itself to the player as
 * PlaybackCallback and PlayerControl, and most callbacks return early unless the player reports
 * the holder's ringtone as playing. The progress bar, the two time labels and the play icon belong
 * to the screen and are shared by every holder, as is the animating flag. A countdown in the
 * playing row posts a PositionEvent on the EventBus, and releasePlayer frees both players.
 */
package app.ringtone.adapter

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.base.AttrIds
import app.base.LayoutIds
import app.base.StringIds
import app.base.StyleIds
import app.base.ViewIds
import app.binding.PlayerFragmentBinding
import app.event.PositionEvent
import app.player.PlaybackCallback
import app.player.PlayerControl
import app.player.RingtonePlayer
import app.ringtone.RingtoneRowViewModel
import app.ringtone.util.AppLogger
import app.ringtone.util.ClickUtils
import app.ringtone.util.ConnectivityUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.ui.detail.DetailFragment
import com.tp.tracking.event.StatusType
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * The screen's progress bar, time labels and play icon are passed in, so any holder can change
 * them. ringtones and displayedRingtones start as the same list.
 */
class RingtoneDetailAdapter(
        private val context: Context,
        private val fragment: DetailFragment,
        private val ringtones: MutableList<Ringtone>,
        private val player: RingtonePlayer,
        private val progressBar: ProgressBar,
        private val startTimeView: TextView,
        private val endTimeView: TextView,
        private val playingIcon: AppCompatImageView) : RecyclerView.Adapter<RingtoneDetailAdapter.RingtoneViewHolder>() {

        /**
         * Holds the row PlayerView that currently shows the video. It stays null until a playing
         * row is bound, and switchTargetView uses it to detach the surface from the old row.
         */
        private var playerView: PlayerView? = null
        /**
         * Set to false by onSeek and to true by onRelease.
         */
        private val playingState: MutableLiveData<Boolean> = MutableLiveData()
        /**
         * Plays only the looping background video. Ringtone audio goes through player.
         */
        private val exoPlayer: ExoPlayer
        /**
         * Shared by every holder. While it is true, startProgress returns at once, so only one
         * progress animation is started at a time.
         */
        private var animating: Boolean = false
        /**
         * This list is the queue handed to player.play, and it sizes the list. hasNextRingtone and
         * the next-ringtone lookup read ringtones instead.
         */
        private var displayedRingtones: MutableList<Ringtone> = ringtones
        private var currentPosition = -1

        init {
                // The video is prepared and started here, before any row shows it. If a row is
                // bound later, it only has to take the surface over. Any exception is only logged,
                // which leaves the player built but idle.
                this.exoPlayer = ExoPlayer.Builder(context).build()
                try {
                        // repeat the background video
                        this.exoPlayer.setRepeatMode(1)
                        // Builds an android.resource URI from the package name and the raw
                        // resource id StyleIds.playerVideo.
                        val videoSource = MediaItem.fromUri(Uri.parse("android.resource://" + context.packageName + "/" + StyleIds.playerVideo))
                        this.exoPlayer.setMediaItem(videoSource)
                        this.exoPlayer.prepare()
                        this.exoPlayer.play()
                } catch (e: Exception) {
                        AppLogger.e("Error play video: " + e.message)
                }

        }

        // clamps the position to the last available item
        private fun getRingtone(position: Int): Ringtone {
                var position = position
                // For example, with 3 items and position 5, the loop steps down to 2 and returns
                // the last item.
                while (position >= displayedRingtones.size && position > 0) {
                        position--
                }
                return displayedRingtones[position]
        }

        override fun getItemCount(): Int {
                return displayedRingtones.size
        }

        /**
         * There is a single view type, so every row comes from the same holder pool.
         */
        override fun getItemViewType(position: Int): Int {
                return 0
        }

        fun isAnimating(): Boolean {
                return animating
        }

        override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
                holder.bind(position, getRingtone(position))
        }

        public override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RingtoneViewHolder {
                return RingtoneViewHolder(viewGroup)
        }


        /**
         * Releases whatever player the last bound PlayerView holds and detaches it, then releases
         * exoPlayer and marks the ringtone player as not playing. Nothing here rebuilds exoPlayer,
         * so later play calls from holders have no live player to work with.
         */
        fun releasePlayer() {
                if (playerView != null) {
                        playerView!!.player?.release()
                        playerView!!.player = null
                }

                exoPlayer.release()
                player.isPlaying = false
        }

        fun setCurrentPosition(currentPosition: Int) {
                this.currentPosition = currentPosition
        }


        /**
         * Lets the screen clear the shared flag, so that the next startProgress call can run.
         */
        fun setAnimating(animating: Boolean) {
                this.animating = animating
        }


        /**
         * Each holder keeps its own bound ringtone and position, and it is handed to player.play
         * as the callback for that ringtone.
         */
        inner class RingtoneViewHolder(val binding: PlayerFragmentBinding) : RecyclerView.ViewHolder(binding.getRoot()), PlaybackCallback, PlayerControl {

                private var viewModel: RingtoneRowViewModel? = null
                private var progressAnimator: ObjectAnimator? = null
                private var progress: Int = 0
                private var ringtone: Ringtone? = null
                private val slideInAnimation: Animation
                private val slideOutAnimation: Animation
                private var position: Int = 0
                private var pausedPosition: Int = 0

                /**
                 * Inflates without attaching to the parent, because RecyclerView adds item views
                 * itself.
                 */
                constructor(parent: ViewGroup) : this(PlayerFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false))


                init {
                        // The slide animations are loaded once per holder. bind installs them only
                        // when the flipper has none set.
                        this.slideInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
                        this.slideOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
                }

                /**
                 * Animates the screen's progress bar from its current value up to the duration,
                 * over the playback time that is left. For example, with a duration of 30000 and a
                 * currentPosition of 12000, the animator runs for 18000 ms. If no time is left, it
                 * runs for 0 ms and jumps to the end.
                 */
                private fun startProgress() {
                        if (animating) return
                        animating = true
                        endTimeView.text = formatTime(player.duration)
                        val duration = player.duration
                        progressBar.max = duration
                        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, duration)
                        val progressRemain = duration - player.currentPosition
                        progressAnimator!!.setDuration(if (progressRemain.toLong() <= 0) 0 else progressRemain.toLong())
                        progressAnimator!!.start()
                }

                /**
                 * Hides this row's video and spinner. The screen icon is reset only when this row
                 * is the one playing.
                 */
                private fun resetViews() {
                        binding.playerView.setVisibility(View.GONE)
                        binding.loadingBar.setVisibility(View.GONE)
                        // The icon is the screen's: only the holder of the ringtone playing resets it.
                        if (isCurrentPlaying) playingIcon.setImageResource(ViewIds.pausedStateIcon)
                }

                private fun hasNextRingtone(): Boolean {
                        // Uses ringtones, not displayedRingtones. For example, with 5 items,
                        // position 4 gives false.
                        return position + 1 < ringtones.size
                }

                private fun formatTime(milliseconds: Int): String {
                        // Worked examples: 75000 ms gives minutes 1 and seconds 15, so "01:15".
                        // 9000 ms gives "00:09".
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) % 60

                        return if (minutes == 0L) {
                                if (seconds < 10) "00:0" + seconds else "00:$seconds"
                        } else {
                                if (seconds < 10) "0$minutes:0$seconds" else "0$minutes:$seconds"
                        }
                }

                /**
                 * Pausing keeps the animator, so resumeAnimation carries on from the same point.
                 */
                private fun pauseAnimation() {
                        if (progressAnimator != null) {
                                progressAnimator!!.pause()
                        }
                }

                /**
                 * If no animator exists yet, a new one is built by startProgress from the current
                 * position.
                 */
                private fun resumeAnimation() {
                        if (progressAnimator != null) {
                                progressAnimator!!.resume()
                        } else {
                                startProgress()
                        }
                }

                /**
                 * The shared flag is cleared only when this holder owns an animator. Cancelling
                 * leaves the bar at whatever value it had reached.
                 */
                private fun cancelAnimation() {
                        if (progressAnimator != null) {
                                animating = false
                                progressAnimator!!.cancel()
                        }
                }

                /**
                 * Shows the loading state for a new source: the next-ringtone bar is hidden, the
                 * spinner shows, and the old progress animation is dropped.
                 */
                override fun setSource(contentSource: String) {
                        if (!isCurrentPlaying) return
                        if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                                binding.bottomLayout.setVisibility(View.GONE)
                        }
                        binding.loadingBar.setVisibility(View.VISIBLE)
                        progressBar.setVisibility(View.VISIBLE)
                        cancelAnimation()
                }

                override fun start() {
                        if (!isCurrentPlaying) return
                        progress = 0
                        cancelAnimation()
                }

                /**
                 * There is no isCurrentPlaying check, so every holder that receives this resets
                 * the screen's bar and start label. If the flipper shows the flipped content, it
                 * is set back to its first child and the flip interval is set to 300.
                 */
                override fun stop() {
                        progressBar.progress = 0
                        startTimeView.text = formatTime(0)
                        cancelAnimation()
                        if (binding.contentFlipper.getCurrentView().getId() == LayoutIds.flippedContent) {
                                binding.contentFlipper.setFlipInterval(0)
                                binding.contentFlipper.setDisplayedChild(0)
                                binding.contentFlipper.setFlipInterval(300)
                        }
                }

                /**
                 * pausedPosition is recorded before any early return. A busy player ignores the
                 * tap.
                 */
                override fun clickPlayPause() {
                        AppLogger.d("clickPlayPause Detail")
                        pausedPosition = position
                        if (player.isBusy()) return
                        if (!ConnectivityUtils.isConnected()) {
                                // When offline, a ringtone with onlineRing equal to 1, or a player
                                // that reports it cannot play, shows a toast and stops here.
                                val onlineRing = ringtone?.onlineRing == 1
                                if (onlineRing || !player.canPlay()) {
                                        Toast.makeText(binding.getRoot().getContext(), StringIds.offlineMessage, Toast.LENGTH_SHORT).show()
                                        return
                                }
                        }
                        // The playing row clears isAutoPlay and pauses. Any other row starts its
                        // own ringtone, with the displayed list as the queue and this holder as
                        // the callback.
                        if (isCurrentPlaying) {
                                player.isAutoPlay = false
                                player.pause()
                        } else {
                                player.play(displayedRingtones, ringtone, this, StatusType.OK)
                        }
                }

                override fun onProgress(i: Int) {
                        if (!isCurrentPlaying) return
                        // The time label comes from the player's current position, while the bar
                        // takes the value i as given.
                        val currentPosition = player.currentPosition
                        val time = formatTime(currentPosition)
                        startTimeView.text = time
                        progress = i
                        progressBar.progress = i
                        if (progressBar.getVisibility() == View.GONE) {
                                progressBar.setVisibility(View.VISIBLE)
                        }
                }

                override fun onDuration(duration: Int) {
                        // Only the playing row counts down, and on the last ringtone there is
                        // nothing to count down to.
                        if (!isCurrentPlaying || !hasNextRingtone()) return

                        // Any value above 1 makes sure the countdown text is visible and the next
                        // button is hidden.
                        if (duration > 1) {
                                if (binding.titleText.getVisibility() == View.GONE) {
                                        binding.titleText.setVisibility(View.VISIBLE)
                                }
                                if (binding.nextButton.getVisibility() == View.VISIBLE) binding.nextButton.setVisibility(View.GONE)
                        }
                        // countdown before moving on to the next ringtone
                        when (duration) {
                                // Worked example: the values 4, 3 and 2 show "3", "2" and "1". At
                                // 1 the bar is hidden and the event is posted. Other values change
                                // only the visibility handled above.
                                4 -> binding.titleText.setText("3")
                                3 -> binding.titleText.setText("2")
                                2 -> binding.titleText.setText("1")
                                1 -> {
                                        binding.bottomLayout.setVisibility(View.GONE)
                                        // The event carries this row's own position, not the
                                        // position of the next row.
                                        EventBus.getDefault().post(PositionEvent(position))
                                }
                                else -> {
                                }
                        }
                }

                @SuppressLint("SetTextI18n")
                override fun onBuffering() {
                        if (!isCurrentPlaying || !hasNextRingtone()) return
                        // This acts only while the bar is hidden, so repeated calls do not restart
                        // the slide-in animation.
                        if (binding.bottomLayout.getVisibility() == View.GONE) {
                                binding.titleText.setVisibility(View.GONE)
                                binding.nextButton.setVisibility(View.VISIBLE)
                                val animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(), AttrIds.nextRingtoneIn)
                                binding.bottomLayout.startAnimation(animation)
                                binding.bottomLayout.setVisibility(View.VISIBLE)
                                binding.timeText.setText(context.getString(StringIds.nextRingtoneLabel) + " : ")
                        }
                }

                /**
                 * The argument is ignored. The player is stopped only when this row is the one
                 * playing.
                 */
                override fun setPlaying(playing: Boolean) {
                        if (isCurrentPlaying) {
                                player.stop()
                        }
                }

                /**
                 * Puts back the playing visuals: the playing icon, the progress animation and the
                 * video.
                 */
                override fun reset() {
                        if (!isCurrentPlaying) return
                        playingIcon.setImageResource(ViewIds.playingStateIcon)
                        resumeAnimation()
                        binding.playerView.setVisibility(View.VISIBLE)
                        exoPlayer.play()
                }

                /**
                 * Puts the pausing visuals on the screen: the video is paused, the paused icon
                 * shows, the spinner is hidden, the bar animation is paused, and the flipper goes
                 * back one view if it shows flipped content.
                 */
                override fun onSeek() {
                        if (!isCurrentPlaying) return
                        exoPlayer.pause()
                        playingIcon.setImageResource(ViewIds.pausedStateIcon)
                        binding.loadingBar.setVisibility(View.GONE)
                        pauseAnimation()
                        if (binding.contentFlipper.getCurrentView().getId() == LayoutIds.flippedContent) {
                                binding.contentFlipper.showPrevious()
                        }
                        playingState.value = false
                }

                /**
                 * Switches the row from loading to playing. startProgress does nothing if a shared
                 * animation is already running.
                 */
                override fun onRelease() {
                        if (!isCurrentPlaying) return

                        if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                                binding.bottomLayout.setVisibility(View.GONE)
                        }
                        exoPlayer.play()
                        binding.playerView.setVisibility(View.VISIBLE)
                        binding.loadingBar.setVisibility(View.GONE)
                        playingIcon.setImageResource(ViewIds.playingStateIcon)
                        progressBar.setVisibility(View.VISIBLE)
                        startProgress()
                        playingState.value = true
                }

                override fun onPrepared() {
                }

                /**
                 * There is no isCurrentPlaying check, so any holder that receives this resets the
                 * screen's shared views. The end label shows the full duration while the bar drops
                 * to 0.
                 */
                override fun onComplete() {
                        exoPlayer.pause()
                        progress = 0
                        binding.playerView.setVisibility(View.GONE)
                        progressBar.progress = 0
                        playingIcon.setImageResource(ViewIds.pausedStateIcon)
                        startTimeView.text = formatTime(player.duration)
                        cancelAnimation()
                }

                /**
                 * Starts the given ringtone with this holder as the callback, without the busy and
                 * connectivity checks that clickPlayPause makes.
                 */
                fun playRingtone(ringtone: Ringtone) {
                        player.play(displayedRingtones, ringtone, this, StatusType.OK)
                }

                private fun handleClick(view: View) {
                        clickPlayPause()
                }

                /**
                 * One listener per holder. handleClick ignores the view and toggles playback.
                 */
                private val clickListener = View.OnClickListener { view -> handleClick(view) }

                /**
                 * This is false before the first bind, because ringtone is still null.
                 */
                private val isCurrentPlaying: Boolean
                        get() {
                                if (ringtone == null) return false
                                return player.isPlaying(ringtone!!)
                        }

                /**
                 * ringtone and position are set first, because isCurrentPlaying, hasNextRingtone
                 * and the click handlers read them.
                 */
                fun bind(position: Int, ringtone: Ringtone) {
                        this.ringtone = ringtone
                        this.position = position
                        val currentIsPlay = player.isPlaying(ringtone)
                        val playbackState = player.state
                        val nextRingtone = if (hasNextRingtone()) ringtones[position + 1] else null
                        viewModel = RingtoneRowViewModel(ringtone, nextRingtone, this)
                        binding.setPlayerViewModel(viewModel)
                        // A row that is not playing, or whose playback has completed, drops its
                        // animation and hides its video and spinner.
                        if (!currentIsPlay || playbackState == RingtonePlayer.PlaybackState.COMPLETE) {
                                progress = 0
                                cancelAnimation()
                                resetViews()
                        } else {
                                // Moves the video surface from the previously bound view to this
                                // row, then remembers this row's view for the next switch.
                                PlayerView.switchTargetView(exoPlayer, playerView, binding.playerView)
                                playerView = binding.playerView
                                startTimeView.text = formatTime(player.currentPosition)
                                endTimeView.text = formatTime(player.duration)
                                if (playbackState == RingtonePlayer.PlaybackState.PLAY) {
                                        binding.playerView.setVisibility(View.VISIBLE)
                                        // The player reports PLAY but the video has stopped, so
                                        // onRelease brings back the playing visuals and the
                                        // progress animation.
                                        if (!exoPlayer.isPlaying) {
                                                onRelease()
                                        }
                                } else {
                                        binding.playerView.setVisibility(View.GONE)
                                }
                        }

                        if (binding.contentFlipper.getInAnimation() == null) {
                                binding.contentFlipper.setInAnimation(slideInAnimation)
                        }
                        if (binding.contentFlipper.getOutAnimation() == null) {
                                binding.contentFlipper.setOutAnimation(slideOutAnimation)
                        }
                        // Tapping the next-ringtone bar skips the countdown and posts the same
                        // event that the countdown posts at 1.
                        ClickUtils.setOnClick(binding.bottomLayout) {
                                binding.bottomLayout.setVisibility(View.GONE)
                                EventBus.getDefault().post(PositionEvent(this@RingtoneViewHolder.position))
                        }
                        // While a ringtone plays, only its row takes the screen's play/pause icon.
                        if (currentIsPlay || !player.isPlaying) playingIcon.setOnClickListener(clickListener)
                        // Applies the new view model now rather than on the next frame, so a
                        // recycled row does not briefly show the previous ringtone.
                        binding.executePendingBindings()
                }
        }
}
