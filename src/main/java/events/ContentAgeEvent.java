package events;

import android.widget.TextView;

/** The content age row was clicked; its label shows the chosen age. */
public final class ContentAgeEvent {

    public final TextView label;

    public ContentAgeEvent(TextView label) {
        // Kept so that the handler can show the chosen age on the clicked row.
        this.label = label;
    }
}
