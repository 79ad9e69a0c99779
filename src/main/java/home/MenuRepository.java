package home;

import androidx.lifecycle.LiveData;

import java.util.List;

import database.MainMenuItemDao;
import entities.MainMenuItem;

/** The home menu: the visible items, as they change. */
public final class MenuRepository {

    public final MainMenuItemDao menuDao;
    public final LiveData<List<MainMenuItem>> menuItems;

    public MenuRepository(MainMenuItemDao menuDao) {
        this.menuDao = menuDao;
        // Made once here and shared by every reader of menuItems.
        this.menuItems = menuDao.visible();
    }
}
