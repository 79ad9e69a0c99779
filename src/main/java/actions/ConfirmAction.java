package actions;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

import events.DeleteDataRequestedEvent;
import events.ResetRequestedEvent;

/** The confirm button of a settings confirmation: kind 0 asks for the reset, 1 for deleting the account's data. */
public final class ConfirmAction implements DialogInterface.OnClickListener {

    public final int kind;

    public ConfirmAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any kind other than 0 posts the deletion request, not only 1. The dialog is closed
        // before the event goes out.
        EventBus.getDefault().post(kind == 0 ? new ResetRequestedEvent() : new DeleteDataRequestedEvent());
    }
}
