package app.news.dialog;

import android.content.DialogInterface;

/** Closes a dialog; the kind tells which dialog's button it is (0 and 1 the home edit dialogs, 2 to 4 the category edit dialogs, 5 an error message). */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every kind gets the same dismissal, and no event is posted.
        dialog.dismiss();
    }
}
