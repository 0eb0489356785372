/*
 * Checks ToastUtils through Robolectric's shadow toasts: a toast from plain text is short, and one
 * from a resource id is long and resolves its text. showToastOnUiThread shows nothing for a null
 * activity but shows its text for a started one.
 */
package com.Player.hdplayer.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    @Test
    public void showsToastsThroughTheApplicationContext() {
        ToastUtils.showToast("short");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        ToastUtils.showLongToast(android.R.string.ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        ToastUtils.showToastOnUiThread(null, "none");
        // Still two toasts, so the call with a null activity added none.
        assertEquals(2, ShadowToast.shownToastCount());
        ToastUtils.showToastOnUiThread(Robolectric.buildActivity(Activity.class).setup().get(), "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
    }
}
