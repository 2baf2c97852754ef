// Stand-in for Facebook's old Android SDK (a sign-in service, not reachable here): an error
// that a dialog meets.
package com.facebook.android;

public class DialogError extends Throwable {
    public DialogError(String message) {
        super(message);
    }
}
