/*
 * Exercises PreferenceHelper in three ways: string matching that ignores one pair of parentheses
 * around the whole text, the summary of a list preference that has no value, and which loader
 * build returns for a given constructor number when a Registry maps Uri to InputStream.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import model.ContentLoader;
import model.ModelLoader;
import model.Registry;
import model.ResourceLoader;
import model.StreamLoader;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void matchesIgnoringOneWholePairOfParentheses() {
        assertTrue(PreferenceHelper.matchesIgnoringParentheses("abc", "abc"));
        // Spaces just inside the parentheses are ignored along with the parentheses.
        assertTrue(PreferenceHelper.matchesIgnoringParentheses("( abc )", "abc"));
        // Removing the first and last characters would give "a)(b", yet the result is false. The
        // parentheses count only when they form one pair around all of the text.
        assertFalse(PreferenceHelper.matchesIgnoringParentheses("(a)(b)", "a)(b"));
        // An unbalanced opening parenthesis is not removed either.
        assertFalse(PreferenceHelper.matchesIgnoringParentheses("((a)", "(a"));
        assertFalse(PreferenceHelper.matchesIgnoringParentheses("", "a"));
    }

    @Test
    public void anUnsetListShowsNotSet() {
        ListPreference preference = new ListPreference(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getString(nl.sentongo.angola.R.string.not_set), new PreferenceHelper(0).getSummary(preference));
    }

    @Test
    public void buildMakesTheLoaderOfItsType() {
        Registry registry = new Registry();
        ModelLoader uri = new ResourceLoader(1);
        registry.register(Uri.class, InputStream.class, r -> uri);
        // With 0, build returns a StreamLoader that holds the exact loader the registry has for
        // Uri to InputStream. With 26 it returns a ContentLoader and with 27 a ResourceLoader.
        assertSame(uri, ((StreamLoader) new PreferenceHelper(0).build(registry)).wrapped);
        assertTrue(new PreferenceHelper(26).build(registry) instanceof ContentLoader);
        assertTrue(new PreferenceHelper(27).build(registry) instanceof ResourceLoader);
    }
}
