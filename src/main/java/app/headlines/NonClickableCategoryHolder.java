/*
 * Holds the title view of a section header that gets no click listener; the adapter fills it with
 * the category title.
 */
package app.headlines;

import android.view.View;
import android.widget.TextView;

import nl.sentongo.angola.R;

import androidx.recyclerview.widget.RecyclerView;

public final class NonClickableCategoryHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public NonClickableCategoryHolder(final View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(R.id.tv_headline_title);
    }

}
