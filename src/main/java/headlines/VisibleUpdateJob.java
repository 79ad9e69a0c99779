/*
 * A coroutine body that writes one category's local featured flag through the category DAO of the
 * view model's database, then finishes with Unit.
 */
package headlines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores whether a category of a source shows in that source's list (its local featured flag). */
public final class VisibleUpdateJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppComponents viewModel;
    public final String id;
    public final boolean featured;
    public final String sourceId;

    public VisibleUpdateJob(AppComponents viewModel, String id, boolean featured, String sourceId, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.id = id;
        this.featured = featured;
        this.sourceId = sourceId;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs in the calling coroutine's context and returns Unit, which tells the coroutine
        // machinery the body completed without suspending.
        viewModel.database.categoryDao().setFeaturedLocal(id, featured);
        return Unit.INSTANCE;
    }
}
