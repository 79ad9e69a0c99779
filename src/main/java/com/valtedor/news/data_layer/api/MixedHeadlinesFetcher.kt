package com.valtedor.news.data_layer.api

import auth.AuthTokens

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
        // Unlike the local and international fetchers, the caller's id list is passed directly
        // rather than copied into a new ArrayList.
        val observable =
            NewsRepository.backendApi.fetchMixedHeadlinesForCountryIdAndSourceIdsContentType(
                "ao",
                sourcesIds,
                contextType,
                contentAge,
                AuthTokens.get()
            )
                .e(bb.e_2.a)
                .a(oa.c_2.a())

        val mixedListener = MixedListener(networkServiceHeadlinesListener)
        val consumer = Consumer(20, mixedListener)

        val mixedErrorListener = MixedErrorListener(networkServiceHeadlinesListener)
        val consumer2 = Consumer(21, mixedErrorListener)

        // Consumers 20 and 21 subscribe directly, and the subscription replaces the stored
        // headlines disposable.
        NewsRepository.headlinesDisposable = observable.b(consumer, consumer2)
    }
}
