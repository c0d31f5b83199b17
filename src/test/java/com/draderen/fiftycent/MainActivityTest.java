/*
 * Robolectric tests of MainActivity, started through the package's launch intent: the song list,
 * the back key with the drawer, the four drawer menu items, and a list tap that passes through the
 * interstitial before opening Main3Activity. Each test gets a fresh activity, drawer and menu from
 * launch. select opens the drawer without animation and fires a menu item, and settle then
 * advances the clock so an animated close finishes before the drawer is checked. Started
 * activities are read back in order from the activity's shadow.
 */
package com.draderen.fiftycent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Play Store page for this package; the share text and the oyver intent must both carry it
     * exactly.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.draderen.fiftycent";

    private Intent launcher;
    private MainActivity activity;
    private DrawerLayout drawer;
    private Menu menu;

    @Before
    public void launch() {
        // Resolves the manifest's launcher activity; launcherShowsAllTitles checks that it is
        // MainActivity.
        launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.draderen.fiftycent");
        // setup runs create, start, post-create, resume and visible, so the list is laid out and
        // its rows can be clicked.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Runs the clock on so that the drawer's slide, driven by computeScroll, comes to rest. */
    private void settle() {
        // 50 steps of 20 ms cover one simulated second, and computeScroll after each step lets the
        // drawer's drag helper move the drawer on.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private void select(int itemId) {
        // Opening without animation first means any closed drawer afterwards was closed by the
        // item's handler; the idle then runs whatever the handler posted.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a fresh row view with no convertView, so any position, even 32, is read
     * without scrolling the list.
     */
    private String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item))
                .getText().toString();
    }

    @Test
    public void launcherShowsAllTitles() {
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        ListView list = activity.findViewById(R.id.list);
        // 33 titles; each row reads as the one-based number, a dash, the title and a music note,
        // as rows 0 and 32 show.
        assertEquals(33, list.getAdapter().getCount());
        assertEquals("1 - When It Rains It Pours \u266B", rowText(list, 0));
        assertEquals("33 - Shot Down \u266B", rowText(list, 32));
    }

    @Test
    public void backClosesOpenDrawerThenFinishes() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only starts closing the open drawer, so the activity must not finish;
        // settle lets the close complete.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer shut, back falls through to the default behaviour and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersStoreLinkAndLeavesDrawerOpen() {
        select(R.id.share);
        settle();
        // Share wraps an ACTION_SEND in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Very Nice\n" + STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        // Unlike oyver, diger and kim, share leaves the drawer open even after settling.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void oyverOpensStoreAndClosesDrawer() {
        select(R.id.oyver);
        settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(STORE_LINK), view.getData());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void digerAsksBeforeOpeningMoreSingers() {
        assertTrue(menu.findItem(R.id.diger).isVisible());
        select(R.id.diger);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The dialog the handler showed; its title is read from the appcompat alertTitle view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("More Singers?", ((TextView) dialog.findViewById(
                androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Declining dismisses the dialog and starts nothing, which the null below confirms.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second select shows a new dialog; accepting it opens the address in R.string.url.
        select(R.id.diger);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.url)), view.getData());
    }

    @Test
    public void kimOnlyClosesDrawer() {
        select(R.id.kim);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void tappedSongIsShownAfterTheAd() {
        ListView list = activity.findViewById(R.id.list);
        // The stub's show calls onAdClosed synchronously, so the activity's close handling has run
        // by the time performItemClick returns.
        list.performItemClick(list.getChildAt(3), 3, 3);
        // A later tap finds an ad ready again.
        assertTrue(activity.interstitialAd.isLoaded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), started.getComponent().getClassName());
        // Main3Activity reads MainActivity's static selection rather than the intent, so building
        // it now shows the tapped row; position 3 is the fourth title.
        Main3Activity song = Robolectric.buildActivity(Main3Activity.class, started).setup().get();
        // Main3Activity's bare TextView is the only child of the content frame.
        ViewGroup content = song.findViewById(android.R.id.content);
        assertEquals("4 - Candy shop \u266B", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
