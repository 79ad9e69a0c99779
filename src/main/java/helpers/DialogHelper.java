package helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import java.util.Map;

import nl.sentongo.angola.R;

/** Intents for the deep-link extras, the styling of shown dialogs and analytics event names. */
public final class DialogHelper {

    /** An intent to MainActivity carrying each entry as NotificationIntentKey and NotificationIntentDestinationKey. */
    public static Intent buildIntent(Context context, Map<String, String> params) {
        // The intent always targets MainActivity; an empty map gives one without these extras.
        Intent intent = new Intent(context, MainActivity.class);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra("NotificationIntentKey", entry.getKey());
            intent.putExtra("NotificationIntentDestinationKey", entry.getValue());
        }
        return intent;
    }

    /** Colours the buttons of a shown dialog. */
    public static void styleDialog(AlertDialog dialog) {
        int color = ContextCompat.getColor(dialog.getContext(), R.color.colorAccent);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // getButton gives null for a button the dialog lacks or before it is shown; such a
            // button is skipped.
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    /**
     * applyStyle, style, add, attach and decorate all do exactly what styleDialog does.
     */
    public static void applyStyle(AlertDialog dialog) {
        styleDialog(dialog);
    }

    public static void style(AlertDialog dialog) {
        styleDialog(dialog);
    }

    public final void add(AlertDialog dialog) {
        styleDialog(dialog);
    }

    public final void attach(AlertDialog dialog) {
        styleDialog(dialog);
    }

    public final void decorate(AlertDialog dialog) {
        styleDialog(dialog);
    }

    /** Analytics event names take letters, digits and underscores, at most 40 characters. */
    public static String toEventName(String name) {
        // Example: "Read more!" becomes "Read_more_". A null name throws.
        String event = name.replaceAll("[^A-Za-z0-9_]", "_");
        // Longer names are cut to their first 40 characters rather than rejected.
        return event.length() > 40 ? event.substring(0, 40) : event;
    }
}
