/*
 * Lets the user redeem points by submitting an email address. The points total is read once from
 * shared preferences when the view is created. With at least 3000 points, pressing the button
 * writes the typed address to pagos/ plus the device ANDROID_ID in Firebase Realtime Database and
 * then sets the points to 0 in memory and in preferences. Below 3000, a short toast is shown and
 * nothing is written.
 */
package com.Ralretro.money;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Tienda extends Fragment {
    Toolbar toolbar;
    Button canjear;
    EditText correo;
    int puntaje;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_tienda, container, false);

        ( (MainActivity) getActivity()).getSupportActionBar().setTitle("Tienda");

        toolbar = view.findViewById(R.id.toolbar);
        canjear = view.findViewById(R.id.canjear);
        correo = view.findViewById(R.id.correo);

        // ANDROID_ID keys the redemption node, so a second redemption from the same device
        // overwrites the earlier address.
        final String id = Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = getActivity().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);

        // The total is read only here, so points earned after this view was created are not
        // counted until it is recreated.
        puntaje = prefs.getInt("hjkwqasdftg", 0);




        canjear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The threshold is inclusive: exactly 3000 qualifies.
                if(puntaje>=3000) {
                    final String micorreo = correo.getText().toString();
                    // The address is captured at click time, before the asynchronous read, so
                    // edits made while the read is pending are not sent.
                    final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("pagos/" + id);

                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.commit();

                    // The single-value read only acts as a trigger. Its snapshot is ignored and
                    // the address is set once the read completes; if the read is cancelled,
                    // nothing is written and the points are kept.
                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            databaseReference.setValue(micorreo);

                            // The points are zeroed right after setValue is issued, not after the
                            // database confirms the write.
                            puntaje = 0;
                            editor.putInt("hjkwqasdftg", 0);
                            editor.commit();

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

                }
                else{


                    Toast.makeText(getActivity(),"No tienes los Boo! coins suficientes",Toast.LENGTH_SHORT).show();
                }

            }
        });






        // The fragment's own toolbar replaces the activity's action bar, with the home button
        // enabled so MainActivity's handler opens the drawer from it.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        return view;


    }
}
