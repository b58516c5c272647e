package com.lorvovia.nightclock;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a text toast the platform's text view, as a device does for an app that targets SDK 25, so
 * that the app's styling through getView() runs as it does there.
 */
@Implements(Toast.class)
public class PlatformToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The platform view carries android.R.id.message, which the app styles and the tests read.
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
