/*
 * Handles Google games sign-in for the current activity, links the signed-in account to Firebase
 * Auth, and uses that account for leaderboards. Every public action is gated by isSignedIn, which
 * reads the last signed-in account. The first time it finds one while accountId is empty, it
 * stores the account id and starts the Firebase credential sign-in. startSignIn launches the
 * sign-in screen, and its result goes back to the activity under request code 9001. No method here
 * reads that result.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

class SignInManager {

    private GoogleSignInClient signInClient;

    private Activity activity;
    private Context appContext;
    /**
     * Stays empty until isSignedIn first finds an account. While it is non-empty, the Firebase
     * sign-in is not started again.
     */
    public String accountId = "";
    private FirebaseAuth auth;

    public SignInManager() {
        this.activity = AppContext.getInstance().getActivity();
        this.appContext = activity.getApplicationContext();
        this.auth = FirebaseAuth.getInstance();
        // Options start from the games sign-in defaults and request an ID token, which
        // firebaseAuthWithGoogle later turns into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .a()
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .build();
        this.signInClient = GoogleSignIn.getClient(this.activity, gso);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Only the ID token is passed, and the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        auth.signInWithCredential(credential)
            .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    // Neither success nor failure of the Firebase sign-in changes any state in
                    // this class.
                    task.isSuccessful();
                }
            });
    }

    private void showToast(final String message) {
        // Posted to the UI thread because toasts must be shown there and callers may run on
        // another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void startSignIn(Boolean manual) {
        if (!isSignedIn()) {
            // Skipped when already signed in. The manual flag only decides whether the "Signing
            // in" toast appears after the launch.
            activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
            if (manual) {
                showToast("Signing in");
            }
        }
    }

    public void showLeaderboard(String id) {
        if (isSignedIn()) {
            // The leaderboard screen opens only after the intent task succeeds, and it uses
            // request code 9004.
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getLeaderboardIntent(id)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, 9004);
                        }
                    });
        }
    }

    public void submitScore(String id, String score, String sync) {
        if (isSignedIn()) {
            // score must be a decimal integer string. For example, "1500" submits 1500, while a
            // non-numeric value throws NumberFormatException before anything is submitted.
            long gameScore = Long.parseLong(score);
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).submitScore(id, gameScore);
            // An empty sync string submits without a message. Any other value is shown as a toast.
            if (!"".equals(sync)) {
                showToast(sync);
            }
        }
    }

    public boolean isSignedIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            if (accountId == "") {
                accountId = account.a();
                firebaseAuthWithGoogle(account);
            }
            return true;
        }
        return false;
    }
}
