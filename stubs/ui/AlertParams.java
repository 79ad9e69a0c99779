package ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in (not served: Play services' internal copy of the alert dialog parameters): what the
 * dialog builder co0 shows, filled by co0 and by the callers through co0.z.
 */
public final class AlertParams {

    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence[] items;
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public View view;
    public DialogInterface.OnCancelListener onCancelListener;
}
