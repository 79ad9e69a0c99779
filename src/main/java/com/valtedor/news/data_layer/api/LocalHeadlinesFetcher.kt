/*
 * Requests local headlines for country id "ao" with the given source ids, content type and age,
 * subscribing on the io scheduler and observing on the main thread. There is no mapping step here:
 * the result goes straight to Consumer 15 (wrapping HeadlinesListFragment), and errors go to
 * Consumer 16.
 */
package com.valtedor.news.data_layer.api

import auth.AuthTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

/**
 * Class responsible for fetching local headlines.
 */
class LocalHeadlinesFetcher (
    private val localSourcesIds: List<String>,
    private val contextType: String,
    private val contentAge: Long,
    private val networkServiceHeadlinesListener: FetchCallback
) {

    fun fetch() {
        val observable = NewsRepository.INSTANCE.backendApi
            .fetchLocalHeadlinesForCountryIdAndLocalSourceIdsAndContentType(
                "ao",
                ArrayList(localSourcesIds),
                contextType,
                contentAge,
                AuthTokens.get()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val headlinesListFragment = HeadlinesListFragment(networkServiceHeadlinesListener)
        val consumer = Consumer(15, headlinesListFragment)
        val localHeadlinesFetchErrorHandler =
            LocalHeadlinesFetchErrorHandler(networkServiceHeadlinesListener)
        val disposable = observable.subscribe(consumer, Consumer(16, localHeadlinesFetchErrorHandler))

        // The field is shared with the other headline fetchers, so the latest fetch's subscription
        // replaces the stored one.
        NewsRepository.headlinesDisposable = disposable
    }

}
