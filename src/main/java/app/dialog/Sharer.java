/*
 * Stateless helpers reached through one shared instance under four field names. shareHeadlines
 * builds a single text from the headlines and hands it to shareText. shareText sends it with
 * ACTION_SEND through a chooser, but only when some app can take plain text. showMessage shows the
 * same long toast as showToast.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

import model.ArticleLink;
import nl.sentongo.angola.R;

/** Shares text and headline lists through the system chooser, and shows short messages. */
public final class Sharer {

    public static final Sharer INSTANCE = new Sharer();
    public static final Sharer instance = INSTANCE;
    public static final Sharer sharer = INSTANCE;
    public static final Sharer tracker = INSTANCE;

    public final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public final void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** Each headline as its title line and its link line, a blank line between them. */
    public final void shareHeadlines(Context context, List<ArticleLink> headlines) {
        StringBuilder text = new StringBuilder();
        for (ArticleLink headline : headlines) {
            // A headline A with link L adds "A \nL \n\n"; an empty list shares an empty string.
            text.append(headline.getTitle()).append(" \n").append(headline.getLink()).append(" \n\n");
        }
        shareText(context, text.toString());
    }

    public final void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK lets a non-activity context start the chooser, whose title is the share_via
            // string.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
