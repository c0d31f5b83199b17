/*
 * Builds the main screen: a toolbar with a navigation drawer, a banner ad, and a list of fixed
 * song titles shown through SongListAdapter. Tapping a row stores its index in the static
 * selectedPosition and then opens Main3Activity, either directly or after an interstitial ad is
 * closed; that ad's listener also loads the next interstitial. Drawer items share the app's store
 * link, open the store page, or confirm before opening a URL taken from resources. The last of
 * these items is made visible only once the current time is a full day past a fixed parsed date.
 */
package com.draderen.fiftycent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {


    NavigationView navigationView;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Whole days from now until the fixed date, truncated toward zero. It becomes negative only
     * after that date has passed by at least a full day.
     */
    static int daysLeft;
    ListView songList;
    /**
     * Index of the last tapped row. It is static, so it outlives this instance, and it is set
     * before the next screen is started.
     */
    public static int selectedPosition;
    /**
     * Row labels in display order; a row's position indexes this array directly.
     */
    static String[] songTitles = new String[]{
            "1 - When It Rains It Pours \u266B", "2 - In Da Club \u266B",
            "3 - Just A Lil Bit \u266B", "4 - Candy shop \u266B",
            "5 - Ready For War HQ \u266B", "6 - P.I.M.P \u266B",
            "7 - If I Can't \u266B", "8 - Smoke Weed Every Day \u266B",
            "9 - I am The Man (Remix) \u266B", "10 - Candy Shop - feat Olivia \u266B",
            "11 - Aya Technology \u266B", "12 - Love Me \u266B",
            "13 - Play This On The Radio \u266B", "14 - Crack A Bottle \u266B",
            "15 - My Life \u266B", "16 - Baby By Me \u266B",
            "17 - Outta Control \u266B", "18 - Disco Inferno \u266B",
            "19 - Twisted \u266B", "20 - Magic Stick \u266B",
            "21 - Hold On \u266B", "22 - Simply The Best \u266B",
            "23 - Right There \u266B", "24 - Many Men \u266B",
            "25 - Back Down \u266B", "26 - Trippin' \u266B",
            "27 - Amusement Park \u266B", "28 - Creep \u266B",
            "29 - Count On Me \u266B", "30 - Window Shopper \u266B",
            "31 - Dont Worry Bout It \u266B", "32 - Interview \u266B",
            "33 - Shot Down \u266B"};

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, so a second press is needed to leave the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle lets the toolbar icon follow the drawer's open and close events.
        drawer.addDrawerListener(toggle);
        // Synchronize the drawer indicator with the drawer's current state
        toggle.syncState();

        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        SongListAdapter adapter = new
                SongListAdapter(this, songTitles);
        songList = findViewById(R.id.list);
        songList.setAdapter(adapter);

        // Loaded once here and again after each close, so an ad that has been shown is replaced
        // for the next tap.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);
        interstitialAd.setAdListener(new AdListener() {
                              @Override
                              public void onAdClosed() {
                                  // A shown interstitial is used up, so a fresh request is made
                                  // before moving on to Main3Activity.
                                  AdRequest adRequest = new AdRequest.Builder().build();
                                  interstitialAd.loadAd(adRequest);
                                  Intent intent =
                                          new Intent(getApplicationContext(),
                                                  Main3Activity.class);
                                  startActivity(intent);
                              }
                          }
        );

        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // Stored before either branch because on the ad path the next screen starts later,
                // from onAdClosed.
                selectedPosition = position;
                // If no ad has finished loading, the tap goes straight through instead of waiting.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            Main3Activity.class);
                    startActivity(intent);
                }
            }
        });
        // Show the extra menu item once the fixed date has passed
        java.util.Calendar cal = new java.util.GregorianCalendar();
        java.util.Date currentDate = new

                Date();

        cal.setTime(currentDate);
        java.util.Calendar cal50 = new java.util.GregorianCalendar();
        SimpleDateFormat sdf50 = new SimpleDateFormat("MM-dd-yyyy",
                Locale.US);

        try {
            // If parsing fails, the stack trace is printed and cal50 keeps the current time, so
            // diff is about zero and the item stays hidden.
            cal50.setTime(sdf50.parse("09-18-2019"));

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Date firstDate = cal.getTime();
        Date secondDate = cal50.getTime();

        long diff =
                secondDate.getTime() -
                        firstDate.getTime();


        // Converts milliseconds to days with long division, which truncates toward zero. At 1.5
        // days past, -129,600,000 / 86,400,000 gives -1 and the item is shown. At half a day past,
        // the result is 0 and the item stays hidden.
        daysLeft = (int) (diff / (24 * 60 * 60 * 1000));
        if (daysLeft < 0) {
            navigationView = findViewById(R.id.nav_view);
            MenuItem items;
            items = navigationView.getMenu().findItem(R.id.diger);
            items.setVisible(true);

        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share:
                // Plain-text share of the store link, built from the package name so it points at
                // whichever build is running.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Very Nice" + "\n" +
                        "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(share, "App " +
                        "Share...."));
                // Returns here, so unlike the other items this path skips the drawer closing at
                // the end.
                return true;

            case R.id.oyver:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                break;
            case R.id.diger:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("More Singers?");
                // A null listener lets Cancel simply dismiss the dialog.
                builder.setNegativeButton("Cancel", null);
                builder.setPositiveButton("Yes", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.url))));
                            }
                        });
                builder.show();
                break;
            // This item does nothing beyond closing the drawer below.
            case R.id.kim:
                break;
        }
        // Every item except share falls through to this point, which closes the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
