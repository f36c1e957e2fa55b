/*
 * Robolectric tests that drive MainActivity as a user would: a test seeds shared preferences, the
 * Firebase database or ANDROID_ID, calls start, opens a screen through pick, then checks the
 * toolbar title, views and stored values. The helpers share the activity field, so start must run
 * before pick, title or drawer. read returns a value only when the database answers before its
 * listener call returns.
 */
package com.Ralretro.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * Set by start and read by every other helper.
     */
    private MainActivity activity;

    private void start() {
        ShadowView.setUseRealDrawTraversals(true);
        // Takes MainActivity through create, start, resume and visible, so preferences and
        // database values must be seeded before this call.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Picks a drawer item as a user would and gives the screen it puts into flContent. */
    private Fragment pick(int item) {
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        // Runs the item's action as if tapped, reaching the NavigationView's selection listener; 0
        // passes no flags.
        navigation.getMenu().performIdentifierAction(item, 0);
        // Drains the main looper so a fragment transaction queued by the listener is committed
        // before flContent is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private SharedPreferences prefs() {
        // Must name the same file the app writes, or every check here reads defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
    }

    private Object read(String path) {
        // A one-element array, because the anonymous listener may only write through an
        // effectively final local.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Still null if onDataChange has not run yet, if onCancelled ran, or if the path holds
        // nothing, as tiendaRefusesWithFewerCoins expects for pagos/pobre.
        return value[0];
    }

    private CharSequence title() {
        // Reads the Toolbar widget, where titles set through getSupportActionBar appear.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    /** The drawer, once it has slid to where it was sent. */
    private DrawerLayout drawer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.drawerLayout);
    }

    // Start and version check.

    @Test
    public void startsWithToolbarDrawerAndEmptyContentAtVersionOne() {
        start();
        assertFalse(activity.isFinishing());
        // Seven items, the same seven that eachDrawerItemPutsItsScreenInContent walks.
        assertEquals(7, ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().size());
        // No fragment is added before the first pick.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.flContent)).getChildCount());
        // The toolbar sits two levels inside the DrawerLayout.
        assertEquals(activity.findViewById(R.id.toolbar).getParent().getParent(), drawer());
        // With the stored version at one, no other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anotherVersionOpensNuevaVesionAndClosesTheApp() {
        DatabaseReference version = FirebaseDatabase.getInstance().getReference("configuracion/version");
        // Written before start so the activity reads 2; the database instance outlives this test,
        // hence the finally.
        version.setValue(2);
        try {
            start();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NuevaVesion.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // Builds NuevaVesion from the captured intent and reads the first child of its content
            // view.
            View screen = Robolectric.buildActivity(NuevaVesion.class, next).setup().get().findViewById(android.R.id.content);
            assertTrue(((TextView) ((ViewGroup) screen).getChildAt(0)).getText().toString().contains("nueva versión"));
        } finally {
            // Restores 1 even when an assertion fails, so later tests take the normal start.
            version.setValue(1);
        }
    }

    // Drawer navigation.

    @Test
    public void eachDrawerItemPutsItsScreenInContent() {
        start();
        // items and screens pair by index: navItemProfile opens Videos, navItemSetting opens
        // Perfil, navItemLogout opens Terminacion.
        int[] items = {R.id.navItemHome, R.id.navItemInBox, R.id.navItemProfile, R.id.navItemShop,
                R.id.navItemValorar, R.id.navItemSetting, R.id.navItemLogout};
        Class<?>[] screens = {Cliks.class, Uso.class, Videos.class, Tienda.class, Valorar.class, Perfil.class, Terminacion.class};
        for (int i = 0; i < items.length; i++) {
            // Opened before each pick, so the closed check afterwards shows that the pick closed
            // it.
            drawer().openDrawer(GravityCompat.START);
            assertTrue(drawer().isDrawerOpen(GravityCompat.START));
            assertEquals(screens[i], pick(items[i]).getClass());
            MenuItem item = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().findItem(items[i]);
            assertTrue(item.isChecked());
            // The picked item's title must also become the activity title.
            assertEquals(item.getTitle(), activity.getTitle());
            assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void toolbarButtonAndHomeOpenTheDrawer() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which must include the one that opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        drawer().closeDrawers();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        // The home item must be handled, returning true, and open the drawer again.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    // Earn by tapping.

    @Test
    public void cliksTapCountsDownAndStoresTheCounter() {
        start();
        View screen = pick(R.id.navItemHome).getView();
        assertEquals("Boo! Cliks", title());
        TextView counter = screen.findViewById(R.id.txtcontador);
        // A fresh screen shows 200; one tap must show 199 and store it under contador.
        assertEquals("200", counter.getText().toString());
        screen.findViewById(R.id.animation_view3).performClick();
        assertEquals("199", counter.getText().toString());
        assertEquals(199, prefs().getInt("contador", 0));
    }

    @Test
    public void cliksCounterRunningOutPaysFiveAndStartsAgain() {
        // commit rather than apply, so the values are written before start reads them.
        prefs().edit().putInt("contador", 2).putInt("hjkwqasdftg", 10).commit();
        start();
        pick(R.id.navItemHome).getView().findViewById(R.id.animation_view3).performClick();
        // From a stored counter of 2, one tap must add 5 (10 to 15) and reset the counter to 200.
        assertEquals(15, prefs().getInt("hjkwqasdftg", 0));
        assertEquals(200, prefs().getInt("contador", 0));
        // The activity must also be left in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void cliksAdBetweenTapsFlipsTheStoredTurno() {
        start();
        View tap = pick(R.id.navItemHome).getView().findViewById(R.id.animation_view3);
        // Eleven taps on a fresh screen must move turno from its default 0 to 1.
        for (int i = 0; i < 11; i++) {
            tap.performClick();
        }
        assertEquals(1, prefs().getInt("turno", 0));
    }

    // Earn by watching videos.

    @Test
    public void videosInterstitialShownPaysOneAndFlipsTurno() {
        prefs().edit().putInt("hjkwqasdftg", 4).commit();
        start();
        View screen = pick(R.id.navItemProfile).getView();
        assertEquals("Boo! Videos", title());
        // This screen sets the status bar to #2979ff.
        assertEquals(Color.parseColor("#2979ff"), activity.getWindow().getStatusBarColor());
        View show = screen.findViewById(R.id.btnShowAd);
        // btnShowAd stays disabled until btnInterstitial has loaded an ad.
        assertFalse(show.isEnabled());
        screen.findViewById(R.id.btnInterstitial).performClick();
        assertTrue(show.isEnabled());
        show.performClick();
        // Showing disables the button again, adds 1 (4 to 5) and sets turno to 1.
        assertFalse(show.isEnabled());
        assertEquals(5, prefs().getInt("hjkwqasdftg", 0));
        assertEquals(1, prefs().getInt("turno", 0));
    }

    @Test
    public void videosRewardedPaysTheRewardAndTheClose() {
        start();
        // Each pass adds 2, so the total is 2 after the first pass and 4 after the second,
        // matching 2 * turno + 2.
        for (int turno = 0; turno < 2; turno++) {
            // Showing the ad flips the stored turno, and the screen opened again uses the other ID set.
            assertEquals(turno, prefs().getInt("turno", 0));
            View screen = pick(R.id.navItemProfile).getView();
            screen.findViewById(R.id.btnRewarded).performClick();
            screen.findViewById(R.id.btnShowAd).performClick();
            assertEquals(2 * turno + 2, prefs().getInt("hjkwqasdftg", 0));
        }
    }

    @Test
    public void videosRequestNotFilledShowsAdMobWhichPaysOne() {
        // turno 1 and value 7 are seeded before the screen is built.
        prefs().edit().putInt("turno", 1).putInt("hjkwqasdftg", 7).commit();
        start();
        Videos videos = (Videos) pick(R.id.navItemProfile);
        View screen = videos.getView();
        // AdColony has no ad for the request.
        videos.adColonyInterstitialListener.onRequestNotFilled(null);
        assertFalse(screen.findViewById(R.id.btnShowAd).isEnabled());
        assertEquals(8, prefs().getInt("hjkwqasdftg", 0));
        // Expected: button disabled, 7 becomes 8, and turno goes back from 1 to 0.
        assertEquals(0, prefs().getInt("turno", 1));
    }

    // Profile.

    @Test
    public void perfilShowsCoinsAndAndroidId() {
        // The profile must show this ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        prefs().edit().putInt("hjkwqasdftg", 41).commit();
        start();
        View screen = pick(R.id.navItemSetting).getView();
        assertEquals("Perfil", title());
        // A stored 41 must display as 42 Boo!, one more than the preference holds.
        assertEquals("42 Boo!", ((TextView) screen.findViewById(R.id.mispuntos)).getText().toString());
        assertEquals("a1b2c3", ((TextView) screen.findViewById(R.id.miid)).getText().toString());
    }

    // Shop.

    private View redeem(int coins, String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        prefs().edit().putInt("hjkwqasdftg", coins).commit();
        start();
        View screen = pick(R.id.navItemShop).getView();
        assertEquals("Tienda", title());
        ((TextView) screen.findViewById(R.id.correo)).setText("ana@example.com");
        screen.findViewById(R.id.canjear).performClick();
        return screen;
    }

    @Test
    public void tiendaRedeemsWithEnoughCoins() {
        // 3000 is enough and is spent in full, going to 0, with the address stored under
        // pagos/rico.
        View screen = redeem(3000, "rico");
        assertEquals("ana@example.com", read("pagos/rico"));
        assertEquals(0, prefs().getInt("hjkwqasdftg", -1));
        // The coins are spent, so a second tap on the same screen redeems nothing.
        ((TextView) screen.findViewById(R.id.correo)).setText("otra@example.com");
        screen.findViewById(R.id.canjear).performClick();
        assertEquals("No tienes los Boo! coins suficientes", ShadowToast.getTextOfLatestToast());
        // The refused second tap leaves the first address in place.
        assertEquals("ana@example.com", read("pagos/rico"));
    }

    @Test
    public void tiendaRefusesWithFewerCoins() {
        // 2999, one below the 3000 spent above, is refused: a toast, no pagos entry and an
        // unchanged value.
        redeem(2999, "pobre");
        assertEquals("No tienes los Boo! coins suficientes", ShadowToast.getTextOfLatestToast());
        assertNull(read("pagos/pobre"));
        assertEquals(2999, prefs().getInt("hjkwqasdftg", -1));
    }

    // How to use, rate, terms.

    @Test
    public void usoShowsTheInstructions() {
        start();
        // The cast holds only while the root of fragment_uso is a TextView.
        TextView screen = (TextView) pick(R.id.navItemInBox).getView();
        assertEquals("Uso", title());
        assertTrue(screen.getText().toString().contains("3000 Boo!"));
    }

    @Test
    public void valorarOpensTheStorePage() {
        start();
        pick(R.id.navItemValorar);
        assertEquals("Valorar", title());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Built from the package name, as Valorar does.
        assertEquals("market://details?id=com.Ralretro.money", store.getDataString());
    }

    @Test
    public void terminacionShowsTheTerms() {
        start();
        // The cast holds only while the root of fragment_terminacion is a TextView.
        TextView screen = (TextView) pick(R.id.navItemLogout).getView();
        assertEquals("Términos", title());
        assertTrue(screen.getText().toString().startsWith("Términos y condiciones"));
    }
}
