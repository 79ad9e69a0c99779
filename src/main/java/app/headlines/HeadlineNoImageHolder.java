/*
 * Holds the title, summary, source and date views of a headline row without an image, looked up
 * once on construction for reuse at every bind. A tap anywhere on the row goes to a
 * ClickDispatcher built with the adapter, code 2 and this holder.
 */
package app.headlines;

import android.view.View;
import android.widget.TextView;

import nl.sentongo.angola.R;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;

public final class HeadlineNoImageHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 1;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView sourceView;
    public final TextView dateView;

    public HeadlineNoImageHolder(final HeadlineAdapter headlineAdapter, final View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(R.id.tv_headline_title);
        this.contentView = (TextView)view.findViewById(R.id.tv_headline_content);
        this.sourceView = (TextView)view.findViewById(R.id.tv_headline_source);
        this.dateView = (TextView)view.findViewById(R.id.tv_headline_date);
        view.setOnClickListener(new ClickDispatcher(headlineAdapter, 2, this));
    }

}
