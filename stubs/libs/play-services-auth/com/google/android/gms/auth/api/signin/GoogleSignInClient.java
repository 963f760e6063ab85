// A stand-in for Google Sign-In (play-services-auth), for local runs and tests (not the library):
// a sign-in client: the sign-in screen's intent, and sign-out of the local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context app;

    GoogleSignInClient(Context app) {
        this.app = app;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.pending = app;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(app.getPackageName());
    }

    public void signOut() {
        if (GoogleSignIn.signedIn == app) GoogleSignIn.signedIn = null;
    }
}
