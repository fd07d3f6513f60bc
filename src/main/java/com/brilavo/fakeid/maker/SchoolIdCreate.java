package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The School ID form: school, student, date of birth, ID number, address, mobile number and photo,
 * handed to SchoolIdView as intent extras.
 */
public class SchoolIdCreate extends PhotoFormActivity {
    public static Activity fa;
    EditText schoolName, studentName, idNo, address, mobileNo;
    TextView dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolid_create);
        fa = this;
        setUpForm("School Id");
        schoolName = (EditText) findViewById(R.id.schoolName);
        studentName = (EditText) findViewById(R.id.studentName);
        dob = (TextView) findViewById(R.id.dob);
        idNo = (EditText) findViewById(R.id.idNo);
        address = (EditText) findViewById(R.id.address);
        mobileNo = (EditText) findViewById(R.id.mobileNo);
        setUpDatePicker(dob, findViewById(R.id.date));

        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missing(schoolName, "School Name is Required..!") || missing(studentName, "Student Name is Required..!")
                        || missing(dob, "Date of Birth is Required..!") || missing(idNo, "Id Number is Required..!")
                        || missing(address, "Address is Required..!") || missing(mobileNo, "Mobile Number is Required..!")
                        || photoMissing()) {
                    return;
                }
                Intent i = new Intent(SchoolIdCreate.this, SchoolIdView.class);
                i.putExtra("schoolName", schoolName.getText().toString());
                i.putExtra("studentName", studentName.getText().toString());
                i.putExtra("dob", dob.getText().toString());
                i.putExtra("idNo", idNo.getText().toString());
                i.putExtra("address", address.getText().toString());
                i.putExtra("mobileNo", mobileNo.getText().toString());
                i.putExtra("path", mFileTemp.getAbsolutePath());
                startActivity(i);
            }
        });
    }
}
