/*
 * Robolectric tests of the movie ticket, from the form through the rendered, saved and scanned
 * image, its share intent, and the floating menu's two actions. They also pin the 12-hour time
 * text and the hour each time picker opens at. pickTime drives the picker dialog and idles the
 * main looper so the form's callback runs before the field is read. Tests that build the ticket
 * screen with an empty Intent still wait for its card work.
 */
package com.brilavo.fakeid.maker;

import static com.brilavo.fakeid.maker.Screens.next;
import static com.brilavo.fakeid.maker.Screens.text;
import static com.brilavo.fakeid.maker.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieTicketTest {
    MovieTicketCreate form;

    @Before
    public void openForm() {
        Screens.newPhone();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.movieTicket).performClick();
        form = next(home, MovieTicketCreate.class);
    }

    /**
     * Opens the picker from time1, confirms the chosen time, and returns the text written into the
     * separate time field.
     */
    private String pickTime(int hour, int minute) {
        form.findViewById(R.id.time1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(form, R.id.time);
    }

    @Test
    public void ticketIsShownSavedScannedSharedAndListed() throws Exception {
        type(form, R.id.theatre, "Regal");
        type(form, R.id.movie, "The Long Road");
        // 18:30 is shown on the ticket as 06:30 PM.
        pickTime(18, 30);
        Screens.pickDate(form.findViewById(R.id.show_date), 2026, 11, 24);
        type(form, R.id.hall, "5");
        type(form, R.id.price, "250");
        Screens.pickDate(form.findViewById(R.id.pur_date1), 2026, 11, 20);
        form.findViewById(R.id.create).performClick();
        MovieTicketView ticket = next(form, MovieTicketView.class);
        Screens.waitForCard();

        assertEquals("06:30 PM", text(ticket, R.id.time));
        assertEquals("24-12-2026", text(ticket, R.id.show_date));
        // The ticket adds its own prefixes: AUD before the hall and Rs. before the price with /-
        // after it.
        assertEquals("AUD 5", text(ticket, R.id.hall));
        assertEquals("Rs. 250/-", text(ticket, R.id.price));
        File[] saved = Screens.savedCards();
        // A ticket is a single image, and it must also reach the media scanner.
        assertEquals(1, saved.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        ticket.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(ticket).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND in a chooser. Its stream is the file URI of the saved ticket.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Menu item 1 opens My Creation and closes both the form and the ticket.
        ticket.onRFACItemIconClick(1, null);
        assertTrue(form.isFinishing() && ticket.isFinishing());
        MyGalleryActivity gallery = next(ticket, MyGalleryActivity.class);
        // The gallery lists the one ticket just saved.
        assertEquals(1, ((GridView) gallery.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void timeIsWrittenOnTheTwelveHourClock() {
        // 12 is noon and 0 is midnight, written as 12 PM and 12 AM. 13 becomes 01 PM, and hours
        // and minutes are zero-padded to two digits.
        assertEquals("12:00 PM", pickTime(12, 0));
        assertEquals("12:30 AM", pickTime(0, 30));
        assertEquals("01:05 PM", pickTime(13, 5));
        assertEquals("11:59 PM", pickTime(23, 59));
        assertEquals("09:07 AM", pickTime(9, 7));
    }

    @Test
    public void timePickersOpenAtTheHourOfTheDay() {
        TimeZone zone = TimeZone.getDefault();
        // The offset below is (15 - utcHour + 36) % 24 - 12, which lands in -12..11. At 20 UTC
        // that is 31 % 24 - 12 = -5, so GMT-5 is 15:00. At 3 UTC it is 0 - 12 = -12, so the local
        // hour is 15 of the previous day. The +36 keeps the left side of Java's % positive.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A zone where it is now between 15:00 and 16:00, so the hour of the day differs from the 12-hour one.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        try {
            for (int opener : new int[]{R.id.time, R.id.time1}) {
                form.findViewById(opener).performClick();
                TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
                // Both openers must start their picker at the 24-hour hour, which at 15:xx differs
                // from the 12-hour value of 3.
                assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), shadowOf(picker).getHourOfDay());
            }
        } finally {
            // Restores the default zone even when an assertion fails, so later tests run in their
            // usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void firstMissingFieldIsNamed() {
        type(form, R.id.theatre, "Regal");
        type(form, R.id.movie, "The Long Road");
        form.findViewById(R.id.create).performClick();
        // With theatre and movie filled, show time is the first missing field, and the ticket
        // screen never opens.
        assertEquals("Show Timing is Required..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void backLeadsHomeFromTheFormAndClosesTheTicket() throws Exception {
        // Back on the form returns to home and finishes the form.
        form.onBackPressed();
        assertTrue(form.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The ticket screen is built from an empty Intent. Its back button finishes it without
        // starting another screen.
        MovieTicketView ticket = Robolectric.buildActivity(MovieTicketView.class, new Intent()).setup().get();
        ticket.findViewById(R.id.back).performClick();
        assertTrue(ticket.isFinishing());
        assertNull(shadowOf(ticket).getNextStartedActivity());
        Screens.waitForCard();
    }

    @Test
    public void createNewCardGoesHomeAndMyCreationStartsEmpty() throws Exception {
        MovieTicketView ticket = Robolectric.buildActivity(MovieTicketView.class, new Intent()).setup().get();
        // Menu item 0 starts home and is expected to finish the open form as well.
        ticket.onRFACItemIconClick(0, null);
        assertTrue(form.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(ticket).getNextStartedActivity().getComponent().getClassName());
        MyGalleryActivity gallery = Robolectric.buildActivity(MyGalleryActivity.class).setup().get();
        // Nothing has been saved in this test, so the gallery grid starts with no items.
        assertEquals(0, ((GridView) gallery.findViewById(R.id.grid)).getAdapter().getCount());
        Screens.waitForCard();
    }
}
