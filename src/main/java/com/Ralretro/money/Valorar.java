/*
 * Rating screen: inflates fragment_valorar, titles the action bar Valorar, then opens this app's
 * store page.
 */
package com.Ralretro.money;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Valorar extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_valorar, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Valorar");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
        startActivity(intent);
        return view;
    }
}
