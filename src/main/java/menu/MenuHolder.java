/*
 * Keeps the icon and title views of a home menu row and sends clicks on the whole row to the
 * adapter through a ClickDispatcher of kind 5.
 */
package menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import app.ui.adapter.MultiViewAdapter;
import nl.sentongo.angola.R;

/** A home menu row; a click opens the item (ClickDispatcher kind 5). */
public final class MenuHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter's view type for menu rows; source rows use 2.
     */
    public static final int VIEW_TYPE = 1;
    public final ImageView iconView;
    public final TextView titleView;

    public MenuHolder(MultiViewAdapter adapter, View view) {
        super(view);
        iconView = view.findViewById(R.id.iv_row_icon);
        titleView = view.findViewById(R.id.tv_row_title);
        view.setOnClickListener(new ClickDispatcher(adapter, 5, this));
    }
}
