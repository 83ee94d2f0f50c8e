// Stand-in for Google Play services' ApiException (see auth.api.signin.GoogleSignIn).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
}
