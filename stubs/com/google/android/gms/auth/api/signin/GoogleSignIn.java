// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), sign-in that is not rebuilt. The sign-in
// intent goes nowhere; whatever result comes back for it answers with a stand-in account whose e-mail the system
// property "signin.email" gives.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) { return new GoogleSignInClient(); }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(new GoogleSignInAccount(System.getProperty("signin.email", "listener@example.com"), "stand-in-auth-code"));
    }
}
