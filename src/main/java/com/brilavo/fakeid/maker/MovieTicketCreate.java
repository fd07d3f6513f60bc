/*
 * Collects the details of a movie ticket in a form, then hands them to MovieTicketView as string
 * extras. The time and both dates can only be set through picker dialogs, each opened from either
 * its text view or the icon button beside it, and both listeners of a pair write the same
 * formatted text into the same view. The create button checks the seven fields in a fixed order
 * and stops with a toast at the first empty one. The static fa reference lets the ticket view
 * finish this screen later, and leaving through the back arrow or the back key replaces this
 * screen with MainActivity.
 */
package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

public class MovieTicketCreate extends Activity {

    /**
     * Icon buttons that open the same pickers as the text views next to them, plus the button that
     * validates the form and opens the ticket.
     */
    ImageButton createButton, timeButton, showDateButton, purDateButton;

    EditText theatreInput, movieInput, hallInput, priceInput;
    /**
     * Filled only by the picker callbacks below, never typed into directly, so their text is
     * always in the picker's format or empty.
     */
    TextView timeView, showDateView, purDateView;

    // Lets the ticket view close this screen
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before anything else so MovieTicketView can finish this screen; each onCreate
        // overwrites it, so it points at the most recently created instance.
        fa = this;

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);

        // Must run before the findViewById lookups below, which search this layout.
        setContentView(R.layout.movie_ticket);

        TextView mytext = (TextView) findViewById(R.id.mytext);
        ImageView back = (ImageView) findViewById(R.id.back);

        mytext.setText("Movie Ticket");
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        mytext.setTypeface(typeFace);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is finished before MainActivity starts, so the form is not left in
                // the back stack under it.
                Intent intent = new Intent(MovieTicketCreate.this, MainActivity.class);
                MovieTicketCreate.this.finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
            }
        });

        theatreInput = (EditText) findViewById(R.id.theatre);
        movieInput = (EditText) findViewById(R.id.movie);
        timeView = (TextView) findViewById(R.id.time);
         showDateView = (TextView) findViewById(R.id.show_date);
        timeButton = (ImageButton) findViewById(R.id.time1);
         showDateButton = (ImageButton) findViewById(R.id.show_date1);
        hallInput = (EditText) findViewById(R.id.hall);
        priceInput = (EditText) findViewById(R.id.price);
         purDateView = (TextView) findViewById(R.id.pur_date);
         purDateButton = (ImageButton) findViewById(R.id.pur_date1);
        createButton = (ImageButton) findViewById(R.id.create);

        // Tapping the time text opens a picker that starts at the current hour and minute; the
        // false argument requests 12-hour display.
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(MovieTicketCreate.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // Pads the minute to two digits, e.g. 5 becomes 05 and 42 stays 42.
                        String m = "";
                        if(selectedMinute < 10){
                            m = "0" + selectedMinute;
                        }
                        else {
                            m = String.valueOf(selectedMinute);
                        }

                        // Converts the 24-hour value to a two-digit 12-hour one: hours 13 to 21
                        // drop to 1 to 9 and get a leading zero (15 gives 03:mm PM), while 22 and
                        // 23 give 10 and 11.
                        if (selectedHour > 12) {
                            if (selectedHour < 22) {
                                String ti = "0" + (selectedHour - 12);
                                timeView.setText(ti + ":" + m + " PM");
                            } else {
                                String ti = String.valueOf(selectedHour - 12);
                                timeView.setText(ti + ":" + m + " PM");
                            }
                        } else if (selectedHour == 12) {
                            // Noon has no subtraction, so hour 12 is written as 12 PM.
                            timeView.setText("12:" + m + " PM");
                        } else if (selectedHour < 12) {
                            if (selectedHour == 0) {
                                // Midnight, hour 0, is written as 12 AM rather than 00.
                                timeView.setText("12:" + m + " AM");
                            } else {
                                // Hours 1 to 9 get a leading zero (7 gives 07:mm AM); 10 and 11
                                // are used as they are.
                                if (selectedHour < 10) {
                                    String ti = "0" + selectedHour;
                                    timeView.setText(ti + ":" + m + " AM");
                                } else {
                                    String ti = String.valueOf(selectedHour);
                                    timeView.setText(ti + ":" + m + " AM");
                                }
                            }
                        }

                    }
                }, hour, minute, false);
                tpd.setTitle("Select Time");
                tpd.show();
            }
        });

        // Same time dialog and formatting as the text view's listener above; any change to the
        // format has to be made in both places.
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(MovieTicketCreate.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        String m = "";
                        if(selectedMinute < 10){
                            m = "0" + selectedMinute;
                        }
                        else {
                            m = String.valueOf(selectedMinute);
                        }

                        if (selectedHour > 12) {
                            if (selectedHour < 22) {
                                String ti = "0" + (selectedHour - 12);
                                timeView.setText(ti + ":" + m + " PM");
                            } else {
                                String ti = String.valueOf(selectedHour - 12);
                                timeView.setText(ti + ":" + m + " PM");
                            }
                        } else if (selectedHour == 12) {
                            timeView.setText("12:" + m + " PM");
                        } else if (selectedHour < 12) {
                            if (selectedHour == 0) {
                                timeView.setText("12:" + m + " AM");
                            } else {
                                if (selectedHour < 10) {
                                    String ti = "0" + selectedHour;
                                    timeView.setText(ti + ":" + m + " AM");
                                } else {
                                    String ti = String.valueOf(selectedHour);
                                    timeView.setText(ti + ":" + m + " AM");
                                }
                            }
                        }

                    }
                }, hour, minute, false);
                tpd.setTitle("Select Time");
                tpd.show();
            }
        });

        showDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date dialog opens on today's date taken from the device clock.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MovieTicketCreate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                        String d = "";
                        String m = "";
                        // Pads the day to two digits, e.g. 4 becomes 04.
                        if(selectedDay < 10)
                            d = "0" + selectedDay;
                        else d = String.valueOf(selectedDay);

                        // DatePicker months are zero-based (0 is January), so an index below 9
                        // means months 1 to 9 after adding one, and those get a leading zero:
                        // index 8 gives 09, index 9 gives 10.
                        if(selectedMonth < 9)
                            m = "0" + (selectedMonth+1);
                        else m = String.valueOf((selectedMonth+1));

                        // Written as day-month-year with dashes, e.g. day 4 and month index 0 give
                        // 04-01 followed by the four-digit year.
                        showDateView.setText(d + "-" + m + "-" + selectedYear);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        // Duplicate of the show-date listener above, bound to the icon button; both write into
        // showDateView.
        showDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MovieTicketCreate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                        String d = "";
                        String m = "";
                        if(selectedDay < 10)
                            d = "0" + selectedDay;
                        else d = String.valueOf(selectedDay);

                        if(selectedMonth < 9)
                            m = "0" + (selectedMonth+1);
                        else m = String.valueOf((selectedMonth+1));

                        showDateView.setText(d + "-" + m + "-" + selectedYear);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        // Purchase date uses the same dialog and day-month-year format as the show date but writes
        // into purDateView.
        purDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MovieTicketCreate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                        String d = "";
                        String m = "";
                        if(selectedDay < 10)
                            d = "0" + selectedDay;
                        else d = String.valueOf(selectedDay);

                        if(selectedMonth < 9)
                            m = "0" + (selectedMonth+1);
                        else m = String.valueOf((selectedMonth+1));

                        purDateView.setText(d + "-" + m + "-" + selectedYear);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        // Icon button twin of the purchase-date text listener; keep the two in step.
        purDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MovieTicketCreate.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                        String d = "";
                        String m = "";
                        if(selectedDay < 10)
                            d = "0" + selectedDay;
                        else d = String.valueOf(selectedDay);

                        if(selectedMonth < 9)
                            m = "0" + (selectedMonth+1);
                        else m = String.valueOf((selectedMonth+1));

                        purDateView.setText(d + "-" + m + "-" + selectedYear);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an empty string counts as missing, so input made of spaces passes; fields
                // are checked in form order and only the first empty one is reported per tap.
                if(theatreInput.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Theater Name is Required..!", Toast.LENGTH_SHORT).show();
                else if(movieInput.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Movie Title is Required..!", Toast.LENGTH_SHORT).show();
                else if(timeView.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Show Timing is Required..!", Toast.LENGTH_SHORT).show();
                else if(showDateView.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Show Date is Required..!", Toast.LENGTH_SHORT).show();
                else if(hallInput.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Hall Number is Required..!", Toast.LENGTH_SHORT).show();
                else if(priceInput.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Ticket Price is Required..!", Toast.LENGTH_SHORT).show();
                else if(purDateView.getText().toString().length() == 0)
                    Toast.makeText(getApplicationContext(), "Purchase Date is Required..!", Toast.LENGTH_SHORT).show();
                else {
                    Intent i;
                    // The extra keys below must match the ones MovieTicketView reads with
                    // getStringExtra, or that view receives null for the field.
                    i = new Intent(MovieTicketCreate.this, MovieTicketView.class);
                    i.putExtra("theatre", theatreInput.getText().toString());
                    i.putExtra("movie", movieInput.getText().toString());
                    i.putExtra("time", timeView.getText().toString());
                    i.putExtra("show_date", showDateView.getText().toString());
                    i.putExtra("hall", hallInput.getText().toString());
                    i.putExtra("price", priceInput.getText().toString());
                    i.putExtra("pur_date", purDateView.getText().toString());

                    // This screen is not finished here, so it stays under the ticket view;
                    // MovieTicketView closes it through fa when leaving via its menu.
                    startActivity(i);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        // The back key repeats the back arrow's behaviour; super.onBackPressed is not called
        // because finish and the new activity replace it.
        Intent intent = new Intent(MovieTicketCreate.this, MainActivity.class);
        MovieTicketCreate.this.finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);

    }
}
