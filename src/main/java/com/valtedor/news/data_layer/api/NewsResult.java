package com.valtedor.news.data_layer.api;

import java.util.List;

import entities.Source;
import model.CategoryEntity;
import model.Publisher;

/** The sources fetch: the server's database version, the sources, their categories and publishers. */
public final class NewsResult {

    /**
     * These fields are mutable because SourcesMapper replaces each null list with an empty one in
     * place.
     */
    public int databaseVersion;
    public List<Source> sources;
    public List<CategoryEntity> categories;
    public List<Publisher> publishers;
}
