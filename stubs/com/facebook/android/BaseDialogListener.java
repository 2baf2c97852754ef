// Stand-in for a helper of Facebook's old SDK examples (in no served package): the base of the
// plug-in's dialog listeners.
package com.facebook.android;

public abstract class BaseDialogListener implements Facebook.DialogListener {
}
