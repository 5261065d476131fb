/*
 * Shows a three-column grid filled by PhotoGalleryAdapter, with scroll events sent to
 * ScrollStateListener, and closes the screen when the first cell is tapped.
 */
package com.pro.lib.ligreriagaleriafolderpicasso;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the saved photos; the first cell, the home image, closes it.
 */
public class MainGaleria extends Activity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new PhotoGalleryAdapter(this));
        grid.setOnScrollListener(new ScrollStateListener(this));
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on any cell other than position 0 do nothing here.
        if (position == 0) {
            finish();
        }
    }

}
