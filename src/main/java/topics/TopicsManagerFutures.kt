/*
 * Gives callers a topics lookup that returns a future. The companion a(context) looks up a manager
 * for the context and returns null when there is none; otherwise it wraps the manager in the
 * private implementation. That implementation's getTopicsAsync runs the request inside an async
 * block on Dispatchers.Main and passes the resulting Deferred to g1.b_2.c.
 */
package topics

import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.privacysandbox.ads.adservices.topics.a_2
import androidx.privacysandbox.ads.adservices.topics.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import s8.d_2

abstract class TopicsManagerFutures {
  /** Returns the topics for the given request as a future. */
  @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
  abstract fun getTopicsAsync(request: a_2): d_2<b_2>

  private class Api33Ext4JavaImpl(
    private val mTopicsManager: androidx.privacysandbox.ads.adservices.topics.d_2
  ) : TopicsManagerFutures() {

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    override fun getTopicsAsync(request: a_2) : d_2<b_2>{
      // A new CoroutineScope is built on every call, so separate requests share no scope or Job.
      return g1.b_2.c(CoroutineScope(Dispatchers.Main).async {
        mTopicsManager.a(request)
      }, null, 1, null)
    }
  }

  companion object {
    /** Returns null when no topics manager could be obtained for the context. */
    @JvmStatic
    fun a(context: Context): TopicsManagerFutures? {
      val manager: androidx.privacysandbox.ads.adservices.topics.d_2? =
        androidx.privacysandbox.ads.adservices.topics.d_2.a(context)
      return manager?.let { Api33Ext4JavaImpl(it) }
    }
  }
}
