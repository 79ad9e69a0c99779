/*
 * Builds a themed three-button error dialog that forwards each choice to a
 * ServerErrorPopupCallback; show() displays it and then styles it.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import callbacks.ServerErrorPopupCallback;
import helpers.DialogHelper;
import theme.ThemeHelper;

/** The fetch error popup: try again (positive), cancel (negative) and report (neutral). */
public final class ErrorDialog {

    public final AlertDialog dialog;

    public ErrorDialog(Context context, String title, String message, String positive, String cancel, String neutral, ServerErrorPopupCallback listener) {
        dialog = new AlertDialog.Builder(context, ThemeHelper.getDialogTheme())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (d, which) -> listener.onTryAgainClicked())
                .setNegativeButton(cancel, (d, which) -> listener.onCancelClicked())
                .setNeutralButton(neutral, (d, which) -> listener.onReportClicked())
                .setOnCancelListener(d -> listener.onCancelClicked())
                .create();
    }

    public final void show() {
        dialog.show();
        // Styled after show() so the buttons already exist.
        DialogHelper.styleDialog(dialog);
    }
}
