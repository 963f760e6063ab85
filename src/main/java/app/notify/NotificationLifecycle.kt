/*
 * Tracks whether the whole app process is in the foreground and updates the session's ready flag
 * to match, clearing pending local notifications each time the app comes back. register() attaches
 * the same instance both as an activity-lifecycle callback and as a process lifecycle observer. Of
 * the activity hooks, only onActivityDestroyed acts: when MainActivity is destroyed, it detaches
 * both. The two annotated methods run on the ProcessLifecycleOwner ON_STOP and ON_START events.
 */
package app.notify

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ringtone.util.AppLogger
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.ui.main.MainActivity

class NotificationLifecycle : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    fun register() {
        MainApplication.instance.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // After this detach, no further events arrive until register() is called again.
        if (activity is MainActivity) {
            MainApplication.instance.unregisterActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationInBackground() {
        AppLogger.logInfo("==================> App is in background");
        // ready stays false for the whole time the app is in the background, until ON_START sets
        // it back to true.
        MainApplication.instance.appSession.ready = false
    }

    /**
     * DO in FOREGROUND
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationMoveToForeground() {
        AppLogger.logInfo("==================> App is Foreground");
        MainApplication.instance.appSession.ready = true;
        // Both the general local notifications and the after-use reminder are cancelled on every
        // return to the foreground.
        NotificationScheduler.cancelLocalNotifyAll(MainApplication.instance)
        NotificationScheduler.cancelNotify10mAfterUsingApp(MainApplication.instance)
    }

}
