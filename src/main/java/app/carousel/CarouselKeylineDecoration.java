/*
 * Draws debug keyline markers over a RecyclerView carousel as an item decoration. onDraw first
 * sets the stroke width from a dimension resource, then walks the keylines list and draws one
 * straight line per entry in a fixed colour. The direction and extent of each line come from the
 * carousel layout manager and its strategy object: one branch draws a vertical line at x = 0, the
 * other a horizontal line at y = 0.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nl.sentongo.angola.R;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class CarouselKeylineDecoration extends ItemDecoration {
    public final Paint linePaint;
    /**
     * Unmodifiable list built empty in the constructor; onDraw draws one line for each entry it
     * holds.
     */
    public final List keylines;

    public CarouselKeylineDecoration() {
        this.linePaint = new Paint();
        this.keylines = Collections.unmodifiableList(new ArrayList());
        // The 5-pixel width and magenta colour are only starting values, because onDraw replaces
        // the width from a resource and resets the colour for every keyline.
        this.linePaint.setStrokeWidth(5.0f);
        this.linePaint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView rv) {
        this.linePaint.setStrokeWidth(rv.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        Iterator iterator = this.keylines.iterator();

        while (iterator.hasNext()) {
            KeylineItem keyline = (KeylineItem) iterator.next();
            // Line colour: magenta blended towards blue at a ratio of 0
            float inverseRatio = 1.0F - 0.0F;
            // With a ratio of 0 each channel keeps magenta's value (alpha 255, red 255, green 0,
            // blue 255), so after the int casts the paint is pure magenta.
            float alpha = Color.alpha(Color.BLUE) * 0.0F + Color.alpha(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * 0.0F + Color.red(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * 0.0F + Color.green(Color.MAGENTA) * inverseRatio;
            float blue = Color.blue(Color.BLUE) * 0.0F + Color.blue(Color.MAGENTA) * inverseRatio;
            this.linePaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            float startX;
            float startY;
            float endX;
            float endY;
            // When this check is true the line is vertical at x = 0, running from a top value down
            // to the strategy's parent bottom; otherwise it is horizontal at y = 0, running from a
            // left value to the parent right.
            if (((CarouselLayoutManager) rv.getLayoutManager()).C0()) {
                startX = 0.0F;
                CarouselStrategy carouselStrategy = ((CarouselLayoutManager) rv.getLayoutManager()).p;
                int parentTop;
                // Orientation 0 starts the vertical line at 0, and any other orientation takes its
                // start from the layout manager held by the strategy.
                switch (carouselStrategy.orientation) {
                    case 0:
                        parentTop = 0;
                        break;
                    default:
                        parentTop = carouselStrategy.layoutManager.E();
                }

                startY = (float) parentTop;
                endX = 0.0F;
                endY = ((CarouselLayoutManager) rv.getLayoutManager()).p.getParentBottom();
            } else {
                CarouselStrategy carouselStrategy = ((CarouselLayoutManager) rv.getLayoutManager()).p;
                int parentLeft;
                // Mirrors the vertical case: here orientation 0 takes the start from the layout
                // manager, and other orientations start at 0.
                switch (carouselStrategy.orientation) {
                    case 0:
                        parentLeft = carouselStrategy.layoutManager.C();
                        break;
                    default:
                        parentLeft = 0;

                }

                startX = (float) parentLeft;
                startY = 0.0F;
                endX = ((CarouselLayoutManager) rv.getLayoutManager()).p.getParentRight();
                endY = 0.0F;
            }

            canvas.drawLine(startX, startY, endX, endY, this.linePaint);
        }

    }
}
