package model;

import callback.Callback;

/** Loads content through a callback that opens it. */
public final class ContentLoader implements ModelLoader {

    public final int kind;
    public final Callback opener;

    public ContentLoader(int kind, Callback opener) {
        this.kind = kind;
        this.opener = opener;
    }
}
