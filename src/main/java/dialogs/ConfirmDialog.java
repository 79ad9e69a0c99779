/*
 * Builds a themed confirmation dialog once in the constructor; show() displays it and then styles
 * it.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import helpers.DialogHelper;
import theme.ThemeHelper;

/** A confirmation: cancel (negative), confirm (positive, runs the action) and an optional neutral button. */
public final class ConfirmDialog {

    public final AlertDialog dialog;

    public ConfirmDialog(Context context, String title, String message, String cancel, String confirm, String neutral, DialogInterface.OnClickListener action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ThemeHelper.getDialogTheme())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, (d, which) -> d.dismiss())
                .setPositiveButton(confirm, action);
        // A null neutral text leaves out the third button; when present, it also only dismisses.
        if (neutral != null) {
            builder.setNeutralButton(neutral, (d, which) -> d.dismiss());
        }
        dialog = builder.create();
    }

    public final void show() {
        dialog.show();
        // Styling needs the dialog's views, which exist only after show().
        DialogHelper.styleDialog(dialog);
    }
}
