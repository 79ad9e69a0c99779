/*
 * Treats every button the same way: it dismisses the dialog, then opens the app review page
 * through BaseActivity with the context of the dialog's content.
 */
package listeners;

import android.content.DialogInterface;

import app.base.BaseActivity;
import dialog.DialogContent;

/** Kind 2: the update dialog's OK opens the app's store page. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final DialogContent content;

    public DialogClickListener(int kind, DialogContent content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseActivity.Companion.openAppReview(content.context);
    }
}
