/*
 * Requests international headlines for the country id "ao" with the given source ids, content type
 * and age. The call runs on the io scheduler and delivers on the Android main thread. Its result
 * first passes through Consumer 12 (wrapping InterHeadlinesListener) as the SingleMap mapping
 * step. The mapped value then goes to Consumer 13 and any error to Consumer 14.
 */
package com.valtedor.news.data_layer.api

import auth.AuthTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

/**
 * Class responsible for fetching international headlines.
 */
class InterHeadlinesFetcher (
    private val internationalSourcesIds: List<String>,
    private val contextType: String,
    private val contentAge: Long,
    private val networkServiceHeadlinesListener: FetchCallback
) {

    fun fetch() {
        // The source ids are copied into a new ArrayList before the call.
        val observable = NewsRepository.INSTANCE.backendApi
            .fetchInterHeadlinesForCountryIdAndInterSourceIdsAndContentType(
                "ao",
                ArrayList(internationalSourcesIds),
                contextType,
                contentAge,
                AuthTokens.get()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val interHeadlinesListener = InterHeadlinesListener(networkServiceHeadlinesListener)
        val consumer = Consumer(12, interHeadlinesListener)
        val singleSource = SingleMap(observable, consumer)
        val interHeadlinesSuccessListener = InterHeadlinesSuccessListener(networkServiceHeadlinesListener)
        val consumer2 = Consumer(13, interHeadlinesSuccessListener)
        val interHeadlinesErrorListener = InterHeadlinesErrorListener(networkServiceHeadlinesListener)
        val consumer4 = Consumer(14, interHeadlinesErrorListener)
        val disposable = singleSource.subscribe(consumer2, consumer4)
        // This field is shared by the headline fetchers, so it now holds this subscription in
        // place of any earlier fetch's.
        NewsRepository.headlinesDisposable = disposable
    }
}
