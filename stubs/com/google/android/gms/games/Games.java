// Stand-in for Play Games' Games and LeaderboardsClient: no leaderboard service here.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class Games {
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static class LeaderboardsClient {
        public Task<Intent> getLeaderboardIntent(String leaderboardId) {
            return new Task<Intent>(false, null);
        }

        public void submitScore(String leaderboardId, long score) {}
    }
}
