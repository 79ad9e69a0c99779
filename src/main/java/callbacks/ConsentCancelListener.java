/*
 * Reports a cancel, such as Back or a tap outside the dialog, to the consent callback as a
 * refusal, the same as the cancel button.
 */
package callbacks;

import android.content.DialogInterface;

import consent.ConsentCallback;

/** Dismissing the consent dialog counts as cancel. */
public final class ConsentCancelListener implements DialogInterface.OnCancelListener {

    public final ConsentCallback callback;

    public ConsentCancelListener(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        callback.onConsent(false);
    }
}
