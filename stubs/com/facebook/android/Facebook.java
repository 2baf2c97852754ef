// Stand-in for Facebook's old Android SDK (a sign-in service, not reachable here): a session
// with an access token and its expiry. Sign-in and dialogs are plain dialogs on this device:
// sign-in makes a new token, a dialog shares with a new post id.
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.UUID;

public class Facebook {
    private static final long SESSION_MILLIS = 60 * 60 * 1000;

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private final String appId;
    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    /**
     * An expiry of 0 counts as expired here, whereas the SDK's isSessionValid treats 0 as a
     * session that never expires.
     */
    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < accessExpires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    /**
     * A plain AlertDialog here; the SDK opens Facebook's own sign-in through its app or a web
     * dialog.
     */
    public void authorize(Activity activity, String[] permissions, int activityCode,
            final DialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Log in to " + appId)
                .setMessage("Permissions: " + TextUtils.join(", ", permissions))
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        accessToken = newId();
                        accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
                        listener.onComplete(new Bundle());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        // Nothing to do: sign-in here is a dialog, so no other activity sends a result back.
    }

    public void dialog(Context context, String action, Bundle parameters,
            final DialogListener listener) {
        // Fails at once without a session, unlike the SDK, which still opens its web dialog and
        // adds the token only when the session is valid.
        if (!isSessionValid()) {
            listener.onFacebookError(new FacebookError("No valid session for " + action));
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(action)
                .setMessage(Util.describe(parameters))
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle values = new Bundle();
                        values.putString("post_id", newId());
                        listener.onComplete(values);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
