// A stand-in for Google Sign-In (play-services-auth), for local runs and tests (not the library):
// signs the account out; with no account signed in there is nothing to clear.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public void signOut() {
    }
}
