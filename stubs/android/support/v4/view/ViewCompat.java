// A stand-in for android.support.v4.view.ViewCompat (Android Support Library), because
// android-week-view 1.2.6 calls it and this AndroidX build has no support library: it hands on to
// androidx.core's ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
