// Stand-in for a helper of Facebook's old SDK examples (in no served package): a dialog with a
// title and the values of a result.
package com.facebook.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

public class UpdateStatusResultDialog extends Dialog {
    public UpdateStatusResultDialog(Activity activity, String title, Bundle values) {
        super(activity);
        setTitle(title);
        TextView view = new TextView(activity);
        view.setText(Util.describe(values));
        setContentView(view);
    }
}
