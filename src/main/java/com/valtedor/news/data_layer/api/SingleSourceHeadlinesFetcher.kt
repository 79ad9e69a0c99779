package com.valtedor.news.data_layer.api

import auth.AuthTokens

/**
 * Helper class responsible for fetching headlines for a single source
 */
class SingleSourceHeadlinesFetcher (
    private val sourcesId: String,
    private val contentAge: Long,
    private val networkServiceHeadlinesListener: FetchCallback
) {

    /**
     * Fetches one source for country "ao", with no content type. The subscription overwrites
     * NewsRepository.headlinesDisposable.
     */
    fun fetch() {
        val observable = NewsRepository.backendApi
            .fetchLocalHeadlinesForCountryIdAndLocalSourceId(
                "ao",
                sourcesId,
                contentAge,
                AuthTokens.get()
            )
            .e(bb.e_2.a)
            .a(oa.c_2.a())
        val newsListener = NewsListener(networkServiceHeadlinesListener)
        val consumer = Consumer(17, newsListener)
        // Consumer 17 wraps the source, and consumers 18 and 19 are then passed to the
        // subscription in that order.
        val singleSource = xa.c_2(observable, consumer)

        val newsErrorListener = NewsErrorListener(networkServiceHeadlinesListener)
        val consumer2 = Consumer(18, newsErrorListener)
        val newsCompleteListener = NewsCompleteListener(networkServiceHeadlinesListener)
        val consumer3 = Consumer(19, newsCompleteListener)
        val disposable = singleSource.b(consumer2, consumer3)

        NewsRepository.headlinesDisposable = disposable
    }
}
