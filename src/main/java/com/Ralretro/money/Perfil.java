/*
 * Shows the stored points total and the device's ANDROID_ID on the profile screen. The points come
 * from the same preferences key that Cliks writes and Tienda clears, so the figure is current each
 * time the view is created.
 */
package com.Ralretro.money;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Perfil extends Fragment {
    int puntaje;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perfil, container, false);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Perfil");

        final SharedPreferences prefs = getActivity().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        puntaje = prefs.getInt("hjkwqasdftg", 0);

        final TextView mispuntos = view.findViewById(R.id.mispuntos);
        final TextView miid = view.findViewById(R.id.miid);
        final String id = Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The label adds 1 to the stored total, so a stored 0 shows as "1 Boo!"; the integer sum
        // is computed before the string is appended.
        mispuntos.setText(puntaje + 1 + " Boo!");
        miid.setText(id + "");

        return view;
    }
}
