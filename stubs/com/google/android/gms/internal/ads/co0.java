/*
 * The setters only fill z; l reads z and applies just the fields that are set, preferring a
 * multi-choice listener over single-choice and plain items, and each call builds a new dialog.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ui.AlertParams;

/**
 * Stand-in (not served: Play services' internal alert dialog builder, R8 names): s title,
 * m message, p positive, o negative, n multi-choice, z the parameters; l builds a real AppCompat
 * AlertDialog from them.
 */
public final class co0 {

    public final Context context;
    public final int theme;
    public final AlertParams z = new AlertParams();

    public co0(Context context) {
        this(context, 0);
    }

    public co0(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public final void s(CharSequence title) {
        z.title = title;
    }

    public final void m(CharSequence message) {
        z.message = message;
    }

    public final void p(CharSequence text, DialogInterface.OnClickListener listener) {
        z.positiveText = text;
        z.positiveListener = listener;
    }

    public final void o(CharSequence text, DialogInterface.OnClickListener listener) {
        z.negativeText = text;
        z.negativeListener = listener;
    }

    public final void n(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        z.items = items;
        z.checkedItems = checkedItems;
        z.multiChoiceListener = listener;
    }

    public final AlertDialog l() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (z.title != null) builder.setTitle(z.title);
        if (z.message != null) builder.setMessage(z.message);
        if (z.positiveText != null) builder.setPositiveButton(z.positiveText, z.positiveListener);
        if (z.negativeText != null) builder.setNegativeButton(z.negativeText, z.negativeListener);
        if (z.items != null) {
            if (z.multiChoiceListener != null) {
                builder.setMultiChoiceItems(z.items, z.checkedItems, z.multiChoiceListener);
            } else if (z.isSingleChoice) {
                builder.setSingleChoiceItems(z.items, z.checkedItem, z.onClickListener);
            } else {
                builder.setItems(z.items, z.onClickListener);
            }
        }
        if (z.view != null) builder.setView(z.view);
        if (z.onCancelListener != null) builder.setOnCancelListener(z.onCancelListener);
        return builder.create();
    }
}
