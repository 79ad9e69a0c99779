/*
 * A coroutine body that wipes every table of the app database through NewsAppHelper and returns
 * Unit without suspending.
 */
package viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import newsapp.helper.NewsAppHelper;

/** Empties every table of the database (kind 2: the settings reset). */
public final class ResetDataAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final int kind;

    public ResetDataAction(int kind, Continuation<? super Unit> continuation) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Room's clearAllTables refuses to run on the main thread, so this must run on a
        // background dispatcher.
        new NewsAppHelper().getDatabase().clearAllTables();
        return Unit.INSTANCE;
    }
}
