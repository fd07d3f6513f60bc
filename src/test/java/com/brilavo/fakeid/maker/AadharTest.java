/*
 * Robolectric tests that open the Aadhar form from the home screen, fill it and follow it through
 * to the rendered front and back card. They check the validation toasts, the on-screen Hindi
 * keyboard, and the saved, media-scanned images. Each test starts with Screens.newPhone and a form
 * opened by tapping the home entry. Helpers in Screens type text, pick dates and photos, and wait
 * for the card to finish before the card's views or files are read.
 */
package com.brilavo.fakeid.maker;

import static com.brilavo.fakeid.maker.Screens.next;
import static com.brilavo.fakeid.maker.Screens.text;
import static com.brilavo.fakeid.maker.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavo.fakeid.maker.tabs.BackAadhar;
import com.brilavo.fakeid.maker.tabs.FrontAadhar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AadharTest {
    /**
     * Set afresh in openForm before every test.
     */
    AadharCreate form;

    @Before
    public void openForm() {
        Screens.newPhone();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.aadharCard).performClick();
        form = next(home, AadharCreate.class);
    }

    /**
     * Appends one character at a time, so anything that reacts to edits on the field sees each
     * keystroke as typing would, instead of one whole replacement.
     */
    private void typeCardNumber(String digits) {
        EditText idNo = (EditText) form.findViewById(R.id.idNo);
        for (char c : digits.toCharArray()) {
            idNo.append(String.valueOf(c));
        }
    }

    private void fillForm() throws Exception {
        type(form, R.id.name, "Asha Verma");
        // Months are zero-based as in Calendar, so 4 is May, and the form shows 07-05-1990.
        Screens.pickDate(form.findViewById(R.id.date), 1990, 4, 7);
        // Sixteen digits come out as four groups of four, 19 characters in all.
        typeCardNumber("1234567890123456");
        type(form, R.id.address, "12 Park Road, Pune");
        type(form, R.id.addressHindi, "पुणे");
        Screens.pickPhoto(form, R.id.selectImage, Screens.picture(form, 300, 300));
    }

    @Test
    public void aadharCardShowsBothSidesAndSavesThem() throws Exception {
        fillForm();
        assertEquals("07-05-1990", text(form, R.id.dob));
        form.findViewById(R.id.create).performClick();
        AadharView view = next(form, AadharView.class);
        // The card views and saved files are read only after this wait, since they are not ready
        // when the view screen starts.
        Screens.waitForCard();

        View front = FrontAadhar.image;
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals("Asha Verma", ((TextView) front.findViewById(R.id.name)).getText().toString());
        // No gender radio was tapped, so this is the default, shown in Hindi and English.
        assertEquals("पुरुष /Male", ((TextView) front.findViewById(R.id.gender)).getText().toString());
        assertEquals("1234 5678 9012 3456", ((TextView) front.findViewById(R.id.cardNo)).getText().toString());
        assertNotNull(front.findViewById(R.id.photo).getBackground());
        View back = BackAadhar.image;
        assertEquals("12 Park Road, Pune", ((TextView) back.findViewById(R.id.address)).getText().toString());
        assertEquals("पुणे", ((TextView) back.findViewById(R.id.addressHindi)).getText().toString());

        File[] saved = Screens.savedCards();
        // One image is saved per side, and each must also have been passed to the media scanner.
        assertEquals(2, saved.length);
        for (File card : saved) {
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(card.getAbsolutePath()));
        }

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        ArrayList<View> tabs = new ArrayList<>();
        // Finds the Back title by its text, since the strip's tabs are plain TextViews.
        view.findViewById(R.id.tabs).findViewsWithText(tabs, "Back", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The selected title is expected to take the actionbar colour from the view's colorizer.
        assertEquals(view.getResources().getColor(R.color.actionbar), ((TextView) tabs.get(0)).getCurrentTextColor());
    }

    @Test
    public void femaleIsShownInBothScripts() throws Exception {
        fillForm();
        // radio1 switches the gender to female before the card is made.
        form.findViewById(R.id.radio1).performClick();
        form.findViewById(R.id.create).performClick();
        next(form, AadharView.class);
        Screens.waitForCard();
        assertEquals("महिला /Female", ((TextView) FrontAadhar.image.findViewById(R.id.gender)).getText().toString());
    }

    /**
     * Taps one key and returns the whole Hindi field afterwards, so each check sees the text built
     * up so far.
     */
    private String key(int id) {
        form.findViewById(id).performClick();
        return text(form, R.id.addressHindi);
    }

    @Test
    public void hindiKeyboardTypesSwitchesDeletesAndHides() throws Exception {
        View keyboard = form.findViewById(R.id.xKeyBoard);
        EditText hindi = (EditText) form.findViewById(R.id.addressHindi);
        // A touch-down inside the Hindi field is what brings up the custom keyboard.
        hindi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Each key is a twelfth of the screen width that MainActivity records.
        assertEquals(MainActivity.width / 12, form.findViewById(R.id.xQ).getLayoutParams().width);

        // The same key xQ types different characters by mode. It gives one letter first, and after
        // xChange a different letter. After xNum it gives a Devanagari digit, with xChange hidden.
        // A second xNum returns to the letter layout chosen before. Space appends and xBack
        // removes only the last character.
        assertEquals("\u0915", key(R.id.xQ));
        key(R.id.xChange);
        assertEquals("\u0915\u092A", key(R.id.xQ));
        key(R.id.xNum);
        assertEquals("\u0915\u092A\u0967", key(R.id.xQ));
        assertEquals(View.INVISIBLE, form.findViewById(R.id.xChange).getVisibility());
        key(R.id.xNum);
        assertEquals("\u0915\u092A\u0967\u092A", key(R.id.xQ));
        assertEquals("\u0915\u092A\u0967\u092A ", key(R.id.xSpace));
        assertEquals("\u0915\u092A\u0967\u092A", key(R.id.xBack));
        key(R.id.xDone);
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    @Test
    public void cardNumberComesOutInGroupsOfFourAndOnlyNineteenCharactersPass() throws Exception {
        // Eight digits become "1234 5678", nine characters. With name and date filled, create
        // still fails on the id number, because only a 19-character number passes, and that check
        // comes before the address.
        typeCardNumber("12345678");
        assertEquals("1234 5678", text(form, R.id.idNo));
        type(form, R.id.name, "Asha Verma");
        Screens.pickDate(form.findViewById(R.id.date), 1990, 4, 7);
        form.findViewById(R.id.create).performClick();
        assertEquals("Id Number is Required..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstMissingFieldIsNamed() {
        // Checks run in field order and stop at the first failure, so each toast names one field
        // and no activity starts.
        form.findViewById(R.id.create).performClick();
        assertEquals("Name is Required..!", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "Asha Verma");
        form.findViewById(R.id.create).performClick();
        assertEquals("Date of Birth is Required..!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
