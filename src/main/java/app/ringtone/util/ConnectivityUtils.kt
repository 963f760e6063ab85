/*
 * Checks connectivity through the application instance's ConnectivityManager, so callers need no
 * Context.
 */
package app.ringtone.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welmevan.funny.collections.MainApplication

object ConnectivityUtils {
    /**
     * Whether the app's process has a network that reaches the internet.
     */
    fun isConnected(): Boolean {
        val manager = MainApplication.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The capability is the one the network declares, not a checked reachability.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
