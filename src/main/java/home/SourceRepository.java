package home;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import database.SourceDao;
import entities.Source;

/** The news sources: the featured ones as they change, and all of them on request. */
public final class SourceRepository {

    public final SourceDao sourceDao;
    public final LiveData<List<Source>> sources;

    public SourceRepository(SourceDao sourceDao) {
        this.sourceDao = sourceDao;
        // Only the featured sources are observed; getAllSources reads every source.
        this.sources = sourceDao.featured();
    }

    public final ArrayList<Source> getAllSources() {
        // Runs the query on the calling thread.
        return sourceDao.getAll();
    }
}
