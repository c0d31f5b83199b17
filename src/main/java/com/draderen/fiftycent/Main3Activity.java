/*
 * Shows one TextView, as the whole screen, holding MainActivity's static songTitles entry at its
 * static selectedPosition, so MainActivity must store that position before starting this activity.
 */
package com.draderen.fiftycent;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The song screen: shows the title of the row that MainActivity stored before starting it.
 */
public class Main3Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(MainActivity.songTitles[MainActivity.selectedPosition]);
        setContentView(title);
    }
}
