/*
 * Pairs an installation id with its auth token; either may be null.
 */
package com.google.firebase.crashlytics.internal.common

data class FirebaseInstallationId(val fid: kotlin.String?, val authToken: kotlin.String?)
