/*
 * Runs NewsRepository and its auth helpers against a local test backend that is started before
 * each test. The tests cover sign-up with an encrypted auth code, the sources download that fills
 * the Room tables, headline fetches filtered by source and by the content_age preference, a fetch
 * refused for lack of a token, and the offline path. Results arrive through callbacks, so most
 * tests wait on a condition before asserting.
 */
package com.valtedor.news.data_layer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.albetro.ServerErrorHandler;
import app.auth.AuthRequestFunction;
import app.auth.AuthRequestProvider;
import app.base.NewsArticle;
import app.base.NewsType;
import backend.BackendServer;
import home.MainViewModel;
import model.ArticleLink;
import prefs.PrefsHelper;
import startup.ConnectionErrorHandler;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsRepositoryTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, whose users map is read back to compare auth codes.
        server = Backend.start();
    }

    /** Records a headlines fetch outcome. */
    private static final class Outcome implements FetchCallback {
        /**
         * Names the callback that fired. It stays null until one fires, which is what the waits
         * below check.
         */
        String what;
        FetchResult result;

        @Override
        public void onConnectionError() {
            what = "offline";
        }

        @Override
        public void onFetchError() {
            what = "error";
        }

        @Override
        public void onFetchSuccess(FetchResult result) {
            what = "success";
            this.result = result;
        }
    }

    @Test
    public void signUpStoresAUserThatDecryptsBack() throws Exception {
        Backend.signUp();
        // The request carries the user name and code read from storage. The code must equal what
        // the server recorded for that name.
        DataAuthRequest request = (DataAuthRequest) new AuthRequestFunction(5, AuthRequestProvider.INSTANCE).invoke();
        assertEquals(server.users.get(request.userName), request.authCode);
        // The stored values are ciphertext, not the plain code.
        assertFalse(PrefsHelper.prefs.getString("user_auth_code_v", "").contains(request.authCode));
    }

    @Test
    public void fetchSourcesStoresWhatTheStandInServes() throws Exception {
        Backend.signUp();
        MainViewModel viewModel = new MainViewModel();
        NewsRepository.INSTANCE.fetchSources(new ServerErrorHandler(viewModel));
        // The database_initialized flag marks that the download has been stored, so the counts
        // below are taken after it.
        Backend.await(() -> PrefsHelper.prefs.getBoolean("database_initialized", false));
        AppRoomDatabase database = viewModel.database;
        assertEquals(5, database.sourceDao().getAll().size());
        assertEquals(24, database.categoryDao().getAll().size());
        // The counts of 5 sources, 24 categories and 5 publishers, and version 1, follow from what
        // the test backend serves.
        assertEquals(5, database.publisherDao().get(null).size());
        assertEquals(1, PrefsHelper.prefs.getInt("server_db_version", 0));
    }

    @Test
    public void localFetchReturnsOnlyTheGivenSourcesWithinTheContentAge() throws Exception {
        Backend.signUp();
        Outcome outcome = new Outcome();
        NewsArticle local = new NewsArticle(NewsType.LocalNews, "Business", "business", null, null, null, null, 224);
        // Two sources are requested, but only Jornal Luanda has business headlines.
        NewsRepository.INSTANCE.fetchHeadlines(local, Arrays.asList("jornal-luanda", "world-wire"), outcome);
        Backend.await(() -> outcome.what != null);
        assertEquals("success", outcome.what);
        List<ArticleLink> headlines = outcome.result.getHeadlines();
        // Jornal Luanda's business news: one of its two is older than the default three days.
        assertEquals(1, headlines.size());
        ArticleLink headline = headlines.get(0);
        assertEquals("jornal-luanda-business", headline.getCategoryId());
        // 259200000 ms is 3 × 24 × 3600 × 1000, which is three days.
        assertTrue(System.currentTimeMillis() - headline.getLocalDate() <= 259200000L);

        // 604800000 ms is seven days. commit writes it before returning, so the next fetch reads
        // the new age and both business headlines fall within it.
        PrefsHelper.prefs.edit().putLong("content_age", 604800000L).commit();
        Outcome week = new Outcome();
        NewsRepository.INSTANCE.fetchHeadlines(local, Arrays.asList("jornal-luanda"), week);
        Backend.await(() -> week.what != null);
        assertEquals(2, week.result.getHeadlines().size());
    }

    @Test
    public void aCallWithoutAValidTokenReachesTheErrorCallback() throws Exception {
        Outcome outcome = new Outcome();
        // There is no signUp here, so the backend refuses the token. The outcome is the fetch
        // error, not the connection error.
        NewsRepository.INSTANCE.fetchHeadlines(new NewsArticle(NewsType.LocalSourceNews, "Jornal Luanda", null, null, "jornal-luanda", null, null, 80), null, outcome);
        Backend.await(() -> outcome.what != null);
        assertEquals("error", outcome.what);
    }

    @Test
    public void offlineCallsReachOnConnectionError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, userInitiate calls onConnectionError before it returns, so no
        // wait is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        boolean[] offline = new boolean[1];
        NewsRepository.INSTANCE.userInitiate(new Offline(offline));
        assertTrue(offline[0]);
    }

    /**
     * Offline implements both callback types so that one object can be passed. The one-element
     * array lets the handler set a flag the test can read.
     */
    private static final class Offline implements UserInitiateCallback, ConnectionErrorHandler {
        final boolean[] offline;

        Offline(boolean[] offline) {
            this.offline = offline;
        }

        @Override
        public void onUserInitiated() {
        }

        @Override
        public void onUserInitiateError() {
        }

        @Override
        public void onConnectionError() {
            offline[0] = true;
        }
    }
}
