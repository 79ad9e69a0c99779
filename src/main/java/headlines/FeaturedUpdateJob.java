/*
 * A coroutine body that writes one category's international featured flag through the category DAO
 * of the view model's database.
 */
package headlines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores a category's international featured flag. */
public final class FeaturedUpdateJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppComponents viewModel;
    public final String id;
    public final boolean featured;

    public FeaturedUpdateJob(AppComponents viewModel, String id, boolean featured, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.id = id;
        this.featured = featured;
    }

    /**
     * Runs the write in the calling coroutine's context and returns Unit, which tells the
     * coroutine machinery the body finished without suspending.
     */
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.database.categoryDao().setFeaturedInternational(id, featured);
        return Unit.INSTANCE;
    }
}
