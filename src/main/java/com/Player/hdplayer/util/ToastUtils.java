/*
 * Shows Android toasts in short or long duration, from a string or a string resource, with a given
 * context or the application context from OPlayerApplication. Each overload delegates down to the
 * string-and-duration overload, which builds, restyles and shows the toast; another helper first
 * switches onto an activity's UI thread.
 */
package com.Player.hdplayer.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.Player.hdplayer.OPlayerApplication;
import com.free.mpg.player.android.R;

public class ToastUtils {
    public static void showToast(final int msgId) {
        showToast(OPlayerApplication.getContext(), Toast.LENGTH_SHORT, msgId);
    }

    public static void showToast(final String text) {
        showToast(OPlayerApplication.getContext(), Toast.LENGTH_SHORT, text);
    }

    public static void showToast(final Context ctx, final int msgId) {
        showToast(ctx, Toast.LENGTH_SHORT, msgId);
    }

    public static void showToast(final Context ctx, final String text) {
        showToast(ctx, Toast.LENGTH_SHORT, text);
    }

    public static void showLongToast(final Context ctx, final int msgId) {
        showToast(ctx, Toast.LENGTH_LONG, msgId);
    }

    public static void showLongToast(final int msgId) {
        showToast(OPlayerApplication.getContext(), Toast.LENGTH_LONG, msgId);
    }

    public static void showLongToast(final Context ctx, final String text) {
        showToast(ctx, Toast.LENGTH_LONG, text);
    }

    public static void showLongToast(final String text) {
        showToast(OPlayerApplication.getContext(), Toast.LENGTH_LONG, text);
    }

    public static void showToast(final Context ctx, final int duration, final int msgId) {
        // Resolves msgId through ctx, so ctx must not be null.
        showToast(ctx, duration, ctx.getString(msgId));
    }

    public static void showToast(final Context ctx, final int duration, final String text) {
        Toast toast = Toast.makeText(ctx, text, duration);
        // getView can return null, so the custom frame background is applied only when a view
        // exists and the toast is still shown either way.
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundResource(R.drawable.toast_frame);
        }
        toast.show();

    }

    public static void showToastOnUiThread(final Activity ctx, final String text) {
        // A null activity means nothing is shown.
        if (ctx != null) {
            // Lets background threads request a toast; if already on the UI thread the runnable
            // runs at once.
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the activity as context with short duration.
                    showToast(ctx, text);
                }
            });
        }
    }
}
