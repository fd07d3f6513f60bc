package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * The PAN card form: names, date, account number, signature and photo, handed to PanCardView as
 * intent extras.
 */
public class PanCardCreate extends PhotoFormActivity {
    public static Activity fa;
    /**
     * Signature_Activity's branch for this form.
     */
    public static final int SIGNATURE_POS = 9;
    public static final int REQUEST_CODE_SIGNATURE = 0x4;
    EditText fullName, fatherName, accNo;
    TextView panDate;
    ImageView signImage;
    String signaturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pancard_create);
        fa = this;
        setUpForm("Pan Card");
        fullName = (EditText) findViewById(R.id.fullName);
        fatherName = (EditText) findViewById(R.id.fatherName);
        accNo = (EditText) findViewById(R.id.accNo);
        panDate = (TextView) findViewById(R.id.panDate);
        signImage = (ImageView) findViewById(R.id.sign);
        setUpDatePicker(panDate, findViewById(R.id.panDate1));

        findViewById(R.id.lybd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature screen sends the form back with the signature.
                Intent i = new Intent(PanCardCreate.this, Signature_Activity.class);
                i.putExtra("name", fullName.getText().toString());
                i.putExtra("fathername", fatherName.getText().toString());
                i.putExtra("Accno", accNo.getText().toString());
                i.putExtra("pancarddate", panDate.getText().toString());
                i.putExtra("pa", mFileTemp.getAbsolutePath());
                i.putExtra("pos", SIGNATURE_POS);
                startActivityForResult(i, REQUEST_CODE_SIGNATURE);
            }
        });
        findViewById(R.id.signCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signaturePath != null) {
                    new File(signaturePath).delete();
                    signaturePath = null;
                    signImage.setImageDrawable(null);
                }
            }
        });

        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missing(fullName, "Full Name is Required..!") || missing(fatherName, "Father Name is Required..!")
                        || missing(panDate, "Date of Birth is Required..!")
                        || missing(accNo, "Account Number is Required..!")) {
                    return;
                }
                if (signaturePath == null) {
                    Toast.makeText(getApplicationContext(), "Your Signature is Required..!", Toast.LENGTH_SHORT).show();
                } else if (!photoMissing()) {
                    Intent i = new Intent(PanCardCreate.this, PanCardView.class);
                    i.putExtra("fullname", fullName.getText().toString());
                    i.putExtra("fathername", fatherName.getText().toString());
                    i.putExtra("pancarddate", panDate.getText().toString());
                    i.putExtra("Accno", accNo.getText().toString());
                    i.putExtra("pa", mFileTemp.getAbsolutePath());
                    i.putExtra("signimg", signaturePath);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SIGNATURE && resultCode == RESULT_OK) {
            fullName.setText(data.getStringExtra("name"));
            fatherName.setText(data.getStringExtra("fathername"));
            accNo.setText(data.getStringExtra("Accno"));
            panDate.setText(data.getStringExtra("pancarddate"));
            signaturePath = data.getStringExtra("signimg");
            signImage.setImageBitmap(BitmapFactory.decodeFile(signaturePath));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
