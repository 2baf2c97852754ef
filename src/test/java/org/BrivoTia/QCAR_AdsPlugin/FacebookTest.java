/*
 * Drives the activity's Facebook calls as Unity would and checks the replies. Each test starts the
 * activity and sets up the section with an app id and the name of the game object that receives
 * every reply. Sign-in and sharing show alert dialogs, which the tests answer by clicking their
 * buttons. Replies come back as messages of the form object.method(argument). mFacebook is a
 * static session on the activity class, which the tests read and expire directly. Uploads and
 * sign-out answer on other threads, so those tests poll with Unity.idleUntil instead of idling
 * once.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.android.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Unity's Facebook calls, answered through UnitySendMessage on its game object. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private static final String APP_ID = "1234567890";
    /**
     * Every reply is addressed to this game object, so each heard message starts with it.
     */
    private static final String OBJECT = "FacebookManager";

    private QCAR_AdsPluginActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(QCAR_AdsPluginActivity.class);
        activity.initFacebookSection(APP_ID, OBJECT);
    }

    private void logIn() {
        activity.FacebookLogin();
        // Runs the main looper so that a dialog posted there exists before click looks up the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Unity.click(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void signInIsSavedAndRestored() {
        assertFalse(activity.isFacebookSessionValid());
        logIn();
        assertTrue(activity.isFacebookSessionValid());
        // Setting the section up again, as a new start would, must still find the session valid
        // because the sign-in was saved.
        activity.initFacebookSection(APP_ID, OBJECT);
        assertTrue(activity.isFacebookSessionValid());
    }

    @Test
    public void cancelledSignInReachesUnity() {
        activity.FacebookLogin(new String[] {"publish_stream"});
        shadowOf(Looper.getMainLooper()).idle();
        Unity.click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(OBJECT + ".LoginErrorCallback(Action Canceled)", Unity.heard().get(0));
        assertFalse(activity.isFacebookSessionValid());
    }

    @Test
    public void postSendsItsPostId() {
        logIn();
        // Returns true here because a session exists; postAndUploadWithoutSessionWarn checks the
        // false case.
        assertTrue(activity.FacebookPostUpdate("Caption", "Description", "http://localhost/icon.png", "Name"));
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog lists its parameters as key: value lines, so the caption shows as
        // caption: Caption.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("caption: Caption"));
        Unity.click(AlertDialog.BUTTON_POSITIVE);
        String heard = Unity.heard().get(0);
        assertTrue(heard, heard.startsWith(OBJECT + ".UpdateStatusCallBack("));
        // Takes the text between the first '(' and the final character. For
        // FacebookManager.UpdateStatusCallBack(abc) that gives abc.
        String postId = heard.substring(heard.indexOf('(') + 1, heard.length() - 1);
        assertFalse(postId.isEmpty() || postId.equals("null"));
        // The same post id must also show in the result dialog, whose content frame holds the
        // TextView of its values as the first child.
        ViewGroup result = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(((TextView) result.getChildAt(0)).getText().toString().contains("post_id: " + postId));
    }

    @Test
    public void cancelledPostShowsToast() {
        logIn();
        activity.FacebookPostUpdate("Caption", "Description", "http://localhost/icon.png", "Name");
        shadowOf(Looper.getMainLooper()).idle();
        Unity.click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Update status cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled post sends nothing to the game object; only the toast reports it.
        assertTrue(Unity.heard().isEmpty());
    }

    @Test
    public void postAndUploadWithoutSessionWarn() {
        assertFalse(activity.FacebookPostUpdate("Caption", "Description", "http://localhost/icon.png", "Name"));
        activity.FacebookUploadPhoto(new byte[] {1, 2, 3}, "Photo");
        // The upload's error reaches Unity before any idling, so it is reported at once on the
        // calling thread.
        assertEquals(OBJECT + ".UploadPhotoCallBack(Facebook Error: Did not login)", Unity.heard().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You must first log in.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After idling, two dialogs have been shown in all, and the latest one asks the user to
        // log in.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void uploadSendsResponse() throws Exception {
        logIn();
        activity.FacebookUploadPhoto(new byte[] {1, 2, 3}, "Photo");
        // The upload answers from another thread, so the looper runs until the game object has
        // heard something.
        Unity.idleUntil(() -> !Unity.heard().isEmpty());
        String heard = Unity.heard().get(0);
        // Matches, for example, FacebookManager.UploadPhotoCallBack({"id":"9f3a"}); \w+ admits the
        // hex id without dashes.
        assertTrue(heard, heard.matches(OBJECT + "\\.UploadPhotoCallBack\\(\\{\"id\":\"\\w+\"\\}\\)"));
    }

    @Test
    public void refusedUploadReachesUnity() throws Exception {
        logIn();
        activity.FacebookUploadPhoto(new byte[] {1, 2, 3}, "Photo");
        // The session expires before the service takes the upload.
        QCAR_AdsPluginActivity.mFacebook.setAccessExpires(System.currentTimeMillis() - 1);
        // The error comes from the request thread, so the wait is on the toast, which shows up
        // after it.
        Unity.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(Unity.heard().get(0).startsWith(OBJECT + ".UploadPhotoCallBack(Facebook Error:"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Facebook Error: "));
    }

    @Test
    public void signOutEndsAndClearsSession() throws Exception {
        logIn();
        // Kept before sign-out so the wait below watches this very session object.
        Facebook session = QCAR_AdsPluginActivity.mFacebook;
        activity.FacebookLogout();
        Unity.idleUntil(() -> !session.isSessionValid());
        assertFalse(activity.isFacebookSessionValid());
        // The saved session is cleared once the service has answered, so a new start restores none.
        Unity.idleUntil(() -> {
            activity.initFacebookSection(APP_ID, OBJECT);
            return !activity.isFacebookSessionValid();
        });
        assertFalse(activity.isFacebookSessionValid());
    }
}
