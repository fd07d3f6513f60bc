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

public class FrontID extends Fragment {
    public static RelativeLayout image;
    ImageView photoImage;
    TextView companyNameText, directorNameText, mailIdText, mobileNoText, webSiteText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.front_id, container, false);

        photoImage = (ImageView) rootview.findViewById(R.id.photo);
        companyNameText = (TextView) rootview.findViewById(R.id.cmp_name);
        directorNameText = (TextView) rootview.findViewById(R.id.founder_name);
        mailIdText = (TextView) rootview.findViewById(R.id.mailId);
        mobileNoText = (TextView) rootview.findViewById(R.id.mobileNo);
        webSiteText = (TextView) rootview.findViewById(R.id.webSite);
        image = (RelativeLayout) rootview.findViewById(R.id.image);

        Intent intent = getActivity().getIntent();

        companyNameText.setText(intent.getStringExtra("cmp_name"));
        directorNameText.setText(intent.getStringExtra("director_name"));
        mailIdText.setText(intent.getStringExtra("mailId"));
        mobileNoText.setText(intent.getStringExtra("mobileNo"));
        webSiteText.setText(intent.getStringExtra("webSite"));
        BitmapDrawable drawable = new BitmapDrawable(getResources(),(BitmapFactory.decodeFile(intent.getStringExtra("path"))));
        photoImage.setBackgroundDrawable(drawable);

        return rootview;
    }
}
