package app.news.dialog;

import android.content.DialogInterface;

import java.util.List;

import entities.MainMenuItem;
import entities.Source;
import model.CategoryEntity;

/**
 * Keeps a multi-choice dialog's flags and items in step: kind 0 a source's featured flag, 1 a
 * menu item's visibility, 2 a category's local featured flag, 3 and 4 its international one.
 */
public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final List<Boolean> flags;
    public final List items;
    public final int kind;

    public MultiChoiceListener(List flags, List items, int kind) {
        this.flags = flags;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // flags and items must match the dialog's choices in length and order. Otherwise which
        // picks the wrong item or throws.
        flags.set(which, isChecked);
        Object item = items.get(which);
        // Any kind above 2 sets the international flag. The items change only in memory here.
        if (kind == 0) {
            ((Source) item).setFeatured(isChecked);
        } else if (kind == 1) {
            ((MainMenuItem) item).setVisible(isChecked);
        } else if (kind == 2) {
            ((CategoryEntity) item).setFeaturedLocal(isChecked);
        } else {
            ((CategoryEntity) item).setFeaturedInternational(isChecked);
        }
    }
}
