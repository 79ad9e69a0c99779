package com.valtedor.news.data_layer.api;

import functions.Callback;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Hands an Rx value to a step of a backend call. Kinds 0 to 11 are NewsRepository's (user delete,
 * non-AdSense sources, user sign-up, sources: map, success, error each), 12 to 21 the headline
 * fetchers'.
 */
public class CallbackWrapper implements Function<Object, Object>, Consumer<Object> {

    public final int kind;
    public final Callback callback;

    public CallbackWrapper(int kind, Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object value) {
        // As a Function it passes every value through callback; kind matters only in accept.
        return callback.invoke(value);
    }

    @Override
    public final void accept(Object value) {
        // Kinds 1, 2, 4, 5, 7, 8, 10 and 11 go to NewsRepository's success and error steps. All
        // other kinds, including the map kinds 0, 3, 6 and 9, call callback directly.
        switch (kind) {
            case 1: NewsRepository.invokeUserDeleteSecond(callback, value); return;
            case 2: NewsRepository.invokeUserDeleteThird(callback, value); return;
            case 4: NewsRepository.invokeSourcesNonAdSenseSecond(callback, value); return;
            case 5: NewsRepository.invokeSourcesNonAdSenseThird(callback, value); return;
            case 7: NewsRepository.invokeUserInitiateSecond(callback, value); return;
            case 8: NewsRepository.invokeUserInitiateThird(callback, value); return;
            case 10: NewsRepository.invokeSourcesSecond(callback, value); return;
            case 11: NewsRepository.invokeSourcesThird(callback, value); return;
            default: callback.invoke(value);
        }
    }
}
