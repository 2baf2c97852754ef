// Stand-in for Facebook's old Android SDK (a sign-in service, not reachable here): its alert, and
// the text that its dialogs show of a bundle's values.
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public final class Util {
    public static void showAlert(Context context, String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                .setPositiveButton("OK", null).show();
    }

    static String describe(Bundle values) {
        StringBuilder text = new StringBuilder();
        for (String key : values.keySet()) {
            text.append(key).append(": ").append(values.get(key)).append('\n');
        }
        return text.toString();
    }
}
