/*
 * Handles a tap on one entry of a headlines action menu, picked by an integer code, and dismisses
 * that menu's AlertDialog afterwards. Codes 0 to 3 first log the action name with the label, then
 * share the listed headlines, open an edit dialog, refetch headlines, or open the current
 * article's summary as a URL; any other code shares the label itself as text. The edit path reads
 * the fragment's current NewsArticle, runs a synchronous Room query on category_table chosen by
 * the article type, turns the rows into CategoryEntity objects, and shows a multi-choice dialog
 * whose labels and checked flags are parallel lists built from those rows. All state comes from
 * final fields set once in a constructor, and the headlines fragment is always reached through the
 * listener's fragment field.
 */
package app.news.ui;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import app.base.NewsArticle;
import app.base.NewsType;
import app.base.Tracker;
import app.dialog.Sharer;
import app.headlines.HeadlineAdapter;
import app.news.dialog.CancelClickListener;
import helpers.DialogHelper;
import app.news.dialog.DialogShower;
import app.news.dialog.LocalSelectionClickListener;
import app.news.dialog.MultiChoiceListener;
import app.news.dialog.NewsSelectionClickListener;

import com.google.android.gms.internal.ads.co0;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AlertDialog;

import app.AppContext;

import database.CategoryDao;

import database.DbQuery;

import db.DatabaseExecutor;

import headlines.AppComponents;
import headlines.HeadlinesFragment;
import headlines.ServerErrorDialogListener;

import java.util.ArrayList;
import java.util.Iterator;

import model.CategoryEntity;

import nl.sentongo.angola.R;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import text.StringUtils;
import theme.ThemeHelper;

