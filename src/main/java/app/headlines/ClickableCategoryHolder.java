/*
 * Holds the title view of a category header row that responds to taps; a tap anywhere on the row
 * goes to a ClickDispatcher built with the adapter, code 1 and this holder.
 */
package app.headlines;

import android.view.View;
import android.widget.TextView;

import nl.sentongo.angola.R;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;

public final class ClickableCategoryHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 2;
    public final TextView titleView;

    public ClickableCategoryHolder(final HeadlineAdapter headlineAdapter, final View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(R.id.tv_headline_title);
        view.setOnClickListener(new ClickDispatcher(headlineAdapter, 1, this));
    }

}
