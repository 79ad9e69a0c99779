/*
 * Thin static wrappers for background work and logging. They cover coroutine launches with an
 * empty extra context and default start, a ViewModel's scope, Room cursor column lookup, a tracing
 * check, and analytics events whose names pass through DialogHelper.toEventName. Jobs launched in
 * a ViewModel's scope are cancelled when that ViewModel is cleared.
 */
package db;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.util.CursorUtil;
import androidx.tracing.Trace;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.AppContext;
import helpers.DialogHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Background work in coroutine scopes, cursor columns, and the analytics the jobs log. */
public final class DatabaseExecutor {

    public static Job launch(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // EmptyCoroutineContext adds nothing, so the job runs in the scope's own context; DEFAULT
        // start schedules it immediately.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static Job launch(CoroutineScope scope, Runnable block) {
        // Adapts a plain Runnable to a suspend block that runs without suspending and returns
        // Unit, so cancellation cannot stop it midway.
        return launch(scope, (s, continuation) -> {
            block.run();
            return Unit.INSTANCE;
        });
    }

    public static Job execute(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // execute is the same as launch; both return the Job for cancelling or joining.
        return launch(scope, block);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static void logEvent(String name) {
        FirebaseAnalytics.getInstance(AppContext.get()).a(null, DialogHelper.toEventName(name));
    }

    /** Logs an options-dialog action under the list's name. */
    public static void logAction(String label, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("actionName", action);
        // Example: label "Local" and action "Share" log an event built from "OptionsMenu-Local"
        // with actionName set to Share.
        FirebaseAnalytics.getInstance(AppContext.get()).a(bundle, DialogHelper.toEventName("OptionsMenu-" + label));
    }
}
