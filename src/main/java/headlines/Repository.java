package headlines;

import database.CategoryDao;
import database.HeadlineDao;

/** The DAOs a headline view model reads through: dao is the repository's own one. */
public final class Repository {

    /**
     * Held as Object, so any DAO may be passed here.
     */
    public final Object dao;
    public final CategoryDao categoryDao;
    public final HeadlineDao headlineDao;

    public Repository(Object dao, CategoryDao categoryDao, HeadlineDao headlineDao) {
        this.dao = dao;
        this.categoryDao = categoryDao;
        this.headlineDao = headlineDao;
    }
}
