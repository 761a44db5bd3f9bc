// Stand-in for Firebase Auth's FirebaseAuth: there is no auth server here, so a sign-in fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return new Task<AuthResult>(false, null);
    }
}
