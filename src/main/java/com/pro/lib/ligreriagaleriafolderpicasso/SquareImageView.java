/*
 * Image view that is always as tall as it is wide.
 */
package com.pro.lib.ligreriagaleriafolderpicasso;

import android.content.Context;
import android.widget.ImageView;

final class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores its own spec and copies the measured width, so a width of 120 gives a
        // height of 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}
