// Stand-in for a helper of Facebook's old SDK examples (in no served package): the base of the
// plug-in's request listeners.
package com.facebook.android;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
