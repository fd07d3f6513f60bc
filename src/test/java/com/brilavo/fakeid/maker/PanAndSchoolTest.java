/*
 * Robolectric tests of the PAN and school ID forms, each opened from a shared home screen. They
 * cover the rendered, saved card and the order in which each form names its first missing field.
 * The PAN test also follows the signature round trip, as the employee test does, but with a
 * different pos extra.
 */
package com.brilavo.fakeid.maker;

import static com.brilavo.fakeid.maker.Screens.next;
import static com.brilavo.fakeid.maker.Screens.text;
import static com.brilavo.fakeid.maker.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanAndSchoolTest {
    MainActivity home;

    @Before
    public void openHome() {
        Screens.newPhone();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a home entry and returns the form activity it started.
     */
    private <T extends Activity> T open(int entry, Class<T> form) {
        home.findViewById(entry).performClick();
        return next(home, form);
    }

    @Test
    public void panCardIsSignedShownAndSaved() throws Exception {
        PanCardCreate form = open(R.id.panCard, PanCardCreate.class);
        type(form, R.id.fullName, "Meera Iyer");
        type(form, R.id.fatherName, "S. Iyer");
        type(form, R.id.accNo, "ABCDE1234F");
        // Month 8 is September, so the card shows 03-09-1988.
        Screens.pickDate(form.findViewById(R.id.panDate1), 1988, 8, 3);

        form.findViewById(R.id.lybd).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // The PAN form asks for a signature with pos 9, where the employee form's home entry
        // carries 10.
        assertEquals(9, request.getIntExtra("pos", 0));
        // Cleared before the reply to show the form puts the name back after the signature
        // returns.
        type(form, R.id.fullName, "");
        SignatureTest.signAndReply(form, request);
        assertEquals("Meera Iyer", text(form, R.id.fullName));

        Screens.pickPhoto(form, R.id.selectImage, Screens.picture(form, 300, 300));
        form.findViewById(R.id.create).performClick();
        PanCardView card = next(form, PanCardView.class);
        Screens.waitForCard();

        assertEquals(View.VISIBLE, card.findViewById(R.id.ly).getVisibility());
        assertEquals("Meera Iyer", text(card, R.id.fullName));
        assertEquals("S. Iyer", text(card, R.id.fatherName));
        assertEquals("03-09-1988", text(card, R.id.issueDate));
        assertEquals("ABCDE1234F", text(card, R.id.accNo));
        assertNotNull(card.findViewById(R.id.photo).getBackground());
        assertNotNull(card.findViewById(R.id.sign).getBackground());
        // A PAN card is one image, not a front and back pair.
        assertEquals(1, Screens.savedCards().length);
    }

    @Test
    public void panFormNamesTheFirstMissingField() {
        PanCardCreate form = open(R.id.panCard, PanCardCreate.class);
        type(form, R.id.fullName, "Meera Iyer");
        form.findViewById(R.id.create).performClick();
        assertEquals("Father Name is Required..!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.fatherName, "S. Iyer");
        // The date is typed straight into panDate rather than picked, which is enough to pass its
        // check.
        type(form, R.id.panDate, "03-09-1988");
        type(form, R.id.accNo, "ABCDE1234F");
        form.findViewById(R.id.create).performClick();
        // With every text field filled, the signature is the next check.
        assertEquals("Your Signature is Required..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void schoolIdIsShownAndSaved() throws Exception {
        SchoolIdCreate form = open(R.id.schoolId, SchoolIdCreate.class);
        type(form, R.id.schoolName, "Green Valley School");
        type(form, R.id.studentName, "Arjun Das");
        // Month 1 with day 29 is 29 February 2012, a leap day.
        Screens.pickDate(form.findViewById(R.id.dob), 2012, 1, 29);
        type(form, R.id.idNo, "GV-2041");
        type(form, R.id.address, "7 Lake View");
        type(form, R.id.mobileNo, "9123456780");
        Screens.pickPhoto(form, R.id.selectImage, Screens.picture(form, 300, 300));
        form.findViewById(R.id.create).performClick();
        SchoolIdView card = next(form, SchoolIdView.class);
        Screens.waitForCard();

        assertEquals(View.VISIBLE, card.findViewById(R.id.ly).getVisibility());
        assertEquals("Green Valley School", text(card, R.id.schoolName));
        assertEquals("Arjun Das", text(card, R.id.studentName));
        assertEquals("29-02-2012", text(card, R.id.dob));
        assertEquals("GV-2041", text(card, R.id.idNo));
        assertEquals("7 Lake View", text(card, R.id.address));
        assertEquals("9123456780", text(card, R.id.mobileNo));
        assertNotNull(card.findViewById(R.id.photo).getBackground());
        assertEquals(1, Screens.savedCards().length);
    }

    @Test
    public void schoolFormNamesTheFirstMissingFieldAndAsksForThePhoto() {
        SchoolIdCreate form = open(R.id.schoolId, SchoolIdCreate.class);
        form.findViewById(R.id.create).performClick();
        assertEquals("School Name is Required..!", ShadowToast.getTextOfLatestToast());
        // A one-letter placeholder in every field, mobile included, passes all the text checks, so
        // the photo is the last thing checked.
        for (int id : new int[]{R.id.schoolName, R.id.studentName, R.id.dob, R.id.idNo, R.id.address, R.id.mobileNo}) {
            type(form, id, "x");
        }
        form.findViewById(R.id.create).performClick();
        assertEquals("You have not selected any image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
