/*
 * Shows the activity_nueva_vesion layout, the screen MainActivity opens when the stored version is
 * not 1.
 */
package com.Ralretro.money;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NuevaVesion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_vesion);
    }
}
