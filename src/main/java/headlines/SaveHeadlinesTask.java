/*
 * A coroutine body that inserts the given headlines through the headline DAO of the view model's
 * database in one call, then finishes with Unit.
 */
package headlines;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.ArticleLink;

/** Stores fetched headlines. */
public final class SaveHeadlinesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppComponents viewModel;
    public final List<ArticleLink> headlines;

    public SaveHeadlinesTask(AppComponents viewModel, List<ArticleLink> headlines, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.headlines = headlines;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // What happens to rows whose keys already exist is decided by the DAO's insert rule, not
        // here.
        viewModel.database.headlineDao().insertAll(headlines);
        return Unit.INSTANCE;
    }
}
