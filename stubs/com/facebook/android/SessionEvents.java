// Stand-in for a helper of Facebook's old SDK examples (in no served package): session events,
// which are only logged, as nothing here subscribes to them.
package com.facebook.android;

import android.util.Log;

public final class SessionEvents {
    private static final String TAG = "SessionEvents";

    public static void onLoginSuccess() {
        Log.i(TAG, "login success");
    }

    public static void onLoginError(String error) {
        Log.i(TAG, "login error: " + error);
    }

    public static void onLogoutFinish() {
        Log.i(TAG, "logout finish");
    }
}
