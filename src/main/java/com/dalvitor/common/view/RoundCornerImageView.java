/*
 * ImageView that clips its drawing to a rounded rectangle with 8 dp corners before the image is
 * drawn.
 */
package com.dalvitor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    private final Path path = new Path();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts to pixels by screen density: at density 3, 8 dp becomes 24 px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // Reuses the one Path on each draw, clearing the shape of the previous size.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
