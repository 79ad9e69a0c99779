/*
 * Checks that the carousel keyline decoration starts with a 5-pixel magenta paint and, once drawn,
 * takes the debug keyline width from resources.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.sentongo.angola.R;

@RunWith(RobolectricTestRunner.class)
public class CarouselKeylineDecorationTest {

    @Test
    public void drawingTakesTheDebugLineWidthAndHasNoKeylinesToDraw() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // The list has a carousel layout manager but no adapter and no children.
        list.setLayoutManager(new CarouselLayoutManager());
        CarouselKeylineDecoration decoration = new CarouselKeylineDecoration();
        assertEquals(5.0f, decoration.linePaint.getStrokeWidth(), 0);
        assertEquals(Color.MAGENTA, decoration.linePaint.getColor());
        // A 10 by 10 bitmap gives the draw call a real canvas; afterwards only the paint width and
        // the empty keyline list are checked.
        decoration.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)), list);
        assertEquals(list.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width), decoration.linePaint.getStrokeWidth(), 0);
        assertTrue(decoration.keylines.isEmpty());
    }
}
