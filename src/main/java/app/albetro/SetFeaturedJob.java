/*
 * Captures a view model, a source id and a flag when built; invoke writes that flag for that id
 * through the source DAO of the view model's repository and returns Unit.
 */
package app.albetro;

import home.MainViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores a source's featured flag. */
public final class SetFeaturedJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MainViewModel viewModel;
    public final String id;
    public final boolean featured;

    public SetFeaturedJob(MainViewModel viewModel, String id, boolean featured, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.id = id;
        this.featured = featured;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The id selects the row; the flag is stored as given, true or false.
        viewModel.sourceRepository.sourceDao.setFeatured(id, featured);
        return Unit.INSTANCE;
    }
}
