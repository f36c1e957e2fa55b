/*
 * Hosts the navigation drawer and swaps content fragments into the flContent container. onCreate
 * initialises StartApp and preloads a rewarded video. It also listens to the configuracion/version
 * node in Firebase Realtime Database and moves to NuevaVesion when the value is not 1, then builds
 * the drawer toggles and the navigation handler. A drawer selection maps the menu ID to a fragment
 * class, creates an instance by reflection and replaces the current content. onDestroy removes the
 * version listener, and the toggle from setupDrawerToggle is the one synced in onPostCreate and on
 * configuration changes.
 */
package com.Ralretro.money;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    /**
     * Created during field initialisation, with the activity as context, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private DatabaseReference mRef;
    private ValueEventListener versionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

        mRef = FirebaseDatabase.getInstance().getReference("configuracion/version");
        // addValueEventListener returns the listener it was given, which is kept so onDestroy can
        // detach it. The callback fires once with the current value and again on every change.
        versionListener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                Long version = (Long) dataSnapshot.getValue();
                // Any value other than 1 opens the update screen and finishes this activity, so
                // pressing back does not return here.
                if (version != 1) {
                    Intent intent = new Intent(MainActivity.this, NuevaVesion.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Two toggles exist. drawerToggle is added as a listener and synced in onPostCreate, while
        // the second is synced at once and then installed through setDrawerListener.
        drawerToggle = setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        setSupportActionBar(toolbar);
        // setupDrawerContent installs a selection listener that the call below replaces, because a
        // NavigationView holds one such listener; the mapping below is the one that takes effect.
        setupDrawerContent(navigationView);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.lbl_open, R.string.lbl_close);
        actionBarDrawerToggle.syncState();
        drawerLayout.setDrawerListener(actionBarDrawerToggle);


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Fragment fragment = null;
                Class fragmentclass;
                // Unknown IDs fall back to Uso. This mapping includes the shop and rating entries
                // and assigns the settings and logout items differently from selectDrawerItem.
                switch (menuItem.getItemId()) {
                    case R.id.navItemProfile:
                        fragmentclass = Videos.class;
                        break;
                    case R.id.navItemShop:
                        fragmentclass = Tienda.class;
                        break;
                    case R.id.navItemValorar:
                        fragmentclass = Valorar.class;
                        break;
                    case R.id.navItemLogout:
                        fragmentclass = Terminacion.class;
                        break;
                    case R.id.navItemSetting:
                        fragmentclass = Perfil.class;
                        break;
                    case R.id.navItemHome:
                        fragmentclass = Cliks.class;
                        break;
                    case R.id.navItemInBox:
                        fragmentclass = Uso.class;
                        break;
                    default:
                        fragmentclass = Uso.class;
                }
                // newInstance requires each fragment class to have a public no-argument
                // constructor.
                try {
                    fragment = (Fragment) fragmentclass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
                menuItem.setChecked(true);
                setTitle(menuItem.getTitle());
                drawerLayout.closeDrawers();
                return true;

            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens the drawer from the start edge instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                selectDrawerItem(menuItem);
                return true;
            }
        });
    }

    /**
     * Reached through the listener from setupDrawerContent; it maps the menu IDs with its own
     * assignments and defaults to Uso.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        Fragment fragment = null;
        Class fragmentclass = null;
        switch (menuItem.getItemId()) {
            case R.id.navItemHome:
                fragmentclass = Cliks.class;
                break;
            case R.id.navItemInBox:
                fragmentclass = Uso.class;
                break;
            case R.id.navItemProfile:
                fragmentclass = Videos.class;
                break;
            case R.id.navItemSetting:
                fragmentclass = Terminacion.class;
                break;
            case R.id.navItemLogout:
                fragmentclass = Perfil.class;
                break;
            default:
                fragmentclass = Uso.class;

        }

        try {
            fragment = (Fragment) fragmentclass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        menuItem.setChecked(true);
        setTitle(menuItem.getTitle());
        drawerLayout.closeDrawers();
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.lbl_open, R.string.lbl_close);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restoration lets the toggle icon match whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the version listener stops later callbacks from starting NuevaVesion after
        // this activity is gone.
        mRef.removeEventListener(versionListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }
}
