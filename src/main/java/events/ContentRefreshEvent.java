package events;

import android.widget.TextView;

/** The refresh frequency row was clicked; its label shows the chosen frequency. */
public final class ContentRefreshEvent {

    public final TextView label;

    public ContentRefreshEvent(TextView label) {
        // Kept so that the handler can show the chosen frequency on the clicked row.
        this.label = label;
    }
}
