package com.pro.lib.ligreriagaleriafolderpicasso;

import android.content.Context;
import android.widget.AbsListView;

import com.b.a.ak;

public class ScrollStateListener implements AbsListView.OnScrollListener {

    private final Context context;

    public ScrollStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling call b with the context. A fling calls a, and the cast to
        // Object picks that overload.
        final ak picasso = ak.a(context);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            picasso.b(context);
        } else {
            picasso.a((Object) context);
        }
    }

}
