package com.google.android.material.datepicker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import app.base.Tracker;
import headlines.HeadlineDetailsFragment;
import headlines.ReadMoreEvent;

/** Click listener by kind: 4 dismisses a dialog (the review prompt's No), 5 tells the headlines screen and opens the shown headline online. */
public final class l_2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 4 needs an AlertDialog as target. Any other kind casts to HeadlineDetailsFragment,
        // so a wrong target throws ClassCastException.
        if (kind == 4) {
            ((AlertDialog) target).dismiss();
            return;
        }
        HeadlineDetailsFragment fragment = (HeadlineDetailsFragment) target;
        // Without a headline or a link the click does nothing. The event is posted before the page
        // opens.
        if (fragment.headline != null && fragment.headline.getHeadlineLink() != null) {
            EventBus.getDefault().post(new ReadMoreEvent(fragment.headline.getHeadlineLink()));
            Tracker.openUrl(view.getContext(), fragment.headline.getHeadlineLink());
        }
    }
}
