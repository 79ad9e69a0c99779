package com.valtedor.news.data_layer.api;

import java.util.List;

import model.ArticleLink;

/** A headlines fetch: the server's database version and the headlines. */
public final class FetchResult {

    /**
     * These fields are public and mutable because HeadlinesMapStep replaces a null headline list
     * in place.
     */
    public int databaseVersion;
    public List<ArticleLink> headlines;

    public final int getDatabaseVersion() {
        return databaseVersion;
    }

    public final List<ArticleLink> getHeadlines() {
        return headlines;
    }
}
