/*
 * Checks that AppInitializer runs an initializer after its dependencies, creates it once and then
 * reuses the stored result, and rejects an initializer that depends on itself. It also checks
 * that, from metadata, it starts only the entries whose value is the androidx_startup string.
 * First has no dependencies, Second needs First and Loop needs itself. First and Second append to
 * the shared created list, so the list's order is the order in which create ran.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.WrappedException;
import androidx.startup.Initializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    /**
     * This list is static and shared by every test, so each test clears it before building an
     * initializer.
     */
    static final List<String> created = new ArrayList<>();

    public static final class First implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("first");
            return "first";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static final class Second implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("second");
            return "second";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(First.class);
        }
    }

    public static final class Loop implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "loop";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Loop.class);
        }
    }

    @Test
    public void runsDependenciesFirstOnceAndThrowsOnACycle() {
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        // Asking for Second alone must create First before it, which gives the order first,
        // second.
        assertEquals("second", initializer.initializeComponent(Second.class, new HashSet()));
        assertEquals(List.of("first", "second"), created);
        // First is already in the initialized map, so this call returns the stored value. create
        // is not called again, and the size stays at 2.
        assertSame(initializer.initialized.get(First.class), initializer.initializeComponent(First.class, new HashSet()));
        assertEquals(2, created.size());
        try {
            initializer.initializeComponent(Loop.class, new HashSet());
            fail();
        } catch (WrappedException e) {
            // The cycle error reaches the caller wrapped, so the test reads the message from the
            // cause.
            assertTrue(e.getCause().getMessage().contains("Cycle detected"));
        }
    }

    @Test
    public void discoversOnlyEntriesMarkedAsStartupInitializers() {
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle metadata = new Bundle();
        metadata.putString(Second.class.getName(), RuntimeEnvironment.getApplication().getString(nl.sentongo.angola.R.string.androidx_startup));
        metadata.putString(Loop.class.getName(), "something else");
        initializer.discoverInitializers(metadata);
        assertEquals(List.of("first", "second"), created);
        // Second's dependency First is created too, but only the one marked entry counts as
        // discovered. Loop's entry has a different value, so it is neither run nor counted.
        assertEquals(1, initializer.discovered.size());
    }
}
