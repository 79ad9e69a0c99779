/*
 * A leading-margin span that shifts the first lines of a paragraph right by width pixels, leaves
 * the later lines at zero margin, and draws nothing in the margin.
 */
package app.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/** Indents the first lines of a text by the width of the image beside them. */
public final class LineWidthSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

    public final int lines;
    public final int width;

    public LineWidthSpan(int lines, int width) {
        this.lines = lines;
        this.width = width;
    }

    @Override
    public final int getLeadingMarginLineCount() {
        return lines;
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        return first ? width : 0;
    }

    @Override
    public final void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    }
}
