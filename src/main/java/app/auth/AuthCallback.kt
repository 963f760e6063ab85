package app.auth

/** Told by BaseActivity when the signed-in account expires or is logged out. */
interface AuthCallback {
    fun onSessionExpired()
    fun onLogout()
}
