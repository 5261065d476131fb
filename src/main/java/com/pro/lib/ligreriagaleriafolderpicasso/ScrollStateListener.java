/*
 * Pauses and resumes Picasso image requests as a list's scroll state changes, so images don't load
 * during a fling.
 */
package com.pro.lib.ligreriagaleriafolderpicasso;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

public class ScrollStateListener implements AbsListView.OnScrollListener {

    /**
     * This is used both to get the Picasso instance and as the tag, so only requests tagged with
     * this same object are paused or resumed.
     */
    private final Context context;

    public ScrollStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling resume the context's requests. A fling pauses them.
        final Picasso picasso = Picasso.with(context);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            picasso.resumeTag(context);
        } else {
            picasso.pauseTag(context);
        }
    }

}
