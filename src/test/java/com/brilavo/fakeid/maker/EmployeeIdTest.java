/*
 * Robolectric tests of the employee ID form. They cover the signature round trip, rendering both
 * card sides, and the mail and mobile checks. Setup opens the form from home and fills the company
 * fields, so each test adds only what it needs. SignatureTest.signAndReply plays the signature
 * screen and returns its result to the form.
 */
package com.brilavo.fakeid.maker;

import static com.brilavo.fakeid.maker.Screens.next;
import static com.brilavo.fakeid.maker.Screens.text;
import static com.brilavo.fakeid.maker.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavo.fakeid.maker.tabs.BackID;
import com.brilavo.fakeid.maker.tabs.FrontID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeeIdTest {
    EmployeeIDCreate form;

    @Before
    public void openForm() {
        Screens.newPhone();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.employeeId).performClick();
        form = next(home, EmployeeIDCreate.class);
        // The company details are filled for every test, so a later refusal can come only from the
        // employee fields, mail or mobile number.
        type(form, R.id.cmp_name, "Nimbus Tools");
        type(form, R.id.director_name, "R. Mehta");
        type(form, R.id.mailId, "hr@nimbus.example");
        type(form, R.id.webSite, "nimbus.example");
        type(form, R.id.mobileNo, "9876543210");
    }

    private static String shown(View side, int id) {
        return ((TextView) side.findViewById(id)).getText().toString();
    }

    @Test
    public void employeeCardIsSignedShownAndSavedOnBothSides() throws Exception {
        type(form, R.id.emp_name, "Kiran Rao");
        type(form, R.id.blood, "B+");
        type(form, R.id.address, "4 Hill Street");
        // Zero-based months: 0 is January and 11 is December, shown as 15-01-2024 and 31-12-2027.
        Screens.pickDate(form.findViewById(R.id.issueDate1), 2024, 0, 15);
        Screens.pickDate(form.findViewById(R.id.expiryDate), 2027, 11, 31);

        // lybd opens the signature screen for a result.
        form.findViewById(R.id.lybd).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // Clears the name before the reply arrives. The assertion after it shows the form puts
        // back the values it held when the signature screen was opened.
        type(form, R.id.emp_name, "");
        SignatureTest.signAndReply(form, request);
        assertEquals("Kiran Rao", text(form, R.id.emp_name));
        assertNotNull(((ImageView) form.findViewById(R.id.sign)).getDrawable());

        Screens.pickPhoto(form, R.id.selectImage, Screens.picture(form, 300, 300));
        form.findViewById(R.id.create).performClick();
        next(form, EmployeeIDView.class);
        Screens.waitForCard();

        assertEquals(View.VISIBLE, FrontID.image.getVisibility());
        assertEquals("Nimbus Tools", shown(FrontID.image, R.id.cmp_name));
        assertEquals("R. Mehta", shown(FrontID.image, R.id.founder_name));
        assertEquals("9876543210", shown(FrontID.image, R.id.mobileNo));
        assertNotNull(FrontID.image.findViewById(R.id.photo).getBackground());
        // Dates are written day-month-year, each part zero-padded.
        assertEquals("15-01-2024", shown(BackID.image, R.id.issueDate));
        assertEquals("31-12-2027", shown(BackID.image, R.id.expiryDate));
        assertEquals("B+", shown(BackID.image, R.id.blood));
        assertNotNull(BackID.image.findViewById(R.id.sign).getBackground());
        assertEquals(2, Screens.savedCards().length);
    }

    @Test
    public void cancelledSignatureIsAskedForAgain() {
        // A placeholder in every employee field, including the date fields typed directly, leaves
        // the signature as the only gap.
        for (int id : new int[]{R.id.emp_name, R.id.blood, R.id.address, R.id.issueDate, R.id.expiryDate}) {
            type(form, id, "x");
        }
        form.findViewById(R.id.lybd).performClick();
        SignatureTest.signAndReply(form, shadowOf(form).getNextStartedActivity());
        // signCancel throws away the signature just received, so create must ask for it again.
        form.findViewById(R.id.signCancel).performClick();
        form.findViewById(R.id.create).performClick();
        assertEquals("Your Signature is Requried...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void invalidMailAndShortMobileNumberAreRefused() {
        // An address with nothing after the @ fails first. Once it is fixed, a nine-digit number
        // is refused, so the mail is checked before the mobile number.
        type(form, R.id.mailId, "hr@");
        form.findViewById(R.id.create).performClick();
        assertEquals("Please Enter Correct Mail Id...!", ShadowToast.getTextOfLatestToast());

        type(form, R.id.mailId, "hr@nimbus.example");
        type(form, R.id.mobileNo, "987654321");
        form.findViewById(R.id.create).performClick();
        assertEquals("10 Digit Mobile Number is Required..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
