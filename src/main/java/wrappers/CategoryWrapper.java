/*
 * Wraps a menu row's MainMenuItem and exposes the item's id, read on each call.
 */
package wrappers;

import entities.MainMenuItem;

/** A menu row's item. */
public final class CategoryWrapper {

    public final MainMenuItem item;

    public CategoryWrapper(MainMenuItem item) {
        this.item = item;
    }

    public final String getId() {
        return item.getId();
    }
}
