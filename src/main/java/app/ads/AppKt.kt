/*
 * Gives Firebase an app property returning AnalyticsInitializer.getInstance() on each read.
 */
package app.ads

import app.util.AnalyticsInitializer

val Firebase.app: AnalyticsInitializer
    get() = AnalyticsInitializer.getInstance()
