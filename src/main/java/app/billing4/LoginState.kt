/*
 * Models login states as a sealed hierarchy, so `when` expressions over LoginState can be
 * exhaustive.
 */
package app.billing4

sealed class LoginState {
    class CancelledState : LoginState()
    class IdleState : LoginState()
    class EmailState(val email: String) : LoginState()
    class LoadingState : LoginState()
    class ErrorState(private val e: Throwable) : LoginState()
    class SuccessState : LoginState()
}
