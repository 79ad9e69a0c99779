/*
 * Turns a list of article links into the flat list of rows a RecyclerView shows, then creates and
 * fills one view holder per row. The constructor picks a layout from the ordinal of the adapter
 * kind: one sorted list, a split into local and international sections, or one section per
 * category. Each section is a header, its headlines and a spacer. Every row is a ListItem whose
 * own view type picks the holder in onCreateViewHolder and the branch in onBindViewHolder, so
 * those two methods and the holders' VIEW_TYPE constants must stay in step. getHeadlines reads the
 * built rows back as article links.
 */
package app.headlines;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ca.CategoryItem;
import ca.ClickableCategoryItem;
import ca.HeadlineData;
import ca.ListItem;
import ca.SpacerItem;

import com.bumptech.glide.Glide;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import model.ArticleLink;
import ca.CategoryHeader;

import nl.sentongo.angola.R;

import org.jsoup.Jsoup;


import app.base.LineWidthSpan;

import tc.HtmlSummarizer;

import app.ui.adapter.SpacerHolder;

import z.SortComparator;

public final class HeadlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Raw list of ListItem rows in display order (HeadlineData, CategoryItem or
     * ClickableCategoryItem headers, SpacerItem); item count, view type lookup and binding all
     * index into it by adapter position.
     */
    public final ArrayList items;
    // Group keys for local and international headlines
    public final String localKey;
    public final String internationalKey;
    /**
     * Character budget for summaries, derived from the screen height in pixels in the constructor.
     */
    public final int summaryLength;

    /**
     * When sections are built, every header takes the source id of the first link in list; that is
     * reached only when at least one link exists.
     */
    public HeadlineAdapter(final AdapterKind adapterKind, final FragmentActivity activity, final List<ArticleLink> list) {
        this.context = activity;
        this.items = new ArrayList();
        // map holds each group's HeadlineData in input order; treeMap holds the same keys mapped
        // to section titles and, being sorted by key, fixes the section order.
        final HashMap<String, ArrayList<HeadlineData>> map = new HashMap<String, ArrayList<HeadlineData>>();
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // These keys are also TreeMap keys, so the local section ("0") sorts ahead of the
        // international one ("1") whenever both exist.
        this.localKey = "0";
        this.internationalKey = "1";
        // "window" is the window service name; the display size is read in pixels.
        final Display defaultDisplay = ((WindowManager)activity.getSystemService("window")).getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        // Integer division happens first: a 1920-pixel-tall display gives 1920 / 10 = 192, times 2
        // = 384, and binding passes 384 + 3 = 387 to the summarizer.
        this.summaryLength = point.y / 10 * 2;
        this.items.clear();
        // Only the ordinal of adapterKind is used, so reordering the AdapterKind constants changes
        // which layout each kind gets.
        final int ordinal = adapterKind.ordinal();
        final SortComparator comparator;
        // Kinds 0 to 2 show every link as an ungrouped headline row.
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            for (final ArticleLink articleLink : list) {
                this.items.add(new HeadlineData(articleLink));
            }
            // Zero or one row needs no sort; returning here also skips the shared sort at the end.
            if (this.items.size() <= 1) {
                return;
            }
            comparator = new SortComparator(5);
        } else if (ordinal == 3) {
            // Group into local and international headlines
            for (final ArticleLink articleLink : list) {
                // Only the exact country id "inter" counts as international; any other value, null
                // included, goes to the local group.
                if ("inter".equals(articleLink.getCountryId())) {
                    // The first link of a group creates the group and registers its title, and
                    // continue skips the append below so the link is not added twice.
                    if (!map.containsKey(this.internationalKey)) {
                        treeMap.put(this.internationalKey, this.context.getString(R.string.international));
                        final ArrayList<HeadlineData> group = new ArrayList<HeadlineData>();
                        group.add(new HeadlineData(articleLink));
                        map.put(this.internationalKey, group);
                        continue;
                    }
                    final ArrayList<HeadlineData> group = map.get(this.internationalKey);
                    if (group == null) {
                        continue;
                    }
                    group.add(new HeadlineData(articleLink));
                } else {
                    if (!map.containsKey(this.localKey)) {
                        treeMap.put(this.localKey, this.context.getString(R.string.local));
                        final ArrayList<HeadlineData> group = new ArrayList<HeadlineData>();
                        group.add(new HeadlineData(articleLink));
                        map.put(this.localKey, group);
                        continue;
                    }
                    final ArrayList<HeadlineData> group = map.get(this.localKey);
                    if (group == null) {
                        continue;
                    }
                    group.add(new HeadlineData(articleLink));
                }
            }
            // A size other than one means both groups exist or the list was empty; with no groups
            // the loop adds nothing and items stays empty.
            if (treeMap.size() != 1) {
                for (final Map.Entry<String, String> entry : treeMap.entrySet()) {
                    // Each section is a non-clickable CategoryItem header, its group sorted on its
                    // own, and a SpacerItem; returning before the final sort keeps each header
                    // above its rows.
                    this.items.add(new CategoryItem(new CategoryHeader(entry.getKey(), entry.getValue(), list.get(0).getSourceId())));
                    final ArrayList<HeadlineData> group = map.get(entry.getKey());
                    if (group.size() > 1) {
                        Collections.sort(group, new SortComparator(10));
                    }
                    this.items.addAll(group);
                    this.items.add(new SpacerItem());
                }
                return;
            }
            // With exactly one group, its headlines are added without a header and sorted by the
            // shared comparator below.
            final ArrayList<HeadlineData> single = map.get(treeMap.firstKey());
            if (single != null) {
                for (final HeadlineData headlineData : single) {
                    this.items.add(headlineData);
                }
            }
            if (this.items.size() <= 1) {
                return;
            }
            comparator = new SortComparator(6);
        } else if (ordinal == 4) {
            // Group by category, at most ten headlines per category
            for (final ArticleLink articleLink : list) {
                // Categories are keyed by id; the name on the first link seen in a category
                // becomes the section title, and names on later links are ignored.
                if (!map.containsKey(articleLink.getCategoryId())) {
                    treeMap.put(articleLink.getCategoryId(), articleLink.getCategoryName());
                    final ArrayList<HeadlineData> group = new ArrayList<HeadlineData>();
                    group.add(new HeadlineData(articleLink));
                    map.put(articleLink.getCategoryId(), group);
                    continue;
                }
                final ArrayList<HeadlineData> group = map.get(articleLink.getCategoryId());
                if (group != null) {
                    group.add(new HeadlineData(articleLink));
                }
            }
            // Sections follow the string order of category ids, so an id "10" sorts before "9".
            if (treeMap.size() != 1) {
                for (final Map.Entry<String, String> entry : treeMap.entrySet()) {
                    // Headers here are ClickableCategoryItem rather than CategoryItem;
                    // onBindViewHolder reads their title in its last branch.
                    this.items.add(new ClickableCategoryItem(new CategoryHeader(entry.getKey(), entry.getValue(), list.get(0).getSourceId())));
                    final ArrayList<HeadlineData> group = map.get(entry.getKey());
                    // The ten kept are the first ten in input order, cut before sorting: a
                    // category with 14 links shows links 1 to 10 sorted and drops 11 to 14.
                    // subList is a view, so the sort reorders those ten inside the group, and
                    // addAll copies them into items.
                    if (group.size() > 10) {
                        final List<HeadlineData> subList = map.get(entry.getKey()).subList(0, 10);
                        if (subList.size() > 1) {
                            Collections.sort(subList, new SortComparator(8));
                        }
                        this.items.addAll(subList);
                    } else {
                        if (group.size() > 1) {
                            Collections.sort(group, new SortComparator(9));
                        }
                        this.items.addAll(group);
                    }
                    this.items.add(new SpacerItem());
                }
                return;
            }
            // A single category gets no header, no spacer and no ten-row limit; all its headlines
            // are sorted together below.
            final ArrayList<HeadlineData> single = map.get(treeMap.firstKey());
            if (single != null) {
                for (final HeadlineData headlineData : single) {
                    this.items.add(headlineData);
                }
            }
            if (this.items.size() <= 1) {
                return;
            }
            comparator = new SortComparator(7);
        } else {
            return;
        }
        // Reached only for ungrouped or single-group layouts with more than one row; sectioned
        // layouts have already returned.
        Collections.sort(this.items, comparator);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Each item reports its own view type, which both onCreateViewHolder and onBindViewHolder
        // branch on.
        return ((ListItem)this.items.get(position)).getItemViewType();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Each branch also checks the holder class before casting the item at position; a spacer
        // row matches no holder check and is left as inflated.
        final int viewType = viewHolder.getItemViewType();
        final ArrayList items = this.items;
        final int summaryLength = this.summaryLength;
        if (viewType == 0) {
            if (viewHolder instanceof HeadlineImageHolder) {
                final ArticleLink headline = ((HeadlineData)items.get(position)).getHeadline();
                final HeadlineImageHolder headlineImageHolder = (HeadlineImageHolder)viewHolder;
                final String title = headline.getTitle();
                headlineImageHolder.titleView.setText(title);
                final View itemView = viewHolder.itemView;
                final String image = headline.getImage();
                final ImageView imageView = (ImageView)itemView.findViewById(R.id.iv_headline_image);
                // The image loads through Glide, centre-cropped into the row's image view.
                Glide.with(itemView).load(image).centerCrop().into(imageView);
                // Jsoup reduces the HTML content to plain text before summarizing, with the limit
                // set to summaryLength plus 3.
                final String summarize = HtmlSummarizer.summarize(Jsoup.parse(headline.getContent()).text(), summaryLength + 3);
                final Context context2 = this.context;
                // getDimension returns pixels; 30 is added to both the image height and width, so
                // a 100-pixel image yields 130.
                final int imageHeight = (int)context2.getResources().getDimension(R.dimen.headline_image_height) + 30;
                final int imageWidth = (int)context2.getResources().getDimension(R.dimen.headline_image_width) + 30;
                final SpannableString text = new SpannableString(summarize);
                // The span ends one character before the end of the summary; an empty summary
                // gives -1, clamped to 0 so setSpan gets an empty range.
                int length = summarize.length() - 1;
                if (length < 0) {
                    length = 0;
                }
                final Rect rect = new Rect();
                final TextView contentView = headlineImageHolder.contentView;
                // Number of lines that sit beside the image
                int lines;
                // With more than ten characters, the line count is the padded image height over
                // the font's line spacing, e.g. 330 / 44.0 = 7.5, truncated to 7; shorter
                // summaries use 2.
                if (summarize.length() > 10) {
                    contentView.getPaint().getTextBounds(summarize.substring(0, 10), 0, 1, rect);
                    lines = (int)(imageHeight / contentView.getPaint().getFontSpacing());
                } else {
                    lines = 2;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the LineWidthSpan gets the line
                // count and the padded image width.
                text.setSpan(new LineWidthSpan(lines, imageWidth), 0, length, 33);
                contentView.setText(text);
                final String sourceName = headline.getSourceName();
                headlineImageHolder.sourceView.setText(sourceName);
                // The relative time is computed against the clock at bind time with one-minute
                // resolution, so the text changes only when the row is bound again.
                final String date = (String)DateUtils.getRelativeTimeSpanString(headline.getLocalDate(), System.currentTimeMillis(), 60000L);
                headlineImageHolder.dateView.setText(date);
            }
        } else if (viewType == 1) {
            if (viewHolder instanceof HeadlineNoImageHolder) {
                final ArticleLink headline = ((HeadlineData)items.get(position)).getHeadline();
                final HeadlineNoImageHolder headlineNoImageHolder = (HeadlineNoImageHolder)viewHolder;
                headlineNoImageHolder.titleView.setText(headline.getTitle());
                // Same summary, source and date handling as the image row, without the image or
                // the span.
                String s = HtmlSummarizer.summarize(Jsoup.parse(headline.getContent()).text(), summaryLength + 3);
                headlineNoImageHolder.contentView.setText(s);
                s = headline.getSourceName();
                headlineNoImageHolder.sourceView.setText(s);
                s = (String)DateUtils.getRelativeTimeSpanString(headline.getLocalDate(), System.currentTimeMillis(), 60000L);
                headlineNoImageHolder.dateView.setText(s);
            }
        } else if (viewType == 3) {
            if (viewHolder instanceof NonClickableCategoryHolder) {
                final String s = ((CategoryItem)items.get(position)).getCategoryHeader().getCategoryTitle();
                ((NonClickableCategoryHolder)viewHolder).titleView.setText(s);
            }
        } else if (viewHolder instanceof ClickableCategoryHolder) {
            final String s = ((ClickableCategoryItem)items.get(position)).getCategoryHeader().getCategoryTitle();
            ((ClickableCategoryHolder)viewHolder).titleView.setText(s);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int n) {
        if (n == 0) {
            // Both headline holders and the clickable header receive this adapter, which they pass
            // to their ClickDispatcher.
            return new HeadlineImageHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_headline, recyclerView, false));
        }
        if (n == 1) {
            return new HeadlineNoImageHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_headline_no_image, recyclerView, false));
        }
        if (n == 4) {
            return new SpacerHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_headline_spacer, recyclerView, false));
        }
        if (n == 2) {
            return new ClickableCategoryHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_category_header_clickable, recyclerView, false));
        }
        return new NonClickableCategoryHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_category_header_non_clickable, recyclerView, false));
    }

    /**
     * Returns the article links of rows whose view type is 0, in display order, skipping every
     * other row type; the cast assumes each such row is a HeadlineData. An empty list comes back
     * when items is empty.
     */
    public final ArrayList getHeadlines() {
        final ArrayList<ArticleLink> list = new ArrayList<ArticleLink>();
        final ArrayList items = this.items;
        if (items != null && !items.isEmpty()) {
            final ArrayList<ListItem> headlineItems = new ArrayList<ListItem>();
            for (final Object next : items) {
                if (((ListItem)next).getItemViewType() == 0) {
                    headlineItems.add((ListItem)next);
                }
            }
            if (!headlineItems.isEmpty()) {
                for (final ListItem item : headlineItems) {
                    list.add(((HeadlineData)item).getHeadline());
                }
            }
        }
        return list;
    }
}
