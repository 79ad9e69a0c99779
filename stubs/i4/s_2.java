package i4;

import bd.f_2;

/** Stand-in (Play services ads internals are not served): the remote wrapper of a full-screen content callback. */
public final class s_2 {

    public final f_2 callback;

    public s_2(f_2 callback) {
        this.callback = callback;
    }
}
