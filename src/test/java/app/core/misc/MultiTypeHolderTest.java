/*
 * Exercises MultiTypeHolder's kinds, each chosen by the constructor's kind number or argument
 * types: a grouped map, a hash cache, a type registry, named entries, string lookup, a file lock,
 * analytics routing, insets, stream decoding and several callbacks. Each test checks results only
 * through the holder's methods and the objects passed in.
 */
package app.core.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import n0.c2_2;
import v2.k_2;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {

    /**
     * Two distinct lambda instances serve as keys; the toString of each appears in the expected
     * map text.
     */
    private static final k_2 K1 = () -> { };
    private static final k_2 K2 = () -> { };

    @Test
    public void groupedMapReturnsTheNewestValuePerKeyAndPrints() {
        MultiTypeHolder map = new MultiTypeHolder(7);
        map.addToBucket(K1, 1);
        map.addToBucket(K1, 2);
        map.addToBucket(K2, 3);
        // K2's only value comes back, leaving an empty bucket that still prints with count 0.
        assertEquals(3, map.pollOldest(K2));
        map.addToBucket(K1, 4);
        // K1 holds 1, 2 and 4; the newest, 4, is returned, so the text then shows 2 left.
        assertEquals(4, map.pollOldest(K1));
        assertEquals("GroupedLinkedMap( {" + K1 + ":2}, {" + K2 + ":0} )", map.toString());
        // The least recently requested key with a value gives it up first.
        assertEquals(2, map.pollEntryWithValue());
        // A map with no buckets prints with two spaces between the parentheses.
        assertEquals("GroupedLinkedMap(  )", new MultiTypeHolder(7).toString());
    }

    @Test
    public void keyHashesAreSha256HexAndCached() {
        MultiTypeHolder hashes = new MultiTypeHolder(8);
        int[] fed = new int[1];
        s2.f_2 key = digest -> {
            fed[0]++;
            digest.update("abc".getBytes());
        };
        // The digest is fed "abc", and the result is expected as lowercase hex.
        String hash = hashes.getOrComputeHash(key);
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash);
        assertEquals(hash, hashes.getOrComputeHash(key));
        // The key fed the digest only once, so the second lookup came from the cache.
        assertEquals(1, fed[0]);
    }

    @Test
    public void registryFindsTheRegisteredTypesInKeyOrder() {
        MultiTypeHolder registry = new MultiTypeHolder(10);
        // Each entry pairs a source type with a result type; Integer is registered under both
        // keys.
        registry.getOrCreateList("second").add(new h3.c_2(Object.class, Integer.class));
        registry.getOrCreateList("first").add(new h3.c_2(String.class, Long.class));
        registry.getOrCreateList("first").add(new h3.c_2(Object.class, Integer.class));
        // String matches both the String and the Object sources; Integer, found twice, is listed
        // once.
        assertEquals(List.of(Integer.class, Long.class), registry.findRegisteredTypes(String.class, Number.class));
        // Double matches only the Object sources, and both of them give Integer.
        assertEquals(List.of(Integer.class), registry.findRegisteredTypes(Double.class, Number.class));
    }

    @Test
    public void namedEntriesAndStringResourcesAndFileLock() {
        MultiTypeHolder named = new MultiTypeHolder((Object) "engine");
        named.addParam(3, "threads");
        named.addParam(true, "cache");
        // The expected text starts with String, not engine, and keeps the entries in the order
        // they were added.
        assertEquals("String{threads=3, cache=true}", named.toString());

        Context context = RuntimeEnvironment.getApplication();
        MultiTypeHolder strings = new MultiTypeHolder(context, null);
        // Strings are looked up by resource name; an unknown name gives null rather than throwing.
        assertEquals("Angola News", strings.getString("app_name"));
        assertNull(strings.getString("no_such_string"));

        MultiTypeHolder lock = MultiTypeHolder.acquireFileLock(context);
        assertNotNull(lock);
        lock.unlockAndClose();
        // After unlockAndClose, the lock can be taken again.
        assertNotNull(MultiTypeHolder.acquireFileLock(context));
    }

    @Test
    public void analyticsEventsGoByOrigin() {
        e7.b_2 crashlytics = new e7.b_2();
        e7.b_2 others = new e7.b_2();
        MultiTypeHolder dispatcher = new MultiTypeHolder(crashlytics, 30, others);
        Bundle clx = new Bundle();
        clx.putString("name", "crash");
        Bundle params = new Bundle();
        params.putString("_o", "clx");
        clx.putBundle("params", params);
        // An event whose params carry origin clx goes to the first handler; one without params
        // goes to the other.
        dispatcher.dispatchAnalyticsEvent(1, clx);
        Bundle plain = new Bundle();
        plain.putString("name", "open");
        dispatcher.dispatchAnalyticsEvent(2, plain);
        assertEquals(List.of("crash"), crashlytics.events);
        assertEquals(List.of("open"), others.events);
    }

    @Test
    public void insetsGoToPaddingAndMarginsOfTheSheet() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.o = true;
        behavior.p = true;
        behavior.u = true;
        MultiTypeHolder insets = new MultiTypeHolder(new u2.i0_2(false, behavior), 5, new q1.j0_2(8, 0, 16, 4));
        View sheet = new View(RuntimeEnvironment.getApplication());
        sheet.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
        c2_2 windowInsets = new c2_2();
        windowInsets.a.insets.put(7, new f0.c_2(24, 30, 0, 12));
        insets.b(sheet, windowInsets);
        // Left padding 32 is 24 plus 8 and bottom padding 16 is 12 plus 4 from the numbers given;
        // the top margin takes 30 unchanged.
        assertEquals(32, sheet.getPaddingLeft());
        assertEquals(16, sheet.getPaddingBottom());
        assertEquals(30, ((FrameLayout.LayoutParams) sheet.getLayoutParams()).topMargin);
        assertEquals(12, behavior.v);
    }

    @Test
    public void decodeRewindsAndRecordedReadErrorsAreRaised() throws IOException {
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[]{1, 2, 3});
        // The decoder reads bytes 1 and 2, giving 3; the next read from the stream returns 1
        // again, so the stream was rewound after decoding.
        int read = new MultiTypeHolder(stream, 3, new v2.h_2()).decodeStream((in, options) -> in.read() + in.read());
        assertEquals(3, read);
        assertEquals(1, stream.read());

        m3.f_2 failing = new m3.f_2();
        // The error stored in the failing object is expected to surface as an IOException.
        failing.y = new IOException("broken");
        try {
            new MultiTypeHolder(null, 6, failing).d(null, bitmap -> { });
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void scriptCallbacksRestoreTheEventOnFailure() {
        java.util.TreeMap<Integer, Object> first = new java.util.TreeMap<>();
        first.put(1, (com.google.android.gms.internal.measurement.o_2) (scope, args) -> {
            ((com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.u7_2) args.get(0)).event.z).params.put("changed", true);
            return new com.google.android.gms.internal.measurement.g_2(2.0);
        });
        MultiTypeHolder callbacks = new MultiTypeHolder(first, 19, new java.util.TreeMap<Integer, Object>());
        k9.i_2 event = new k9.i_2();
        event.z = new com.google.android.gms.internal.measurement.c_2();
        callbacks.collexpErrorResults(new d8.x_2(), event);
        // The callback puts "changed" into the event's params, yet they are expected to be empty
        // afterwards.
        assertTrue(((com.google.android.gms.internal.measurement.c_2) event.z).params.isEmpty());
    }

    @Test
    public void callbacksOfTheOtherKinds() {
        newsapp.helper.x_2 stream = new newsapp.helper.x_2();
        stream.x = new byte[16];
        new MultiTypeHolder(stream, 2, null).g();
        // With a 16-byte buffer, the stream's z is expected to become 16.
        assertEquals(16, stream.z);

        Context context = RuntimeEnvironment.getApplication();
        s3.d_2 settings = new s3.d_2();
        // The two suppliers give the context and the settings; the built transport is expected to
        // hold those settings.
        s3.e_2 transport = (s3.e_2) new MultiTypeHolder((cb.a_2) () -> context, 12, (cb.a_2) () -> settings).get();
        assertEquals(settings, transport.settings);

        g7.n_2 component = new g7.n_2();
        bd.f_2 callback = new bd.f_2(null, null);
        callback.z = component;
        java.util.concurrent.Executor executor = Runnable::run;
        // With a direct executor, the result is expected to be null and the executor recorded on
        // the component.
        assertNull(new MultiTypeHolder(executor, 26, new k4.e0_2(callback)).n(new m7.a_2()).result);
        assertEquals(List.of(executor), component.m.executors);

        d8.x_2 scope = new d8.x_2();
        com.google.android.gms.internal.measurement.g_2 value = new com.google.android.gms.internal.measurement.g_2(1.0);
        // The value is expected to be bound under "result" in a scope whose parent is the one
        // given.
        d8.x_2 bound = new MultiTypeHolder(scope, 20, "result").h(value);
        assertEquals(value, bound.values.get("result"));
        assertEquals(scope, bound.parent);
    }
}
