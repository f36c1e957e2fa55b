/*
 * Instructions screen: inflates fragment_uso unattached and titles the action bar Uso.
 */
package com.Ralretro.money;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Uso extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uso, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Uso");
        return view;
    }
}
