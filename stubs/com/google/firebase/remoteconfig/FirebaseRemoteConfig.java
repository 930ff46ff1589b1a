// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: only a type here; no fetch happens, defaults hold.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private FirebaseRemoteConfig() {
    }
}
