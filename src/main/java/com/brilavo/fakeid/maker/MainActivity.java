package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The home screen: one entry for each card maker and one for My Creation. The forms come back
 * here by starting this screen anew, so it closes when it opens one of them.
 */
public class MainActivity extends Activity {
    /**
     * The display's size in pixels. AadharCreate sizes its keyboard keys and padding from these.
     */
    public static int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        width = size.x;
        height = size.y;

        TextView mytext = (TextView) findViewById(R.id.mytext);
        mytext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf"));

        open(R.id.aadharCard, new Intent(this, AadharCreate.class));
        open(R.id.panCard, new Intent(this, PanCardCreate.class));
        // Signature_Activity's Employee ID branch is pos 10; EmployeeIDCreate passes it on.
        open(R.id.employeeId, new Intent(this, EmployeeIDCreate.class).putExtra("pos", 10));
        open(R.id.schoolId, new Intent(this, SchoolIdCreate.class));
        open(R.id.movieTicket, new Intent(this, MovieTicketCreate.class));
        open(R.id.myCreation, new Intent(this, MyGalleryActivity.class));
    }

    private void open(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
                finish();
            }
        });
    }
}
