/*
 * Bundles many small unrelated helpers in one class, and the int kind chosen at construction
 * decides what first and second hold. Instance methods cast those two fields to the types they
 * expect without checking kind, so a method must only be called on a holder built for it. For kind
 * 7, first is the head node of a circular doubly linked list of buckets and second maps keys to
 * buckets: addToBucket appends buckets before the head, pollOldest moves a bucket directly after
 * it, and pollEntryWithValue drains from the node before the head backwards. For kind 8,
 * getOrComputeHash pairs the cache in first with computeDigestHex, which borrows from second.
 * acquireFileLock builds kind 29 holders, which unlockAndClose releases.
 */
package app.core.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import newsapp.helper.x_2;

import com.google.android.gms.internal.ads.ak1;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.u7_2;

import i4.h1_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import k4.e0_2;

import n0.a2_2;
import n0.c2_2;
import n0.s_2;

import nl.sentongo.angola.R;

import q1.j0_2;

import androidx.room.RoomDatabase;

import s5.o_2;

import u2.i0_2;

/**
 * Holder shared by several small helpers. {@link #kind} tells which helper an
 * instance is and how {@link #first} and {@link #second} are used.
 */
public final class MultiTypeHolder
        implements b3.n_2, t3.b_2, c0_2, s_2, s5.g_2 {

    /**
     * Meaning depends on kind: for example the bucket list head (7), a size array (2), a key-order
     * list (10, 18), a FileChannel (29) or an Executor (26).
     */
    public Object first;
    /**
     * Fixed at construction; toString branches on it, while the other methods rely on the caller
     * having built the matching kind.
     */
    public final int kind;
    /**
     * Partner of first per kind: a key-to-bucket or key-to-list map, a weight array, a FileLock, a
     * wrapped object and so on.
     */
    public Object second;

    /**
     * No kind is rejected here; kinds 11 and 28 leave both fields null, and any kind without its
     * own case gets two empty HashMaps.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.first = new v2.f_2(null);
                this.second = new HashMap();
                return;
            case 8:
                // Kind 8 pairs the cache that getOrComputeHash reads and writes with the object
                // that computeDigestHex borrows from and hands back to; the callback passed here
                // receives this holder.
                this.first = new m3.j_2(1000L);
                this.second = n3.d_2.a(10, new t8.c_2(11, this));
                return;
            case 10:
                // Kind 10 backs getOrCreateList and findRegisteredTypes: the list keeps keys in
                // first-seen order and the map holds each key's entries.
                this.first = new ArrayList();
                this.second = new HashMap();
                return;
            case 11:
            case 28:
                break;
            case 14:
                this.first = new ConcurrentHashMap();
                this.second = new AtomicInteger(0);
                return;
            case 19:
                // Kind 19 uses TreeMaps, so collexpErrorResults visits callback ids in ascending
                // order.
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
            case 27:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            default:
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    /** Locks "generatefid.lock" in the files dir; returns null when the lock cannot be taken. */
    public static MultiTypeHolder acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            // Mode "rw" creates the lock file when it does not exist yet.
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock() blocks until an exclusive lock on the whole file is granted, so
            // this call can wait on another process; an overlapping lock already held inside this
            // JVM throws OverlappingFileLockException instead.
            lock = channel.lock();
            // The channel goes in first and the lock in second, the pair that unlockAndClose
            // undoes.
            return new MultiTypeHolder(channel, 29, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // On any failure, whatever was opened is released so nothing stays locked or open;
            // errors during this cleanup are dropped because null is returned anyway.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            // Null means no lock is held, so the caller has nothing to pass to unlockAndClose.
            return null;
        }
    }

    /** kind 23 — simple single-string value holder. */
    public MultiTypeHolder(String fcmService) {
        this.kind = 23;
        this.first = fcmService;
    }

    /** kind 2 — two ints with weights 0 and 1. */
    public MultiTypeHolder(int size0, int size1) {
        this.kind = 2;
        // Entry i of first pairs with entry i of second, so two sizes sit at weights 0 and 1, and
        // three sizes at 0, 0.5 and 1.
        this.first = new int[]{size0, size1};
        this.second = new float[]{0.0f, 1.0f};
    }

    /** kind 2 — numeric size arrays and weight array. */
    public MultiTypeHolder(int size0, int size1, int size2) {
        this.kind = 2;
        this.first = new int[]{size0, size1, size2};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /** kind 2 — from array of sizes with corresponding weights. */
    public MultiTypeHolder(ArrayList<Integer> sizes, ArrayList<Float> weights) {
        this.kind = 2;
        // Both arrays take the length of sizes; weights must have at least that many elements or
        // get throws IndexOutOfBoundsException, extra weights are ignored, and a null element
        // throws on unboxing.
        this.first = new int[sizes.size()];
        this.second = new float[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            ((int[]) first)[i] = sizes.get(i);
            ((float[]) second)[i] = weights.get(i);
        }
    }

    /** kind 16 — object holding a WebView, plus a string id. */
    public MultiTypeHolder(q4.a_2 webView, String stringRef) {
        this.kind = 16;
        // reportJsError reads second as the object whose b gets the script and first as the id
        // placed in the posted message.
        this.second = webView;
        this.first = stringRef;
    }

    /** Kind only; the second argument is not kept. */
    public MultiTypeHolder(int kind, r8.i_2 hook) {
        // first and second stay null, so of the methods here only toString's default branch works
        // without setting them.
        this.kind = kind;
    }

    /** kind 18 — named object plus a list of "name=value" entries. */
    public MultiTypeHolder(Object obj) {
        this.kind = 18;
        t6.b_2.o(obj);
        this.second = obj;
        // addParam appends "name=value" strings here, and toString joins them after the simple
        // class name of second.
        this.first = new ArrayList();
    }

    /** kind 13 — caches the string reported by the wrapped object. */
    public MultiTypeHolder(h1_2 wrapper) {
        this.kind = 13;
        this.second = wrapper;
        String id;
        // If b() throws RemoteException, rs.d() is called and null is cached, so toString later
        // returns null.
        try {
            id = wrapper.b();
        } catch (RemoteException e) {
            rs.d();
            id = null;
        }
        this.first = id;
    }

    /** kind 1 — TextView reference holder. */
    public MultiTypeHolder(TextView view) {
        this.kind = 1;
        // getClass() on a null view throws NullPointerException, so null is rejected here instead
        // of at first use.
        view.getClass();
        this.first = view;
    }

    /** kind 22 — resources plus the package to look string resources up in. */
    public MultiTypeHolder(Context context, String packageName) {
        this.kind = 22;
        t6.b_2.o(context);
        Resources resources = context.getResources();
        this.first = resources;
        // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back to
        // resolvePackageName.
        if (TextUtils.isEmpty(packageName)) {
            packageName = resolvePackageName(context);
        }
        this.second = packageName;
    }

    /**
     * Nothing is checked: the caller must pass objects of the types that the chosen kind's methods
     * cast first and second to.
     */
    public MultiTypeHolder(Object ctx, int flag, Object tag) {
        this.kind = flag;
        this.first = ctx;
        this.second = tag;
    }

    /** kind 26 — holder plus the executor to run on. */
    public MultiTypeHolder(e0_2 builder, Executor executor) {
        // n() casts first to Executor and second to e0_2, matching this assignment.
        this.kind = 26;
        this.second = builder;
        this.first = executor;
    }

    /** kind 4 — object plus an identity-based set. */
    public MultiTypeHolder(RoomDatabase dbv2_5) {
        this.kind = 4;
        this.first = dbv2_5;
        // The set is backed by an IdentityHashMap, so members are compared by reference, not
        // equals(); two equal but distinct objects are both kept.
        this.second = Collections.newSetFromMap(new IdentityHashMap());
    }

    /**
     * kind 18 lists the collected entries; kind 7 prints the linked buckets
     * with their sizes; kind 13 returns the cached string.
     */
    @Override
    public String toString() {
        StringBuilder configBuilder;
        switch (kind) {
            // Walks the c links from the node after the head until it is back at the head,
            // printing each bucket as {key:count}, with 0 when its value list was never created;
            // two buckets give "GroupedLinkedMap( {k1:2}, {k2:0} )".
            case 7:
                boolean needsSemicolon = false;
                configBuilder = new StringBuilder("GroupedLinkedMap( ");
                v2.f_2 builder = ((v2.f_2) first).c;
                while (!builder.equals((v2.f_2) first)) {
                    needsSemicolon = true;
                    configBuilder.append('{');
                    configBuilder.append(builder.a);
                    configBuilder.append(':');
                    configBuilder.append(builder.b != null ? builder.b.size() : 0);
                    configBuilder.append("}, ");
                    builder = builder.c;
                }
                // The trailing ", " is cut only when at least one bucket was written; an empty
                // list prints "GroupedLinkedMap(  )".
                if (needsSemicolon) {
                    configBuilder.delete(configBuilder.length() - 2, configBuilder.length());
                }
                configBuilder.append(" )");
                return configBuilder.toString();
            case 13:
                // Null when the constructor's RemoteException path ran.
                return (String) first;
            case 18:
                // Entries must be Strings; a holder wrapping a Foo with a=1 and b=2 added gives
                // "Foo{a=1, b=2}", and an empty list gives "Foo{}".
                configBuilder = new StringBuilder(100);
                configBuilder.append(second.getClass().getSimpleName()).append('{');
                int numEngineArgs = ((List<?>) first).size();
                for (int j = 0; j < numEngineArgs; j++) {
                    configBuilder.append((String) ((List<?>) first).get(j));
                    if (j < numEngineArgs - 1) {
                        configBuilder.append(", ");
                    }
                }
                configBuilder.append('}');
                return configBuilder.toString();
            default:
                // Other kinds use Object's default identity-based string.
                return super.toString();
        }
    }

    /** Applies system-bar insets to a bottom sheet's padding and margins. */
    @Override
    public final c2_2 b(View view, c2_2 insets) {
        // first must be the i0_2 callback and second the saved initial padding; start, end and
        // bottom are read from that saved copy, so insets are added to the original padding on
        // every call instead of piling onto padding already applied.
        i0_2 callback = (i0_2) this.first;
        j0_2 padding = (j0_2) this.second;
        int start = padding.a;
        int end = padding.c;
        int bottom = padding.d;
        callback.getClass();
        a2_2 impl = insets.a;
        f0.c_2 systemBars = impl.f(7);
        f0.c_2 gestureInsets = impl.f(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) callback.y;
        // The top system-bar inset is stored on the behavior before any padding is decided.
        behavior.w = systemBars.b;
        // In right-to-left layouts the saved start and end swap sides; with rtl, flag p set, end 8
        // and a left inset of 24, paddingLeft becomes 32.
        boolean rtl = ak1.j(view);
        // Current paddings are kept for any side whose flag on the behavior is off.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (behavior.o) {
            // insets.a() is also stored in behavior.v; with 48 from insets.a() and a saved bottom
            // of 16, paddingBottom becomes 64.
            paddingBottom = (behavior.v = insets.a()) + bottom;
        }
        int left = systemBars.a;
        if (behavior.p) {
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemBars.c;
        if (behavior.q) {
            paddingRight = (!rtl ? end : start) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Each margin is compared first, so setLayoutParams, which requests a new layout, runs
        // only when a value really changed.
        boolean marginsChanged = false;
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.u && layoutParams.topMargin != systemBars.b) {
            layoutParams.topMargin = systemBars.b;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is left as it is; the top inset can only reach the view through the top
        // margin.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // callback.x decides whether the bottom gesture inset is copied into behavior.m.
        boolean useGestureInsets = callback.x;
        if (useGestureInsets) {
            behavior.m = gestureInsets.d;
        }
        // I() is called whenever the bottom padding or the gesture value may have been updated.
        if (behavior.o || useGestureInsets) {
            behavior.I();
        }
        // The incoming insets are returned unchanged.
        return insets;
    }

    @Override
    public void g() {
        // z is set to the length of x while the lock on the x_2 object itself is held, so the
        // update is atomic with respect to other code synchronizing on that object.
        x_2 stream = (x_2) first;
        synchronized (stream) {
            stream.z = stream.x.length;
        }
    }

    @Override
    public Object get() {
        // Both providers are resolved on each call, so every call builds a new s3.e_2.
        Context context = (Context) ((cb.a_2) first).get();
        Object value = ((cb.a_2) second).get();
        return new s3.e_2(context, (s3.d_2) value);
    }

    @Override
    public o_2 n(Object subscriberID) {
        o_2 result;
        // A null argument returns without touching second; both paths end with ak1.e(null).
        if ((m7.a_2) subscriberID == null) {
            result = ak1.e(null);
        } else {
            // The three calls run in this order on the same nested object reached through second,
            // with the executor in first passed to m.g.
            g7.n_2.b((g7.n_2) ((bd.f_2) ((e0_2) second).z).z);
            ((g7.n_2) ((bd.f_2) ((e0_2) second).z).z).m.g(null, (Executor) first);
            ((g7.n_2) ((bd.f_2) ((e0_2) second).z).z).q.d(null);
            result = ak1.e(null);
        }
        return result;
    }

    public String getString(String key) {
        // getIdentifier returns 0 when no string of that name exists in the stored package, which
        // is mapped to null; a NotFoundException from getString is mapped to null as well.
        int resourceId = ((Resources) first).getIdentifier(key, "string", (String) second);
        if (resourceId == 0) {
            return null;
        }
        try {
            return ((Resources) first).getString(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public d8.x_2 h(com.google.android.gms.internal.measurement.n_2 result) {
        // The result comes from i() on first, with the value stored under the name held in second.
        d8.x_2 res = ((d8.x_2) first).i();
        res.j((String) second, result);
        return res;
    }

    public int decodeStream(s2.d_2 downsampler) throws IOException {
        try {
            // reset() runs in finally, so the stream is rewound whether b succeeds or throws; if
            // reset itself throws, that IOException replaces any exception from b.
            return downsampler.b((InputStream) first, (v2.h_2) second);
        } finally {
            ((InputStream) first).reset();
        }
    }

    public void addToBucket(v2.k_2 key, Object value) {
        // A new bucket is first linked to itself and then spliced in just before the head, which
        // is the end of the list that toString walks.
        v2.f_2 bucket = (v2.f_2) ((Map) second).get(key);
        if (bucket == null) {
            bucket = new v2.f_2(key);
            bucket.c = bucket;
            bucket.d = bucket;
            // Order matters: the node takes the old tail as d and the head as c, then head.d and
            // the old tail's c are pointed at it; head→A plus B gives head→A→B→head.
            bucket.d = ((v2.f_2) first).d;
            bucket.c = (v2.f_2) first;
            ((v2.f_2) first).d = bucket;
            bucket.d.c = bucket;
            ((Map) second).put(key, bucket);
        } else {
            // An existing bucket is reused, and a() is called on the passed key, which is not
            // stored.
            key.a();
        }

        // The value list is created lazily, so a bucket can exist with a null list, which toString
        // counts as 0.
        if (bucket.b == null) {
            bucket.b = new ArrayList();
        }
        // Values are appended at the end, and both poll methods remove from the end, so each
        // bucket gives back its values last in, first out.
        bucket.b.add(value);
    }

    @Override
    public void d(Bitmap bitmap, v2.d_2 onLoadFailed) {
        // A pending IOException in second's y aborts the call: a non-null bitmap is handed to
        // onLoadFailed.b first, then the exception is rethrown through sneakyThrow although d
        // declares no checked exceptions.
        IOException e = ((m3.f_2) second).y;
        if (e != null) {
            if (bitmap != null) {
                onLoadFailed.b(bitmap);
            }
            throw MultiTypeHolder.<RuntimeException>sneakyThrow(e);
        }
    }

    public String computeDigestHex(s2.f_2 key) {
        String hash;
        // The object borrowed from second is handed back in finally, so second.c receives it on
        // every exit path, including when hashing throws.
        Object pooled = ((m0.d_2) second).g();
        b2.a_2.c(pooled);
        w2.h_2 osHasher = (w2.h_2) pooled;
        try {
            // key.b writes the key's data into osHasher.x, whose digest() supplies the raw bytes.
            key.b(osHasher.x);
            byte[] digest = osHasher.x.digest();
            char[] hexChars = m3.n_2.b;
            // m3.n_2.b is a static buffer shared by all callers, so encoding and copying run under
            // its lock; the whole buffer becomes the string, so its length must be exactly twice
            // the digest length.
            synchronized (hexChars) {
                for (int i = 0; i < digest.length; i++) {
                    byte value = digest[i];
                    int index = i * 2;
                    char[] alphabet = m3.n_2.a;
                    // "& 0xff" drops sign extension: byte -89 becomes 167 (0xA7), giving
                    // alphabet[10] for the high nibble and alphabet[7] for the low nibble.
                    hexChars[index] = alphabet[(value & 0xff) >>> 4];
                    hexChars[index + 1] = alphabet[value & 0xf];
                }
                hash = new String(hexChars);
            }
        } finally {
            ((m0.d_2) second).c(osHasher);
        }
        return hash;
    }

    public Object pollOldest(v2.k_2 key) {
        Object result = null;
        // Unlike addToBucket, a missing bucket is only put in the map here, so even a lookup with
        // no values leaves an empty bucket behind.
        v2.f_2 bucket = (v2.f_2) ((Map) second).get(key);
        if (bucket == null) {
            bucket = new v2.f_2(key);
            ((Map) second).put(key, bucket);
        } else {
            key.a();
        }

        // Unlinks the bucket from its current place, then reinserts it directly after the head,
        // where toString starts and pollEntryWithValue ends; with head→A→B, polling B gives
        // head→B→A.
        bucket.d.c = bucket.c;
        bucket.c.d = bucket.d;
        bucket.c = (bucket.d = (v2.f_2) first).c;
        bucket.c.d = bucket;
        bucket.d.c = bucket;

        // Returns the most recently added value, or null when the list is missing or empty; the
        // bucket stays even when it is emptied.
        if (bucket.b != null) {
            result = bucket.b.size() > 0 ? bucket.b.remove(bucket.b.size() - 1) : null;
        }
        return result;
    }

    public Object pollEntryWithValue() {
        // Starts at the head's d, the node furthest from the head in toString order, and walks
        // backwards; the first bucket that still has a value yields its last-added value.
        v2.f_2 cursor = ((v2.f_2) first).d;
        while (!cursor.equals((v2.f_2) first)) {
            Object value = null;
            if (cursor.b != null) {
                value = cursor.b.size() > 0
                        ? cursor.b.remove(cursor.b.size() - 1) : null;
            }
            if (value != null) {
                return value;
            }
            // An empty bucket is unlinked, dropped from the map, and a() is called on its key; its
            // own d is untouched, so the cursor can still step back into the list.
            cursor.d.c = cursor.c;
            cursor.c.d = cursor.d;
            ((Map) second).remove(cursor.a);
            ((v2.k_2) cursor.a).a();
            cursor = cursor.d;
        }
        // Null only when every bucket was empty, and by then all of them have been removed.
        return null;
    }

    public void unlockAndClose() {
        // An IOException from either call is ignored; one from release also skips the close.
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException ignored) {
        }
    }

    public synchronized List<Object> getOrCreateList(String key) {
        List<Object> list;
        // Each key is recorded once, in first-use order, which findRegisteredTypes later follows;
        // contains scans the whole list.
        if (!((List<String>) first).contains(key)) {
            ((List<String>) first).add(key);
        }
        list = (List<Object>) ((Map) second).get(key);
        // A missing list is created and stored, so the same list object comes back for a key every
        // time, and callers add to it directly.
        if (list == null) {
            list = new ArrayList<>();
            ((Map) second).put(key, list);
        }
        return list;
    }

    public void addParam(Object value, String name) {
        ((List<String>) first).add(name + "=" + value);
    }

    public synchronized <EncodeModel, DecodeModel> ArrayList<Object> findRegisteredTypes(
            Class<EncodeModel> evmClazz, Class<DecodeModel> resourceClass) {
        // Values must be h3.c_2: one qualifies when its a accepts evmClazz and resourceClass
        // accepts its b, and each b is added once, checked by a linear contains.
        ArrayList<Object> registeredTypes = new ArrayList<>();
        for (String str : ((List<String>) first)) {
            List<Object> pair2 = (List<Object>) ((Map) second).get(str);
            // Keys listed in first but with no map entry are skipped.
            if (pair2 == null) {
                continue;
            }
            for (Object value : pair2) {
                if (((h3.c_2) value).a.isAssignableFrom(evmClazz)
                        && resourceClass.isAssignableFrom(((h3.c_2) value).b)
                        && !registeredTypes.contains(((h3.c_2) value).b)) {
                    registeredTypes.add(((h3.c_2) value).b);
                }
            }
        }
        return registeredTypes;
    }

    public String getOrComputeHash(s2.f_2 key) {
        String safeKey;
        // The cache lock covers only the lookup and the store, not the hashing, so two threads
        // that miss the same key may both compute it and each store its own result.
        synchronized ((m3.j_2) first) {
            safeKey = (String) ((m3.j_2) first).a(key);
        }
        if (safeKey == null) {
            safeKey = computeDigestHex(key);
        }
        // The store runs on cache hits as well as misses.
        synchronized ((m3.j_2) first) {
            ((m3.j_2) first).d(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Runs the callbacks of both maps; after a callback of the first map that
     * returns 2 or no number, the event's previous state is restored.
     */
    public void collexpErrorResults(d8.x_2 funcValVec, k9.i_2 inline1) {
        // One u7_2 wrapping inline1 is passed as the single argument to every callback of both
        // maps.
        u7_2 funcArgs = new u7_2(inline1);

        for (Integer id : ((TreeMap<Integer, Object>) first).keySet()) {
            // The state in inline1.z is cloned before each first-map callback so it can be put
            // back.
            com.google.android.gms.internal.measurement.c_2 snapshot =
                    (com.google.android.gms.internal.measurement.c_2)
                            ((com.google.android.gms.internal.measurement.c_2) inline1.z).clone();
            com.google.android.gms.internal.measurement.o_2 funcInline =
                    (com.google.android.gms.internal.measurement.o_2) ((TreeMap<Integer, Object>) first).get(id);
            com.google.android.gms.internal.measurement.n_2 result =
                    funcInline.a(funcValVec, Collections.singletonList(funcArgs));
            int code;
            // Only a g_2 result counts as a number, converted from b() by m4_2.B; any other result
            // type counts as -1.
            if (result instanceof com.google.android.gms.internal.measurement.g_2) {
                code = m4_2.B(result.b());
            } else {
                code = -1;
            }
            // Code 2 or a non-numeric result restores this callback's snapshot; other codes keep
            // its change, and the next callback snapshots the new state.
            if (code == 2 || code == -1) {
                inline1.z = snapshot;
            }
        }

        // Second-map callbacks run afterwards on the resulting state, and nothing is restored for
        // them.
        for (Integer id : ((TreeMap<Integer, Object>) second).keySet()) {
            com.google.android.gms.internal.measurement.o_2 funcInline =
                    (com.google.android.gms.internal.measurement.o_2) ((TreeMap<Integer, Object>) second).get(id);
            com.google.android.gms.internal.measurement.n_2 result =
                    funcInline.a(funcValVec, Collections.singletonList(funcArgs));
            if (result instanceof com.google.android.gms.internal.measurement.g_2) {
                m4_2.B(result.b());
            }
        }
    }

    public static String resolvePackageName(Context context) {
        String pkgName;
        try {
            // Takes the package that owns a known string resource; if that resource cannot be
            // found, the context's own package is used.
            pkgName = context.getResources().getResourcePackageName(
                        R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            pkgName = context.getPackageName();
        }
        return pkgName;
    }

    public void dispatchAnalyticsEvent(int intent, Bundle bundle) {
        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                intent, bundle);
        Log.isLoggable("FirebaseCrashlytics", 2);
        // Events without a "name" are ignored.
        String name = bundle.getString("name");
        if (name != null) {
            Bundle parameters = bundle.getBundle("params");
            // A missing params bundle counts as empty, which has no origin and therefore routes
            // the event to second.
            if (parameters == null) {
                parameters = new Bundle();
            }
            String origin = parameters.getString("_o");
            // Origin "clx" selects first; anything else, null included, selects second, and a null
            // listener drops the event.
            e7.b_2 crashlyticsEvent = (e7.b_2) ("clx".equals(origin) ? first : second);
            if (crashlyticsEvent != null) {
                crashlyticsEvent.e(parameters, name);
            }
        }
    }

    public void reportJsError(String errorToReturn) {
        // String.valueOf and %2$s both turn a null error into the text "null"; the null callback
        // means the script's result is not read.
        rs.f("Failed to generate query info for the tagging library, error: "
                + String.valueOf(errorToReturn));
        ((q4.a_2) second).b.evaluateJavascript(String.format(
                "window.postMessage({'paw_id': '%1$s', 'error': '%2$s'}, '*');",
                (String) first, errorToReturn), null);
    }

    /** Throws a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so a checked exception leaves the method
        // unwrapped; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
