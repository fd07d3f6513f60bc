package com.brilavo.fakeid.maker;

import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class Signature_Activity extends AppCompatActivity {
    private GestureOverlayView gestureView;
    ImageView previewImage;
    int position;
    String personName,fatherName,accNo,panCardDate,path,surname,dob,issuePlace,birthPlace;
    String passNo,mobileNo,companyName,directorName,website,email,expiryDate,issueDate,address,employeeName,blood;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_);
        Intent in=getIntent();
        // With no "pos" extra, position stays 0 and none of the branches below runs.
        position=in.getIntExtra("pos",position);

        // Every extra read in the chosen branch must be present, because toString() on a missing
        // extra throws and onCreate fails.
        if(position==5){
          path = in.getStringExtra("pa").toString();
        }
        else if(position==9){
            personName=in.getStringExtra("name").toString();
            fatherName=in.getStringExtra("fathername").toString();
            accNo=in.getStringExtra("Accno").toString();
            panCardDate=in.getStringExtra("pancarddate").toString();
            path = in.getStringExtra("pa").toString();
        }
        else if(position==10){
            companyName=in.getStringExtra("cmp_name").toString();
            directorName=in.getStringExtra("director_name").toString();
            email=in.getStringExtra("mailId").toString();
            website=in.getStringExtra("webSite").toString();
            mobileNo=in.getStringExtra("mobileNo").toString();
            employeeName=in.getStringExtra("emp_name").toString();
            blood=in.getStringExtra("blood").toString();
            address=in.getStringExtra("address").toString();
            issueDate=in.getStringExtra("issueDate").toString();
            expiryDate=in.getStringExtra("expiryDate").toString();
            path = in.getStringExtra("pa").toString();
        }
        else if(position==11){
            surname=in.getStringExtra("surname").toString();
            personName=in.getStringExtra("name").toString();
            fatherName=in.getStringExtra("fathername").toString();
            passNo=in.getStringExtra("passNo").toString();
            birthPlace=in.getStringExtra("birthPlace").toString();
            dob=in.getStringExtra("dob").toString();
            issuePlace=in.getStringExtra("issuePlace").toString();
            issueDate=in.getStringExtra("issueDate").toString();
            expiryDate=in.getStringExtra("expiryDate").toString();
            path = in.getStringExtra("pa").toString();
        }
        gestureView = (GestureOverlayView) findViewById(R.id.signaturePad);
        previewImage = (ImageView) findViewById(R.id.imageView1);
    }

    public void tryAgain(View v) {
        // clear(false) removes the strokes right away, without the fade animation.
        gestureView.clear(false);

    }

    public void done(View v) {
        try
        {
       gestureView.setDrawingCacheEnabled(true);
        // The background is made transparent only while the bitmap is copied, so the saved
        // signature has no white fill. It is then set back to white for the pad.
        gestureView.setBackgroundColor(Color.TRANSPARENT);
        // createBitmap copies the drawing cache, so the later background change does not reach the
        // saved image.
        Bitmap bitmap = Bitmap.createBitmap(gestureView.getDrawingCache());
        gestureView.setBackgroundColor(Color.WHITE);
        // The file name is fixed, so each signature overwrites the one before it.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "signature.png");
        file.createNewFile();
        FileOutputStream fout = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
        fout.close();
            Log.println(Log.ASSERT, "signature", file.getAbsolutePath());
            Intent in = new Intent();

            // Each branch returns the signature path, plus the fields it read in onCreate, so the
            // caller gets its form data back. For any other position the file is still written,
            // but no result is set and the screen stays open.
            if(position==5){
             in.putExtra("signimg", file.getAbsolutePath());
             if(path!=null) {
                 in.putExtra("path", path);
             }
              in.putExtra("sagar","20");
             in.putExtra("pos",position);
            setResult(RESULT_OK, in);
              this.finish();
            }
            else if(position==9){
                in.putExtra("signimg", file.getAbsolutePath());
                if(path!=null) {
                    in.putExtra("path", path);
                }
                in.putExtra("name",personName);
                in.putExtra("fathername",fatherName);
                in.putExtra("Accno",accNo);
                in.putExtra("sagar","20");
                in.putExtra("pancarddate",panCardDate);
                setResult(RESULT_OK, in);
                this.finish();
            }
            else if(position==10){
                in.putExtra("signimg", file.getAbsolutePath());
                if(path!=null) {
                    in.putExtra("path", path);
                }
                in.putExtra("cmp_name",companyName);
                in.putExtra("director_name",directorName);
                in.putExtra("mailId",email);
                in.putExtra("webSite",website);
                in.putExtra("mobileNo",mobileNo);
                in.putExtra("emp_name",employeeName);
                in.putExtra("blood",blood);
                in.putExtra("address",address);
                in.putExtra("issueDate",issueDate);
                in.putExtra("expiryDate",expiryDate);
                in.putExtra("pos",position);
                setResult(RESULT_OK, in);
                this.finish();
            }
            else if(position==11){
                in.putExtra("signimg", file.getAbsolutePath());
                if(path!=null) {
                    in.putExtra("path", path);
                }
                in.putExtra("surname",surname);
                in.putExtra("name",personName);
                in.putExtra("fathername",fatherName);
                in.putExtra("passNo",passNo);
                in.putExtra("dob",dob);
                in.putExtra("birthPlace",birthPlace);
                in.putExtra("issueDate",issueDate);
                in.putExtra("issuePlace",issuePlace);
                in.putExtra("expiryDate",expiryDate);
                in.putExtra("pos",position);
                setResult(RESULT_OK, in);
                this.finish();
            }

        }
        catch (Exception e)
        {
            // Any failure while capturing or writing shows the exception message and keeps the
            // screen open.
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
 }}
