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

public class BackID extends Fragment {
    public static RelativeLayout image;
    TextView empNameText, bloodText, issueDateText, expiryDateText, addressText;
    ImageView signImage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.back_id, container, false);

        empNameText = (TextView) rootview.findViewById(R.id.emp_name);
        bloodText = (TextView) rootview.findViewById(R.id.blood);
        issueDateText = (TextView) rootview.findViewById(R.id.issueDate);
        expiryDateText = (TextView) rootview.findViewById(R.id.expiryDate);
        addressText = (TextView) rootview.findViewById(R.id.address);
        signImage = (ImageView) rootview.findViewById(R.id.sign);
        image = (RelativeLayout) rootview.findViewById(R.id.image);

        Intent intent = getActivity().getIntent();

        empNameText.setText(intent.getStringExtra("emp_name"));
        bloodText.setText(intent.getStringExtra("blood"));
        issueDateText.setText(intent.getStringExtra("issueDate"));
        expiryDateText.setText(intent.getStringExtra("expiryDate"));
        addressText.setText(intent.getStringExtra("address"));
        BitmapDrawable drawable = new BitmapDrawable(getResources(),(BitmapFactory.decodeFile(intent.getStringExtra("signimg"))));
        signImage.setBackgroundDrawable(drawable);

        return rootview;
    }
}
