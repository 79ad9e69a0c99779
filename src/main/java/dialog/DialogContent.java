package dialog;

import android.content.Context;

/** The texts of a one-button dialog. */
public final class DialogContent {

    /**
     * Every field starts null. Nothing here checks or sets them.
     */
    public Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence buttonText;
}
