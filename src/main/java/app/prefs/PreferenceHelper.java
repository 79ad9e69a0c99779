/*
 * Acts as one callback object for several interfaces, and the int type chosen at construction
 * decides what some methods do. build picks a model loader by type, getSummary shows a
 * ListPreference's chosen entry or a not-set string, and create returns a new Payload.
 * matchesIgnoringParentheses is a standalone string test. Several callbacks and the sparse-array
 * getters do nothing or return null.
 */
package app.prefs;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.ads.al1;
import com.google.android.gms.internal.ads.zm0;

import java.io.InputStream;

import nl.sentongo.angola.R;

import payload.Payload;

import model.StreamLoader;
import model.Registry;

public class PreferenceHelper implements loader.Loader, decoder.Decoder, result.ResultHandler, encoder.Encoder, model.ModelLoaderFactory, zm0 {
    public int type;
    public static PreferenceHelper primary;
    public static PreferenceHelper secondary;

    public PreferenceHelper(int type) {
        this.type = type;
    }

    /**
     * extra is ignored; only type is kept.
     */
    public PreferenceHelper(int type, Object extra) {
        this.type = type;
    }

    public PreferenceHelper() {
    }

    /**
     * Returns true when content equals query. It also returns true when one outer pair of
     * parentheses wraps the whole of content and the inside, passed through StringUtils.trim,
     * equals query. For example, "(abc)" matches "abc". "(a)(b)" fails because the depth drops to
     * zero at index 2, not at the last index, and "(abc" fails because it is unbalanced.
     */
    public static boolean matchesIgnoringParentheses(String content, String query) {

        String content_normalized = (content);
        String query_normalized = query;

        if (lang.ObjectUtils.areEqual(content_normalized, query_normalized)) {
            // The content matches the query exactly, match it
            return true;
        }

        if (content_normalized.length() == 0)
            // Content is empty; cannot match
            return false;

        int index = 0;

        int parenthesis_count = 0;

        for (; index < content_normalized.length(); index++) {
            char character = content_normalized.charAt(index);

            // The whole content must be wrapped in a single pair of '(' and ')'
            if (index == 0 && character != '(')
                // The first character is not '(', so the content is not wrapped
                return false;
            else if (character == '(') {
                parenthesis_count++;
            } else if (character == ')') {
                parenthesis_count--;

                // If the depth reaches zero before the last character, the first pair of
                // parentheses closes early and does not span the whole string.
                if (parenthesis_count == 0 && index != content_normalized.length() - 1)
                    return false;
            }
        }

        if (parenthesis_count == 0) {
            // If there are no unbalanced parentheses, match the trimmed inner portion of the string
            return lang.ObjectUtils.areEqual(text.StringUtils.trim(content_normalized.substring(1, content_normalized.length() - 1)).toString(), query_normalized);

        }
        else {
            // If there are unbalanced parentheses, return false
            return false;
        }
    }

    /**
     * Both branches only cast value to al1. A value of any other type throws ClassCastException,
     * and nothing else happens.
     */
    @Override
    public void f(Object value) {
            switch (type) {
                case 0:
                    {
                        al1 item = (al1) value;
                        return;
                    }
                default:
                    {
                        al1 item = (al1) value;
                        return;
                    }
            }

    }

    /**
     * Type 26 gives a content loader that reports back to this object through a Callback, and type
     * 27 gives a resource loader. Any other type gives a StreamLoader that wraps the
     * Uri-to-InputStream loader the registry builds.
     */
    @Override
    public model.ModelLoader build(Registry registry) {
        switch (type) {
            case 26:
                return new model.ContentLoader(0, new callback.Callback(14, this));
            case 27:
                return new model.ResourceLoader(0);
            default:
                return new StreamLoader(registry.build(Uri.class, InputStream.class), 0);
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        // Events 6, 7 and 8 carry a Throwable in data, and the cast throws if data holds another
        // type.
        if (event == 6 || event == 7 || event == 8) {
            Throwable error = (Throwable) data;
        }
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onError(Throwable error) {

    }

    /**
     * Each call returns a new Payload.
     */
    @Override
    public Object create() {
        return new Payload();
    }

    public SparseIntArray[] getDefaultSparseArrays() {
        return null;
    }

    public SparseIntArray[] getSparseArraysFor(Activity activity) {
        return null;
    }

    public SparseIntArray[] getSparseArrays() {
        return null;
    }


    public void attachActivity(Activity activity) {
    }

    /**
     * Every type takes the default branch, so preference must be a ListPreference. The chosen
     * entry becomes the summary. With no entry chosen, the not_set string is returned, because
     * TextUtils.isEmpty(null) is always true.
     */
    @Override
    public CharSequence getSummary(Preference preference) {
        switch (type) {
            default:
                ListPreference listPreference = (ListPreference) preference;
                // A chosen entry is shown as the summary.
                if (!TextUtils.isEmpty(listPreference.getEntry())) {
                    return listPreference.getEntry();
                }
                return TextUtils.isEmpty(null) ? listPreference.getContext().getString(R.string.not_set) : null;
        }
    }
}
