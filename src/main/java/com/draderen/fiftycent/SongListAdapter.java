/*
 * Feeds the song title array to the list, inflating a row layout for each position and putting
 * that position's title into the row's text view.
 */
package com.draderen.fiftycent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class SongListAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private String[] songs;
    private Integer[] icons;

    public SongListAdapter(Activity activity, String[] songs) {
        // The superclass gets the same array, so its item count equals songs.length and each
        // position given to getView indexes songs.
        super(activity, R.layout.listemiz, songs);
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on each call; the passed-in view is not reused.
        View rowView = activity.getLayoutInflater().inflate(R.layout.listemiz, null, true);
        TextView txtTitle = rowView.findViewById(R.id.item);
        rowView.findViewById(R.id.icon);
        rowView.findViewById(R.id.icon1);

        txtTitle.setText(songs[position]);
        return rowView;
    }
}
