// Stand-in for Firebase Remote Config's settings and their Builder.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    boolean developerMode;

    public boolean isDeveloperModeEnabled() {
        return developerMode;
    }

    public static class Builder {
        boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerMode = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();
            settings.developerMode = developerMode;
            return settings;
        }
    }
}
