/*
 * Helpers that play Unity's side for the tests. heard() gathers the messages logged under the tag
 * Unity, which the tests compare in the form object.method(argument). idleUntil, click and banner
 * each run the main looper, so work posted there has happened before the next check looks at
 * dialogs, views or messages.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Unity's side of the calls: what its game objects hear, and the main thread run until a reply comes. */
final class Unity {
    /**
     * Builds a fresh list from ShadowLog on every call, in log order. Messages logged later appear
     * on the next call, and callers can safely index or subList the result.
     */
    static List<String> heard() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the main thread's messages until done, as replies may come from other threads. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, so about five seconds plus idling. It then
        // gives up without failing, and the caller's next assertion reports the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so that work posted during the round that made done true also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner of the layout that InitAd added last over the activity's content. */
    static View banner(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's last child is the layout that InitAd added after the activity's own
        // views.
        ViewGroup layout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return layout.getChildAt(0);
    }

    static void click(int button) {
        // Acts only on the latest AlertDialog. It throws NullPointerException when no dialog has
        // been shown or the dialog lacks that button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so that whatever the button's listener posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
