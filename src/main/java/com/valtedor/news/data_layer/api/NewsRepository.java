/*
 * Singleton gateway for news data. Headline requests are routed by article type to a fetcher
 * launched on the IO dispatcher, while source lists and user setup or deletion go through a lazily
 * built BackendApi as RxJava Singles. Each Single runs on the io scheduler, is observed on the
 * Android main thread, is mapped, and is then split into success and error handlers that report to
 * the caller's callback. Subscriptions are kept in static Disposable fields so the cancel methods
 * can dispose the latest one. Most entry points check the network first and report offline state
 * through onConnectionError on the callback instead of sending a request.
 */
package com.valtedor.news.data_layer.api;

import com.valtedor.news.security.RawValues;

import java.util.List;

import nl.sentongo.angola.R;

import app.auth.AuthHelper;
import app.base.NewsArticle;
import app.base.NewsType;
import app.albetro.ServerErrorHandler;
import headlines.HeadlinesFetchCallback;
import newsapp.helper.NewsAppHelper;
import prefs.PrefsHelper;
import app.AppContext;
import db.DatabaseExecutor;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Dispatchers;
import text.StringUtils;
import functions.Callback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.schedulers.Schedulers;
import startup.ConnectionErrorHandler;

public final class NewsRepository {
    public static final NewsRepository INSTANCE;
    /**
     * Each request overwrites its own handle, so a cancel call only reaches the most recent
     * request of that kind.
     */
    static Disposable headlinesDisposable;
    private static Disposable sourcesDisposable;
    private static Disposable sourcesNonAdSenseDisposable;
    private static Disposable userDeleteDisposable;
    private static Disposable userDisposable;

    private static final Lazy backendApiDelegate;

    private NewsRepository() {}

