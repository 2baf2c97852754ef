// Stand-in for Facebook's old Android SDK (a sign-in service, not reachable here): requests and
// sign-out run on a new thread and answer off the UI thread. A request needs a valid session and
// answers a JSON object with a new id.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

public class AsyncFacebookRunner {
    public interface RequestListener {
        void onComplete(String response, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    /**
     * Answers without any network call: a made-up id when the session is valid and an error
     * otherwise. The SDK instead sends the request to the Graph API.
     */
    public void request(final String graphPath, Bundle parameters, final String httpMethod,
            final RequestListener listener, final Object state) {
        new Thread() {
            @Override
            public void run() {
                if (facebook.isSessionValid()) {
                    listener.onComplete("{\"id\":\"" + Facebook.newId() + "\"}", state);
                } else {
                    listener.onFacebookError(
                            new FacebookError(httpMethod + " " + graphPath + ": no valid session"), state);
                }
            }
        }.start();
    }

    public void logout(Context context, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                facebook.setAccessToken(null);
                facebook.setAccessExpires(0);
                listener.onComplete("true", null);
            }
        }.start();
    }
}
