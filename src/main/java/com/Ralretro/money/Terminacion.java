/*
 * Terms screen: inflates fragment_terminacion without attaching it (the fragment manager adds the
 * returned view) and titles the action bar Términos.
 */
package com.Ralretro.money;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Terminacion extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terminacion, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Términos");
        return view;
    }
}
