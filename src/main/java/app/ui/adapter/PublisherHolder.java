/*
 * Caches the four text views of a publisher row once, when the holder is created, so binding can
 * set the name, website, email and phone without looking them up again.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nl.sentongo.angola.R;

/** A publisher row of the contact screen. */
public final class PublisherHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final TextView websiteView;
    public final TextView emailView;
    public final TextView phoneView;

    public PublisherHolder(View view) {
        super(view);
        // Each id must exist in the inflated layout; otherwise findViewById returns null and later
        // calls on that view fail.
        nameView = view.findViewById(R.id.tv_publisher_name);
        websiteView = view.findViewById(R.id.tv_publisher_detail_website);
        emailView = view.findViewById(R.id.tv_publisher_detail_email);
        phoneView = view.findViewById(R.id.tv_publisher_detail_phone);
    }
}
