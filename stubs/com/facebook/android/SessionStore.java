// Stand-in for a helper of Facebook's old SDK examples (in no served package): keeps the
// session's token and expiry in SharedPreferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionStore {
    private static final String KEY = "facebook-session";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "access_expires";

    /**
     * This stub's save returns nothing, whereas the helper from Facebook's SDK examples returns
     * whether the commit succeeded.
     */
    public static void save(Facebook session, Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
                .putString(TOKEN, session.getAccessToken())
                .putLong(EXPIRES, session.getAccessExpires())
                .commit();
    }

    public static boolean restore(Facebook session, Context context) {
        SharedPreferences saved = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.setAccessToken(saved.getString(TOKEN, null));
        session.setAccessExpires(saved.getLong(EXPIRES, 0));
        return session.isSessionValid();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
