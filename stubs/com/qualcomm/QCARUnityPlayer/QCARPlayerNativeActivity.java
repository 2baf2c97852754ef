// Stand-in for the QCAR Unity player's native activity (not available here; the real one is a
// NativeActivity that loads Unity's native library): a plain activity that, like the player's
// other activity, makes itself Unity's current activity.
package com.qualcomm.QCARUnityPlayer;

public class QCARPlayerNativeActivity extends QCARPlayerActivity {
}
