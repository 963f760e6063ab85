// A stand-in for Google Sign-In (play-services-auth), for local runs and tests (not the library):
// the device has one local Google account; it is signed in when the user comes back from the
// sign-in screen (a result with data) and stays signed in for the app until signOut. Signing in
// gives only the account: no purchase, licence or entitlement.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final GoogleSignInAccount LOCAL_ACCOUNT = new GoogleSignInAccount("local.user@example.com", "Local User", null);
    /** The app whose sign-in screen is open, and the app the local account is signed in to. */
    static Context pending, signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn != null && signedIn == context.getApplicationContext() ? LOCAL_ACCOUNT : null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    /** The sign-in screen's result: the local account, or a failure when the user backed out. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || pending == null) return Tasks.forException(new IllegalStateException("sign-in cancelled"));
        signedIn = pending;
        return Tasks.forResult(LOCAL_ACCOUNT);
    }
}
