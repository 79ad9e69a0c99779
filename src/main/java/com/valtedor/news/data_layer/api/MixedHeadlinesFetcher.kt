/*
 * Requests headlines from mixed sources for country id "ao", running on the io scheduler and
 * delivering on the main thread. Results are sent to Consumer 20 (wrapping MixedListener) and
 * errors to Consumer 21 (wrapping MixedErrorListener).
 */
package com.valtedor.news.data_layer.api

import auth.AuthTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Class responsible for fetching headlines from mixed sources.
 */
class MixedHeadlinesFetcher (
    private val sourcesIds: List<String>,
    private val contextType: String,
    private val contentAge: Long,
    private val networkServiceHeadlinesListener: FetchCallback
) {

    fun fetch() {
        val observable =
            NewsRepository.INSTANCE.backendApi.fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
                "ao",
                sourcesIds,
                contextType,
                contentAge,
                AuthTokens.get()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val mixedListener = MixedListener(networkServiceHeadlinesListener)
        val consumer = Consumer(20, mixedListener)

        val mixedErrorListener = MixedErrorListener(networkServiceHeadlinesListener)
        val consumer2 = Consumer(21, mixedErrorListener)

        // The disposable replaces whatever an earlier fetch stored in the field shared by all
        // headline fetchers.
        NewsRepository.headlinesDisposable = observable.subscribe(consumer, consumer2)
    }
}
