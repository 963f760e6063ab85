// A stand-in for Google Sign-In (play-services-auth), for local runs and tests (not the library):
// the options of a sign-in client; the default sign-in asks for nothing more.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
