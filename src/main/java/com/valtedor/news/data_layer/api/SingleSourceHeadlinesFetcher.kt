/*
 * Requests headlines for a single source id through the local-headlines endpoint for country id
 * "ao", with no content type argument. The call runs on the io scheduler and delivers on the main
 * thread. Its result is mapped by Consumer 17 through SingleMap before the subscribers see it. The
 * resulting disposable is stored in the field shared by all headline fetchers.
 */
package com.valtedor.news.data_layer.api

import auth.AuthTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Helper class responsible for fetching headlines for a single source
 */
class SingleSourceHeadlinesFetcher (
    private val sourcesId: String,
    private val contentAge: Long,
    private val networkServiceHeadlinesListener: FetchCallback
) {

    fun fetch() {
        val observable = NewsRepository.INSTANCE.backendApi
            .fetchLocalHeadlinesForCountryIdAndLocalSourceId(
                "ao",
                sourcesId,
                contentAge,
                AuthTokens.get()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val newsListener = NewsListener(networkServiceHeadlinesListener)
        val consumer = Consumer(17, newsListener)
        // Consumer 17 wraps the source; consumer 19 takes the headlines and consumer 18 the error.
        val singleSource = SingleMap(observable, consumer)

        val newsErrorListener = NewsErrorListener(networkServiceHeadlinesListener)
        val consumer2 = Consumer(18, newsErrorListener)
        val newsCompleteListener = NewsCompleteListener(networkServiceHeadlinesListener)
        val consumer3 = Consumer(19, newsCompleteListener)
        // subscribe takes the success consumer first, so consumer3 is passed before consumer2.
        val disposable = singleSource.subscribe(consumer3, consumer2)

        NewsRepository.headlinesDisposable = disposable
    }
}
