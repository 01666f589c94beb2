/*
 * Drives PasswordCreatorActivity's dial pad. A passcode typed the same way twice is written as
 * Base64 to ResponseParser's password file, and the activity finishes with RESULT_OK. A different
 * second entry shows a mismatch tip, stores nothing, and after a delay goes back to asking for the
 * confirmation.
 */
package com.dalvitor.snapvideotube.view.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.dalvitor.snapvideotube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

import unnamed.ResponseParser;

@RunWith(RobolectricTestRunner.class)
public class PasswordCreatorActivityTest {

    static void type(PasswordCreatorActivity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its button index, '7' into 7, so this works
            // only for the characters '0' to '9'.
            activity.dialpadView.btnNumbers.get(c - '0').performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void passcodeEnteredTwiceIsStoredAndFinishes() throws Exception {
        PasswordCreatorActivity activity = Robolectric.setupActivity(PasswordCreatorActivity.class);
        type(activity, "1234");
        // Four digits complete the first entry, and the tip turns to asking for confirmation.
        assertEquals(activity.getString(R.string.tip_confirm_passcode), activity.tvLockTip.getText().toString());
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        byte[] stored = Files.readAllBytes(ResponseParser.getPasswordFile().toPath());
        assertEquals("1234", new String(Base64.decode(stored, Base64.DEFAULT)));
    }

    @Test
    public void mismatchShowsTipThenStartsOver() {
        PasswordCreatorActivity activity = Robolectric.setupActivity(PasswordCreatorActivity.class);
        type(activity, "1234");
        type(activity, "9876");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tip_passcode_mismatch), activity.tvLockTip.getText().toString());
        // 600 ms of looper time runs the delayed step that takes the mismatch tip back to the
        // confirm tip.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.tip_confirm_passcode), activity.tvLockTip.getText().toString());
        assertFalse(ResponseParser.hasPassword());
        type(activity, "5");
        activity.dialpadView.btnBackspace.performClick();
        ShadowLooper.idleMainLooper();
        // A backspace after one digit leaves the buffer empty.
        assertEquals(0, activity.inputBuffer.length());
        activity.dialpadView.btnReset.performClick();
        ShadowLooper.idleMainLooper();
        // Reset drops the first passcode, so the tip asks to create one again.
        assertEquals(null, activity.firstPasscode);
        assertEquals(activity.getString(R.string.tip_create_passcode), activity.tvLockTip.getText().toString());
    }
}
