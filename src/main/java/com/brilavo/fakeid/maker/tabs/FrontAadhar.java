package com.brilavo.fakeid.maker.tabs;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavo.fakeid.maker.R;

public class FrontAadhar extends Fragment {
    public static RelativeLayout image;
    ImageView photoImage;
    TextView nameText, dobText, genderText, cardNoText;
    String genderValue;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.front_aadhar, container, false);

        photoImage = (ImageView) rootview.findViewById(R.id.photo);
        nameText = (TextView) rootview.findViewById(R.id.name);
        dobText = (TextView) rootview.findViewById(R.id.dob);
        genderText = (TextView) rootview.findViewById(R.id.gender);
        cardNoText = (TextView) rootview.findViewById(R.id.cardNo);
        image = (RelativeLayout) rootview.findViewById(R.id.image);

        Intent intent = getActivity().getIntent();

        nameText.setText(intent.getStringExtra("name"));
        dobText.setText(intent.getStringExtra("dob"));
        genderValue = intent.getStringExtra("gender");
        cardNoText.setText(intent.getStringExtra("cardNo"));
        BitmapDrawable drawable = new BitmapDrawable(getResources(),(BitmapFactory.decodeFile(intent.getStringExtra("path"))));
        photoImage.setBackgroundDrawable(drawable);

        if (genderValue.equals("Male")) {
            genderText.setText("पुरुष /Male");
        } else {
            genderText.setText("महिला /Female");
            genderValue = "Female";
        }
        return rootview;
    }
}
