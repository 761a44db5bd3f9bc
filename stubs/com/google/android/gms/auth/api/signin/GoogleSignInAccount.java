// Stand-in for Google Sign-In's GoogleSignInAccount (never handed out: GoogleSignIn has no account).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    String idToken = "", id = "";

    public String getIdToken() {
        return idToken;
    }

    /** getId */
    public String a() {
        return id;
    }
}