    /**
     * Shared shape of the four headline helpers. When the network is up, a fetcher bound to the
     * keywords, string and age limit is launched on the IO dispatcher and reports to fetchCallback
     * itself. When offline, fetchCallback must also be a HeadlinesFetchCallback, or the cast
     * throws ClassCastException.
     */
    private final void fetchInterHeadlines(String string, long l, List<String> list, FetchCallback fetchCallback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            DatabaseExecutor.launch(StringUtils.wrap(Dispatchers.getIO()), new InterHeadlinesFetcher(list, string, l, fetchCallback)::fetch);
            return;
        }
        ((HeadlinesFetchCallback) fetchCallback).onConnectionError();
    }

    private final void fetchLocalHeadlines(String string, long l, List<String> list, FetchCallback fetchCallback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            DatabaseExecutor.launch(StringUtils.wrap(Dispatchers.getIO()), new LocalHeadlinesFetcher(list, string, l, fetchCallback)::fetch);
            return;
        }
        ((HeadlinesFetchCallback) fetchCallback).onConnectionError();
    }

    /**
     * Unlike its three siblings, this helper takes no keyword list and puts the long last;
     * fetchHeadlines passes the article date as the string.
     */
    private final void fetchLocalNewsHeadlines(String string, FetchCallback fetchCallback, long l) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            DatabaseExecutor.launch(StringUtils.wrap(Dispatchers.getIO()), new SingleSourceHeadlinesFetcher(string, l, fetchCallback)::fetch);
            return;
        }
        ((HeadlinesFetchCallback) fetchCallback).onConnectionError();
    }

    private final void fetchMixedHeadlines(String string, long l, List<String> list, FetchCallback fetchCallback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            DatabaseExecutor.launch(StringUtils.wrap(Dispatchers.getIO()), new MixedHeadlinesFetcher(list, string, l, fetchCallback)::fetch);
            return;
        }
        ((HeadlinesFetchCallback) fetchCallback).onConnectionError();
    }

    /**
     * Each public invoke method in this block only forwards to its private handle twin, which
     * calls callback.invoke(value) once; all twelve pairs behave identically and differ by name
     * alone.
     */
    private static final void handleSourcesFirst(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesFirst(Callback callback, Object value) {
        handleSourcesFirst(callback, value);
    }

    private static final void handleSourcesSecond(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesSecond(Callback callback, Object value) {
        handleSourcesSecond(callback, value);
    }

    private static final void handleSourcesThird(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesThird(Callback callback, Object value) {
        handleSourcesThird(callback, value);
    }

    private static final void handleSourcesNonAdSenseFirst(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesNonAdSenseFirst(Callback callback, Object value) {
        handleSourcesNonAdSenseFirst(callback, value);
    }

    private static final void handleSourcesNonAdSenseSecond(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesNonAdSenseSecond(Callback callback, Object value) {
        handleSourcesNonAdSenseSecond(callback, value);
    }

    private static final void handleSourcesNonAdSenseThird(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeSourcesNonAdSenseThird(Callback callback, Object value) {
        handleSourcesNonAdSenseThird(callback, value);
    }

    private static final void handleUserDeleteFirst(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserDeleteFirst(Callback callback, Object value) {
        handleUserDeleteFirst(callback, value);
    }

    private static final void handleUserDeleteSecond(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserDeleteSecond(Callback callback, Object value) {
        handleUserDeleteSecond(callback, value);
    }

    private static final void handleUserDeleteThird(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserDeleteThird(Callback callback, Object value) {
        handleUserDeleteThird(callback, value);
    }

    private static final void handleUserInitiateFirst(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserInitiateFirst(Callback callback, Object value) {
        handleUserInitiateFirst(callback, value);
    }

    private static final void handleUserInitiateSecond(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserInitiateSecond(Callback callback, Object value) {
        handleUserInitiateSecond(callback, value);
    }

    private static final void handleUserInitiateThird(Callback callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeUserInitiateThird(Callback callback, Object value) {
        handleUserInitiateThird(callback, value);
    }

    static {
        // LazyKt.lazy uses synchronized mode by default, so BackendApiFactory produces the
        // BackendApi once, on the first getBackendApi call, even when several threads ask at the
        // same time.
        NewsRepository newsRepository = new NewsRepository();
        INSTANCE = newsRepository;
        BackendApiFactory backendApiFactory = BackendApiFactory.INSTANCE;
        backendApiDelegate = LazyKt.lazy(backendApiFactory);
    }

    /**
     * Routes a headline request by article type. No callback method runs in any of these cases:
     * the type is LocalSourceCategoryNews; the keywords are null or empty for the three keyword
     * types; a LocalSourceNews article has a null or empty date; or the type matches no branch.
     */
    public final void fetchHeadlines(NewsArticle article, List<String> keywords, FetchCallback callback) {
        long contentAgeMs;
        if (article.type == NewsType.LocalSourceCategoryNews) {
            return;
        }
        // content_age is a maximum age in milliseconds; the default 259200000 equals 3 ×
        // 86,400,000, which is three days.
        contentAgeMs = PrefsHelper.prefs.getLong("content_age", 259200000L);
        if (article.type == NewsType.LocalNews) {
            if (keywords != null && !keywords.isEmpty()) {
                fetchLocalHeadlines(article.link, contentAgeMs, keywords, callback);
            }
        } else if (article.type == NewsType.InterNews) {
            if (keywords != null && !keywords.isEmpty()) {
                fetchInterHeadlines(article.link, contentAgeMs, keywords, callback);
            }
        } else if (article.type == NewsType.LocalInterNews) {
            if (keywords != null && !keywords.isEmpty()) {
                fetchMixedHeadlines(article.link, contentAgeMs, keywords, callback);
            }
        } else if (article.type == NewsType.LocalSourceNews && article.date != null && article.date.length() != 0) {
            fetchLocalNewsHeadlines(article.date, callback, contentAgeMs);
        }
    }

    /**
     * The first call triggers creation through the lazy delegate, and later calls return the same
     * object; the cast relies on the factory producing a BackendApi.
     */
    final BackendApi getBackendApi() {
        return (BackendApi) backendApiDelegate.getValue();
    }

    /**
     * Requests the source list for "ao" with the current auth token. The response is mapped by
     * SourcesMapper and then delivered to SourcesSuccessHandler or SourcesErrorHandler. When
     * offline, callback must also be a ServerErrorHandler, or the cast throws.
     */
    public final void fetchSources(final NewsCallback callback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            // observeOn sits before the SingleMap wrapper, so the mapper as well as both handlers
            // run on the main thread, while the request itself runs on the io scheduler.
            Single single = getBackendApi().fetchSources("ao", AuthHelper.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Single mappedObservable = new SingleMap(single, new CallbackWrapper(9, new SourcesMapper(callback)));
            sourcesDisposable = mappedObservable.subscribe(
                new CallbackWrapper(10, new SourcesSuccessHandler(callback)),
                new CallbackWrapper(11, new SourcesErrorHandler(callback))
            );
        } else {
            ((ServerErrorHandler) callback).onConnectionError();
        }
    }

    /**
     * Same pipeline as fetchSources, but with no network check before the request. The mapper and
     * the error handler are shared singletons, so only the success handler ever sees callback.
     */
    public final void fetchSourcesNonAdSense(final NonAdSenseSourcesCallback callback) {
        Single single = getBackendApi().fetchNonAdSenseSources("ao", AuthHelper.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Single mappedObservable = new SingleMap(single, new CallbackWrapper(3, NonAdSenseMapper.INSTANCE));
        sourcesNonAdSenseDisposable = mappedObservable.subscribe(
            new CallbackWrapper(4, new NonAdSenseSuccessHandler(callback)),
            new CallbackWrapper(5, NonAdSenseErrorHandler.INSTANCE)
        );
    }

    /**
     * Sends just the auth token to the delete endpoint. The result is mapped by UserDeleteMapper
     * and then sent to the success or error handler. When offline, callback must also be a
     * ConnectionErrorHandler.
     */
    public final void userDelete(final UserDeleteCallback callback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            String string = AppContext.getApplication().getResources().getString(R.string.app_name);
            RawValues rawValues = RawValues.INSTANCE;
            String apiKey = (String) RawValues.apiKey.get();
            new ClientInfo("Android", string, "com.example.newsreader", "ao", apiKey);
            Single single = getBackendApi().userDelete(AuthHelper.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Single mappedObservable = new SingleMap(single, new CallbackWrapper(0, new UserDeleteMapper(callback)));
            userDeleteDisposable = mappedObservable.subscribe(
                new CallbackWrapper(1, new UserDeleteSuccessHandler(callback)),
                new CallbackWrapper(2, new UserDeleteErrorHandler(callback))
            );
        } else {
            ((ConnectionErrorHandler) callback).onConnectionError();
        }
    }

    /**
     * Registers the client without an auth token. The request carries "ao" and a ClientInfo made
     * of the platform name, the app name from resources, a package string, "ao" again and the key
     * read from RawValues.apiKey.
     */
    public final void userInitiate(final UserInitiateCallback callback) {
        if (NewsAppHelper.isNetworkAvailable(AppContext.getContext())) {
            String clientName = "Android";
            String appName = AppContext.getApplication().getResources().getString(R.string.app_name);
            RawValues rawValues = RawValues.INSTANCE;
            String apiKey = (String) RawValues.apiKey.get();
            ClientInfo clientInfo = new ClientInfo(clientName, appName, "com.example.newsreader", "ao", apiKey);
            Single single = getBackendApi().userInitiate("ao", clientInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Mapping through UserInitiateMapper happens on the main thread before the success or
            // error handler runs; when offline, callback must also be a ConnectionErrorHandler.
            Single mappedObservable = new SingleMap(single, new CallbackWrapper(6, new UserInitiateMapper(callback)));
            userDisposable = mappedObservable.subscribe(
                new CallbackWrapper(7, new UserInitiateSuccessHandler(callback)),
                new CallbackWrapper(8, new UserInitiateErrorHandler(callback))
            );
        } else {
            ((ConnectionErrorHandler) callback).onConnectionError();
        }
    }

    /**
     * The null check covers the case where no headline request has stored a handle; RxJava's
     * dispose is idempotent, so repeated cancels do nothing further.
     */
    public final void cancelFetchHeadlines() {
        if (headlinesDisposable != null) {
            headlinesDisposable.dispose();
        }
    }

    /**
     * Disposing only the latest stored subscription stops its result from reaching the sources
     * handlers; earlier, overwritten subscriptions are not reached.
     */
    public final void cancelFetchSources() {
        if (sourcesDisposable != null) {
            sourcesDisposable.dispose();
        }
    }

    /**
     * Works like cancelFetchSources, but on the non-AdSense source subscription.
     */
    public final void cancelFetchSourcesNonAdSense() {
        if (sourcesNonAdSenseDisposable != null) {
            sourcesNonAdSenseDisposable.dispose();
        }
    }
}
