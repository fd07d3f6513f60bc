package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My Creation: the card images that the card views saved in the "Fake Id Generator" folder of
 * external storage, newest first.
 */
public class MyGalleryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallery);
        TextView mytext = (TextView) findViewById(R.id.mytext);
        mytext.setText("My Creation");
        mytext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Fake Id Generator").listFiles();
        List<File> cards = new ArrayList<>();
        if (saved != null) {
            Arrays.sort(saved);
            for (int i = saved.length - 1; i >= 0; i--) {
                if (saved[i].getName().endsWith(".png")) {
                    cards.add(saved[i]);
                }
            }
        }
        final int size = (int) (150 * getResources().getDisplayMetrics().density);
        ((GridView) findViewById(R.id.grid)).setAdapter(new ArrayAdapter<File>(this, 0, cards) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return image;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }
}
