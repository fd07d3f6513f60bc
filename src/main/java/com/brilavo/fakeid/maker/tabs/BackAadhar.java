package com.brilavo.fakeid.maker.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavo.fakeid.maker.R;

public class BackAadhar extends Fragment {
    public static RelativeLayout image;
    TextView addressText, addressHindiText, cardNoBackText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.back_aadhar, container, false);

        addressText = (TextView) rootview.findViewById(R.id.address);
        addressHindiText = (TextView) rootview.findViewById(R.id.addressHindi);
        cardNoBackText = (TextView) rootview.findViewById(R.id.cardNoBack);
        image = (RelativeLayout) rootview.findViewById(R.id.image);

        Intent intent = getActivity().getIntent();

        addressText.setText(intent.getStringExtra("address"));
        addressHindiText.setText(intent.getStringExtra("addressHindi"));
        cardNoBackText.setText(intent.getStringExtra("cardNo"));

        return rootview;
    }
}
