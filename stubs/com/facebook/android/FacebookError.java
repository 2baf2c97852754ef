// Stand-in for Facebook's old Android SDK (a sign-in service, not reachable here): an error
// that the service answers.
package com.facebook.android;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
