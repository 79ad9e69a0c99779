/*
 * Dismisses the dialog first and then reports consent; only kind 0 passes true, so any other kind,
 * not just 1, counts as a refusal.
 */
package callbacks;

import android.content.DialogInterface;

import consent.ConsentCallback;

/** Consent dialog buttons: kind 0 OK, kind 1 cancel. */
public final class ConsentClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ConsentCallback callback;

    public ConsentClickListener(int kind, ConsentCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConsent(kind == 0);
    }
}
