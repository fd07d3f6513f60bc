/*
 * Robolectric tests that drive the signature screen the way a user would. sign feeds the pad one
 * touch stroke, tap clicks the first view showing a label, and signAndReply chains them to hand
 * the screen's result back to the form that opened it. One test checks that Done finishes with
 * RESULT_OK and a reply carrying the saved image path plus the form's fields. The other test
 * checks that Try Again clears the drawn gesture.
 */
package com.brilavo.fakeid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {
    /** Draws a stroke across the pad as a finger would. */
    static void sign(Signature_Activity screen) {
        GestureOverlayView pad = (GestureOverlayView) screen.findViewById(R.id.signaturePad);
        // The stroke starts at (20,20) at time 0. Each move is 10 ms later, 20 px right and 8 px
        // down, so i=10 reaches (220,100) at 100 ms, where the finger lifts at 120 ms.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 20 + 20 * i, 20 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 220, 100, 0));
    }

    /** Taps the screen's button that shows the given text. */
    static void tap(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The first match wins, and get(0) throws if no view shows the label.
        found.get(0).performClick();
    }

    /** Signs on the screen that the form asked for, taps Done and hands the reply back to the form. */
    static void signAndReply(Activity form, Intent request) {
        Signature_Activity screen = Robolectric.buildActivity(Signature_Activity.class, request).setup().get();
        sign(screen);
        tap(screen, "Done");
        // The request must be the intent the form started for a result, so that the form's shadow
        // can match the reply to it.
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void doneSavesTheSignatureAndSendsTheFormBack() throws Exception {
        // The signature is written under external storage, as the path check below shows, so
        // storage is mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent request = new Intent().putExtra("pos", 10).putExtra("pa", "/photo.jpg");
        // Each field carries "<name> value", so the checks below can tell a passed-through value
        // from a missing one.
        for (String field : new String[]{"cmp_name", "director_name", "mailId", "webSite", "mobileNo", "emp_name",
                "blood", "address", "issueDate", "expiryDate"}) {
            request.putExtra(field, field + " value");
        }
        Signature_Activity screen = Robolectric.buildActivity(Signature_Activity.class, request).setup().get();
        sign(screen);
        tap(screen, "Done");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent reply = shadowOf(screen).getResultIntent();
        File signature = new File(reply.getStringExtra("signimg"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "signature.png"), signature);
        assertTrue(signature.length() > 0);
        assertEquals("mailId value", reply.getStringExtra("mailId"));
        assertEquals("expiryDate value", reply.getStringExtra("expiryDate"));
        // The photo path goes in as "pa" but comes back under "path".
        assertEquals("/photo.jpg", reply.getStringExtra("path"));
    }

    @Test
    public void tryAgainClearsThePad() {
        Signature_Activity screen = Robolectric.buildActivity(Signature_Activity.class).setup().get();
        sign(screen);
        GestureOverlayView pad = (GestureOverlayView) screen.findViewById(R.id.signaturePad);
        // A gesture here proves the touch events reached the pad, so its absence afterwards is due
        // to Try Again.
        assertNotNull(pad.getGesture());
        tap(screen, "Try Again");
        assertNull(pad.getGesture());
    }
}
