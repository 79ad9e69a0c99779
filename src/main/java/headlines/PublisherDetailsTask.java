/*
 * Runs as a coroutine body. It reads the publishers of the shown headline's source in the calling
 * context, then posts a main-thread step. That step fills the card from the first publisher, or
 * hides the card when none is found.
 */
package headlines;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.Publisher;

/** Loads the publisher of the shown headline's source, then fills the contact card on the main thread. */
public final class PublisherDetailsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final HeadlineDetailsFragment fragment;
    public final CardView card;

    public PublisherDetailsTask(HeadlineDetailsFragment fragment, CardView card, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String sourceId = fragment.headline == null ? null : fragment.headline.sourceId;
        // A missing headline or source id gives an empty list, so the card is hidden instead of
        // querying with null.
        List<Publisher> publishers = sourceId == null ? java.util.Collections.emptyList() : fragment.viewModel.database.publisherDao().get(sourceId);
        // View changes must run on the main thread, so only the query stays in the coroutine.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (publishers.isEmpty()) {
                card.setVisibility(View.GONE);
            } else {
                new PublisherDetailBinder(card, null, publishers.get(0), 0).invoke();
                card.setVisibility(View.VISIBLE);
            }
        });
        return Unit.INSTANCE;
    }
}