/**
 * One instance is bound to one menu entry; because every field is final, the action, label,
 * listener and dialog it acts on cannot change after construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which menu action this listener performs
    public final int action;
    /**
     * Gives access to the HeadlinesFragment through its fragment field; the default case never
     * reads it, so it is needed only for codes 0 to 3.
     */
    public final ServerErrorDialogListener listener;
    /**
     * Passed as the first argument to logAction in codes 0 to 3, and shared as plain text in the
     * default case.
     */
    public final String label;
    /**
     * The menu this entry belongs to; every case dismisses it before returning, after any share,
     * refresh, URL or edit dialog has been started.
     */
    public final AlertDialog dialog;

    /**
     * General constructor: the int picks the switch case in onClick, so 0, 1, 2 and 3 select
     * share, edit, refresh and web, and any other value falls through to the default text share.
     */
    public ActionClickListener(String str, ServerErrorDialogListener serverErrorDialogListener, AlertDialog alertDialog, int i) {
        this.action = i;
        this.label = str;
        this.listener = serverErrorDialogListener;
        this.dialog = alertDialog;
    }

    /**
     * Fixes the action at 4, which matches no case, so onClick always runs the default branch and
     * shares the label as text; the argument order differs from the other constructor.
     */
    public ActionClickListener(ServerErrorDialogListener serverErrorDialogListener, String str, AlertDialog alertDialog) {
        this.action = 4;
        this.listener = serverErrorDialogListener;
        this.label = str;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Copies the fields into locals; in case 3 the local label is overwritten with the article
        // summary, which leaves the field itself unchanged for later clicks.
        int i = this.action;
        AlertDialog alertDialog = this.dialog;
        String str = this.label;
        ServerErrorDialogListener serverErrorDialogListener = this.listener;
        switch (i) {
            case 0:
                // Reads the headlines held by the fragment's RecyclerView adapter, which must be a
                // HeadlineAdapter or the cast throws before anything is shared.
                DatabaseExecutor.logAction(str, "share");
                HeadlinesFragment headlinesFragment = serverErrorDialogListener.fragment;
                RecyclerView recyclerView = headlinesFragment.recyclerView;
                if (recyclerView == null) {
                    recyclerView = null;
                }
                ArrayList headlines = ((HeadlineAdapter) recyclerView.getAdapter()).getHeadlines();
                // An empty list skips sharing, but the menu is still dismissed below.
                if (!headlines.isEmpty()) {
                    Sharer.sharer.shareHeadlines(AppContext.getContext(), headlines);
                }
                alertDialog.dismiss();
                return;
            case 1:
                // Edit builds a choice dialog from category rows; which query runs and how rows
                // are labelled depends on the current article's type.
                DatabaseExecutor.logAction(str, "edit");
                HeadlinesFragment headlinesFragment2 = serverErrorDialogListener.fragment;
                // With no current article every edit branch is skipped and only the dismiss runs;
                // a type other than the four handled below does the same.
                final NewsArticle newsArticle = headlinesFragment2.newsParams;
                if (newsArticle != null) {
                    NewsType newsType = NewsType.LocalNews;
                    NewsType newsType2 = NewsType.InterNews;
                    NewsType newsType3 = newsArticle.type;
                    ServerErrorDialogListener serverErrorDialogListener2 = headlinesFragment2.emptyCallback;
                    // The article's link field is the value the first two queries bind to the
                    // contentType column.
                    String str2 = newsArticle.link;
                    // LocalNews and InterNews both filter by country and content type; InterNews
                    // replaces the country code with the literal inter, so an InterNews article
                    // with countryCode pt and link x queries countryId inter and contentType x,
                    // while a LocalNews one queries pt and x.
                    if (newsType3 == newsType || newsType3 == newsType2) {
                        AppComponents appComponents = headlinesFragment2.viewModel;
                        if (appComponents == null) {
                            appComponents = null;
                        }
                        String str3 = newsArticle.countryCode;
                        if (newsType3 == newsType2) {
                            str3 = "inter";
                        }
                        CategoryDao categoryDao = (CategoryDao) appComponents.repository.categoryDao;
                        // The statement comes from Room's pool with two bind slots and must be
                        // released after use, which the finally block below does together with
                        // closing the cursor.
                        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from category_table WHERE countryId=? AND contentType=?", 2);
                        statement.bindString(1, str3);
                        statement.bindString(2, str2);
                        ((RoomDatabase) categoryDao.database).assertNotSuspendingTransaction();
                        // Room's assertion just above throws if this runs inside a suspending
                        // transaction; the query itself runs synchronously inside onClick, so the
                        // dialog is built only after every row has been read.
                        Cursor cursor = DbQuery.query((RoomDatabase) categoryDao.database, statement);
                        ArrayList<CategoryEntity> arrayList;
                        try {
                            // Column indexes are looked up once by name before the loop; a missing
                            // column throws here, the finally block still frees the cursor and
                            // statement, and the exception then leaves onClick before the menu is
                            // dismissed.
                            int categoryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "category_id");
                            int nameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "name");
                            int sourceIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "sourceId");
                            int sourceNameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "sourceName");
                            int sourceLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "sourceLocal");
                            int contentTypeIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "contentType");
                            int urlIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "url");
                            int featuredLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "featuredLocal");
                            int featuredInternationalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "featuredInternational");
                            int countryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor, "countryId");
                            // Presized to the row count; an empty result gives an empty list, and
                            // the dialog below is still built and shown with no choices.
                            arrayList = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Text columns map SQL NULL to Java null, while the three flag
                                // columns are read as int and any nonzero value counts as true.
                                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                                String sourceId = cursor.isNull(sourceIdIndex) ? null : cursor.getString(sourceIdIndex);
                                String sourceName = cursor.isNull(sourceNameIndex) ? null : cursor.getString(sourceNameIndex);
                                boolean sourceLocal = cursor.getInt(sourceLocalIndex) != 0;
                                String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                                boolean featuredLocal = cursor.getInt(featuredLocalIndex) != 0;
                                boolean featuredInternational = cursor.getInt(featuredInternationalIndex) != 0;
                                String countryId = cursor.isNull(countryIdIndex) ? null : cursor.getString(countryIdIndex);
                                arrayList.add(new CategoryEntity(categoryId, name, sourceId, sourceName, sourceLocal, contentType, url, featuredLocal, featuredInternational, countryId));
                            }
                        } finally {
                            // Runs whether the loop finishes or throws, so the cursor and the
                            // pooled statement are freed on either path.
                            cursor.close();
                            statement.release();
                        }
                        DialogHelper dialogHelper = DialogShower.helper;
                        if (newsType3 == newsType2) {
                            str3 = "inter";
                        }
                        // Builds two parallel lists from arrayList: entry i of the labels, entry i
                        // of the flags and entity i all describe the same row, and the
                        // multi-choice and OK listeners receive both the flag list and the entity
                        // list, which share that indexing.
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        ArrayList arrayList3 = new ArrayList();
                        Iterator<CategoryEntity> it = arrayList.iterator();
                        while (it.hasNext()) {
                            CategoryEntity categoryEntity = it.next();
                            // This branch labels each row by its source name and pre-checks it
                            // from featuredInternational, for LocalNews as well as InterNews.
                            arrayList2.add(categoryEntity.getSourceName());
                            arrayList3.add(Boolean.valueOf(categoryEntity.getFeaturedInternational()));
                        }
                        // Any exception while building or showing the edit dialog is caught and
                        // printed, and the menu is still dismissed afterwards.
                        try {
                            co0 co0Var = new co0(AppContext.getContext(), ThemeHelper.getDialogTheme());
                            co0Var.s(AppContext.getContext().getString(R.string.edit_title));
                            // Choice labels and their initial checked states come from the two
                            // parallel lists; the flag list is converted to a primitive boolean
                            // array in the same order, so a row's label and flag stay aligned.
                            co0Var.n((CharSequence[]) arrayList2.toArray(new String[0]), CollectionsKt.toBooleanArray(arrayList3), new MultiChoiceListener(arrayList3, arrayList, 3));
                            // The OK listener also receives the fragment's emptyCallback and the
                            // country value used in the query, which is inter for InterNews.
                            co0Var.p(AppContext.getContext().getString(R.string.ok), new LocalSelectionClickListener(arrayList3, serverErrorDialogListener2, str3, arrayList));
                            co0Var.o(AppContext.getContext().getString(R.string.cancel), new CancelClickListener(3));
                            AlertDialog l = co0Var.l();
                            // When the dialog has a window it gets a ColorDrawable of 0, a fully
                            // transparent background; a null window is skipped and the dialog is
                            // still shown.
                            Window window = l.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            l.show();
                            // Called after show, so decorate receives a dialog that is already
                            // displayed.
                            dialogHelper.decorate(l);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (newsType3 == NewsType.LocalInterNews) {
                        DialogHelper dialogHelper2 = DialogShower.helper;
                        AppComponents appComponents2 = headlinesFragment2.viewModel;
                        CategoryDao categoryDao2 = (CategoryDao) (appComponents2 != null ? appComponents2 : null).repository.categoryDao;
                        RoomSQLiteQuery statement2 = RoomSQLiteQuery.acquire("SELECT * from category_table WHERE contentType=?", 1);
                        // Binds the article's link to the single contentType slot, as in the first
                        // branch.
                        statement2.bindString(1, str2);
                        ((RoomDatabase) categoryDao2.database).assertNotSuspendingTransaction();
                        Cursor cursor2 = DbQuery.query((RoomDatabase) categoryDao2.database, statement2);
                        ArrayList<CategoryEntity> data2;
                        try {
                            // Same column lookup and row mapping as the first branch; a missing
                            // column throws out of onClick after the finally block has freed the
                            // cursor and statement.
                            int categoryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "category_id");
                            int nameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "name");
                            int sourceIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "sourceId");
                            int sourceNameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "sourceName");
                            int sourceLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "sourceLocal");
                            int contentTypeIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "contentType");
                            int urlIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "url");
                            int featuredLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "featuredLocal");
                            int featuredInternationalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "featuredInternational");
                            int countryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor2, "countryId");
                            data2 = new ArrayList<>(cursor2.getCount());
                            while (cursor2.moveToNext()) {
                                String categoryId = cursor2.isNull(categoryIdIndex) ? null : cursor2.getString(categoryIdIndex);
                                String name = cursor2.isNull(nameIndex) ? null : cursor2.getString(nameIndex);
                                String sourceId = cursor2.isNull(sourceIdIndex) ? null : cursor2.getString(sourceIdIndex);
                                String sourceName = cursor2.isNull(sourceNameIndex) ? null : cursor2.getString(sourceNameIndex);
                                boolean sourceLocal = cursor2.getInt(sourceLocalIndex) != 0;
                                String contentType = cursor2.isNull(contentTypeIndex) ? null : cursor2.getString(contentTypeIndex);
                                String url = cursor2.isNull(urlIndex) ? null : cursor2.getString(urlIndex);
                                boolean featuredLocal = cursor2.getInt(featuredLocalIndex) != 0;
                                boolean featuredInternational = cursor2.getInt(featuredInternationalIndex) != 0;
                                String countryId = cursor2.isNull(countryIdIndex) ? null : cursor2.getString(countryIdIndex);
                                data2.add(new CategoryEntity(categoryId, name, sourceId, sourceName, sourceLocal, contentType, url, featuredLocal, featuredInternational, countryId));
                            }
                        } finally {
                            cursor2.close();
                            statement2.release();
                        }
                        // Same parallel-list layout as the first branch, labelled by source name
                        // and pre-checked from featuredInternational; here the OK listener gets
                        // the entity list and no country value.
                        ArrayList<String> arrayList4 = new ArrayList<>();
                        ArrayList arrayList5 = new ArrayList();
                        Iterator<CategoryEntity> it2 = data2.iterator();
                        while (it2.hasNext()) {
                            CategoryEntity next = it2.next();
                            arrayList4.add(next.getSourceName());
                            arrayList5.add(Boolean.valueOf(next.getFeaturedInternational()));
                        }
                        try {
                            co0 co0Var2 = new co0(AppContext.getContext(), ThemeHelper.getDialogTheme());
                            co0Var2.s(AppContext.getContext().getString(R.string.edit_title));
                            co0Var2.n((CharSequence[]) arrayList4.toArray(new String[0]), CollectionsKt.toBooleanArray(arrayList5), new MultiChoiceListener(arrayList5, data2, 4));
                            // The OK listener receives the flag list, the fragment's emptyCallback
                            // and the entity list, in the same order of rows as the choices shown.
                            co0Var2.p(AppContext.getContext().getString(R.string.ok), new NewsSelectionClickListener(arrayList5, serverErrorDialogListener2, data2, 1));
                            co0Var2.o(AppContext.getContext().getString(R.string.cancel), new CancelClickListener(4));
                            AlertDialog l2 = co0Var2.l();
                            Window window2 = l2.getWindow();
                            if (window2 != null) {
                                window2.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            l2.show();
                            dialogHelper2.decorate(l2);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (newsType3 == NewsType.LocalSourceNews) {
                        // The article's date field is bound to the sourceId column; when it is
                        // null no query runs and no dialog appears, only the dismiss below.
                        String str4 = newsArticle.date;
                        if (str4 != null) {
                            DialogHelper dialogHelper3 = DialogShower.helper;
                            AppComponents appComponents3 = headlinesFragment2.viewModel;
                            if (appComponents3 == null) {
                                appComponents3 = null;
                            }
                            CategoryDao categoryDao3 = (CategoryDao) appComponents3.repository.categoryDao;
                            // Unlike the other two queries, this one filters by sourceId only,
                            // with no content type or country.
                            RoomSQLiteQuery statement3 = RoomSQLiteQuery.acquire("SELECT * from category_table WHERE sourceId=?", 1);
                            statement3.bindString(1, str4);
                            ((RoomDatabase) categoryDao3.database).assertNotSuspendingTransaction();
                            Cursor cursor3 = DbQuery.query((RoomDatabase) categoryDao3.database, statement3);
                            ArrayList<CategoryEntity> data;
                            try {
                                int categoryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "category_id");
                                int nameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "name");
                                int sourceIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "sourceId");
                                int sourceNameIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "sourceName");
                                int sourceLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "sourceLocal");
                                int contentTypeIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "contentType");
                                int urlIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "url");
                                int featuredLocalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "featuredLocal");
                                int featuredInternationalIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "featuredInternational");
                                int countryIdIndex = DatabaseExecutor.getColumnIndexOrThrow(cursor3, "countryId");
                                // An empty result still yields a dialog, just with no choices to
                                // toggle.
                                data = new ArrayList<>(cursor3.getCount());
                                while (cursor3.moveToNext()) {
                                    String categoryId = cursor3.isNull(categoryIdIndex) ? null : cursor3.getString(categoryIdIndex);
                                    String name = cursor3.isNull(nameIndex) ? null : cursor3.getString(nameIndex);
                                    String sourceId = cursor3.isNull(sourceIdIndex) ? null : cursor3.getString(sourceIdIndex);
                                    String sourceName = cursor3.isNull(sourceNameIndex) ? null : cursor3.getString(sourceNameIndex);
                                    boolean sourceLocal = cursor3.getInt(sourceLocalIndex) != 0;
                                    String contentType = cursor3.isNull(contentTypeIndex) ? null : cursor3.getString(contentTypeIndex);
                                    String url = cursor3.isNull(urlIndex) ? null : cursor3.getString(urlIndex);
                                    boolean featuredLocal = cursor3.getInt(featuredLocalIndex) != 0;
                                    boolean featuredInternational = cursor3.getInt(featuredInternationalIndex) != 0;
                                    String countryId = cursor3.isNull(countryIdIndex) ? null : cursor3.getString(countryIdIndex);
                                    data.add(new CategoryEntity(categoryId, name, sourceId, sourceName, sourceLocal, contentType, url, featuredLocal, featuredInternational, countryId));
                                }
                            } finally {
                                cursor3.close();
                                statement3.release();
                            }
                            ArrayList<String> arrayList6 = new ArrayList<>();
                            ArrayList arrayList7 = new ArrayList();
                            Iterator<CategoryEntity> it3 = data.iterator();
                            while (it3.hasNext()) {
                                CategoryEntity categoryEntity2 = it3.next();
                                // Unlike the other branches, rows are labelled by category name
                                // rather than source name and pre-checked from featuredLocal.
                                arrayList6.add(categoryEntity2.getName());
                                arrayList7.add(Boolean.valueOf(categoryEntity2.getFeaturedLocal()));
                            }
                            try {
                                co0 co0Var3 = new co0(AppContext.getContext(), ThemeHelper.getDialogTheme());
                                co0Var3.s(AppContext.getContext().getString(R.string.edit_title));
                                co0Var3.n((CharSequence[]) arrayList6.toArray(new String[0]), CollectionsKt.toBooleanArray(arrayList7), new MultiChoiceListener(arrayList7, data, 2));
                                // The OK listener gets the flag list, the fragment's emptyCallback
                                // and the entity list, matching the parallel lists built just
                                // above.
                                co0Var3.p(AppContext.getContext().getString(R.string.ok), new NewsSelectionClickListener(arrayList7, serverErrorDialogListener2, data, 0));
                                co0Var3.o(AppContext.getContext().getString(R.string.cancel), new CancelClickListener(2));
                                AlertDialog l3 = co0Var3.l();
                                Window window3 = l3.getWindow();
                                if (window3 != null) {
                                    window3.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                l3.show();
                                dialogHelper3.decorate(l3);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                    }
                }
                // Reached after every edit branch, including those that showed nothing, so the
                // menu closes while any new edit dialog stays open.
                alertDialog.dismiss();
                return;
            case 2:
                // Refresh logs the action, then refetches only in one specific fragment.
                DatabaseExecutor.logAction(str, "refresh");
                HeadlinesFragment headlinesFragment3 = serverErrorDialogListener.fragment;
                // Only the fragment tagged Headlines_List_Fragment_Major refetches, passing its
                // own current headlines field; any other tag just closes the menu.
                if (StringUtils.areEqual(headlinesFragment3.getTag(), "Headlines_List_Fragment_Major")) {
                    headlinesFragment3.fetchHeadlines(headlinesFragment3.headlines);
                }
                alertDialog.dismiss();
                return;
            case 3:
                // Web logs the action and opens the current article's summary as a URL.
                DatabaseExecutor.logAction(str, "web");
                NewsArticle newsArticle2 = serverErrorDialogListener.fragment.newsParams;
                // The assignment inside the condition reuses the label local for the summary,
                // which is then opened as a URL; with no current article or no summary nothing
                // opens and the menu still closes.
                if (newsArticle2 != null && (str = newsArticle2.summary) != null) {
                    Tracker.openUrl(AppContext.getContext(), str);
                }
                alertDialog.dismiss();
                return;
            default:
                // Any code besides 0 to 3, including the 4 set by the second constructor, shares
                // the label text, logs nothing, and never reads the listener.
                Sharer.sharer.shareText(AppContext.getContext(), str);
                alertDialog.dismiss();
                return;
        }
    }
}
