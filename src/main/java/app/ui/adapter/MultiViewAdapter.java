/*
 * Shows one of several lists in a RecyclerView, chosen by the mode passed at construction:
 * publisher contact details (0), main-menu categories with icons (1), source titles with
 * alternately tinted icons (2), or a fixed settings screen (3). The mode field picks the branch in
 * every adapter callback; only the settings mode also uses per-row view types, derived from the
 * SectionItem list its constructor builds. Labels are made by filling a string resource with a
 * value and parsing the result as HTML. Settings rows read their current values from PrefsHelper
 * preferences at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.news.view_layer.contact.activities.ContactActivity;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import text.HtmlUtils;
import menu.MenuHolder;
import menu.ShowSeasonItem;
import wrappers.ArticleWrapper;
import wrappers.CategoryWrapper;
import settings.AboutHolder;
import settings.MaintenanceHolder;
import settings.ThemeHolder;
import items.SectionItem;
import entities.MainMenuItem;
import entities.Source;
import model.Publisher;
import prefs.PrefsHelper;
import text.StringUtils;
import newsapp.helper.NewsAppHelper;
import nl.sentongo.angola.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the adapter's lifetime and distinct from the per-row view type RecyclerView passes
     * to callbacks.
     */
    public final int viewType;

    public final Context context;
    /**
     * Holds Publisher, MainMenuItem or Source entries in modes 0 to 2 and SectionItem entries in
     * mode 3; each bind casts to the type its mode expects, so other types fail with
     * ClassCastException.
     */
    public final List items;

    /**
     * Fills the single format argument of resId with value and parses the result, so labels can
     * carry HTML styling.
     */
    public static Spanned formatHtml(int resId, Context context, String value) {
        return HtmlUtils.fromHtml(context.getString(resId, value));
    }

    @Override // recycler.BaseAdapter
    public final int getItemCount() {
        // Modes 0 to 2 show one row per item; any other mode reports five rows, matching the five
        // SectionItems the mode-3 constructor adds.
        switch (viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return 5;
        }
    }

    @Override // recycler.BaseAdapter
    public final int getItemViewType(int infoListPos) {
        switch (this.viewType) {
            case 3:
                int ordinal = ((SectionItem) this.items.get(infoListPos)).type;
                if (ordinal == 0) {
                    return 0;
                }
                if (ordinal == 1) {
                    return 2;
                }
                return ordinal == 2 ? 3 : 1;
            default:
                return 0;
        }
    }

    @Override // recycler.BaseAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypedValue typedValue;
        boolean isLocal;
        int colorRes;
        // Default used in mode 1 when the category id matches none of the known ids.
        int iconRes = R.drawable.sa_newspaper_36;
        switch (this.viewType) {
            case 0:
                PublisherHolder publisherHolder = (PublisherHolder) holder;
                // Each contact field goes into its own labelled string resource, reading the item
                // again for each field.
                Spanned nameText = formatHtml(R.string.contact_support_publisher_name, this.context, ((Publisher) this.items.get(position)).getName());
                publisherHolder.nameView.setText(nameText);
                Spanned websiteText = formatHtml(R.string.contact_support_publisher_website, this.context, ((Publisher) this.items.get(position)).getWebsite());
                publisherHolder.websiteView.setText(websiteText);
                Spanned emailText = formatHtml(R.string.contact_support_publisher_email, this.context, ((Publisher) this.items.get(position)).getEmail());
                publisherHolder.emailView.setText(emailText);
                Spanned phoneText = formatHtml(R.string.contact_support_publisher_phone, this.context, ((Publisher) this.items.get(position)).getPhone());
                publisherHolder.phoneView.setText(phoneText);
                return;
            case 1:
                MenuHolder menuHolder = (MenuHolder) holder;
                // Only the wrapper's id is used: it picks the icon below and the label.
                CategoryWrapper categoryWrapper = new CategoryWrapper((MainMenuItem) this.items.get(position));
                String id = categoryWrapper.getId();
                isLocal = StringUtils.areEqual(id, "local");
                // Local news keeps the default newspaper icon.
                if (!isLocal) {
                    if (StringUtils.areEqual(id, "inter")) {
                        iconRes = R.drawable.sa_international_36;
                    } else if (StringUtils.areEqual(id, "sports")) {
                        iconRes = R.drawable.sa_sports_36;
                    } else if (StringUtils.areEqual(id, "business")) {
                        iconRes = R.drawable.sa_business_36;
                    } else if (StringUtils.areEqual(id, "enter")) {
                        iconRes = R.drawable.sa_entertainment_36;
                    } else if (StringUtils.areEqual(id, "life-fash")) {
                        iconRes = R.drawable.sa_life_fash_36;
                    } else if (StringUtils.areEqual(id, "science")) {
                        iconRes = R.drawable.sa_science_36;
                    } else if (StringUtils.areEqual(id, "nature-envi")) {
                        iconRes = R.drawable.sa_nature_36;
                    } else if (StringUtils.areEqual(id, "health")) {
                        iconRes = R.drawable.sa_health_36;
                    } else if (StringUtils.areEqual(id, "politics")) {
                        iconRes = R.drawable.sa_politics_36;
                    } else if (StringUtils.areEqual(id, "crazy")) {
                        iconRes = R.drawable.sa_crazy_36;
                    } else if (StringUtils.areEqual(id, "tech")) {
                        iconRes = R.drawable.sa_tech_36;
                    } else if (StringUtils.areEqual(id, "diverse")) {
                        iconRes = R.drawable.sa_more_36;
                    } else if (StringUtils.areEqual(id, "bookmarks")) {
                        iconRes = R.drawable.sa_bookmark_border_36;
                    } else if (StringUtils.areEqual(id, "events")) {
                        iconRes = R.drawable.sa_event_36;
                    } else if (StringUtils.areEqual(id, "weather")) {
                        iconRes = R.drawable.sa_weather_36;
                    } else if (StringUtils.areEqual(id, "social")) {
                        iconRes = R.drawable.sa_social_36;
                    } else if (StringUtils.areEqual(id, "contact")) {
                        iconRes = R.drawable.sa_publisher_36;
                    } else if (StringUtils.areEqual(id, "settings")) {
                        iconRes = R.drawable.sa_settings_36;
                    }
                }
                menuHolder.iconView.setImageResource(iconRes);
                // The title is looked up from the id, not taken from the item's own text.
                String categoryTitle = NewsAppHelper.getCategoryLabel(this.context, categoryWrapper.getId());
                menuHolder.titleView.setText(categoryTitle);
                return;
            case 2:
                ShowSeasonItem showSeasonItem = (ShowSeasonItem) holder;
                String title = new ArticleWrapper((Source) this.items.get(position)).getTitle();
                showSeasonItem.titleView.setText(title);
                ImageView imageView = showSeasonItem.iconView;
                imageView.setImageResource(R.drawable.sa_newspaper_36);
                // Alternate the icon tint between even and odd rows.
                if (position % 2 == 0) {
                    // Resolving the theme attribute yields a color resource id that ContextCompat
                    // turns into a tint list, so the tint follows the current theme.
                    typedValue = new TypedValue();
                    this.context.getTheme().resolveAttribute(R.attr.colorPrimaryIcon, typedValue, true);
                    colorRes = typedValue.resourceId;
                } else {
                    typedValue = new TypedValue();
                    this.context.getTheme().resolveAttribute(R.attr.colorTertiaryIcon, typedValue, true);
                    colorRes = typedValue.resourceId;
                }
                ImageViewCompat.setImageTintList(imageView, ContextCompat.getColorStateList(this.context, colorRes));
                return;
            default:
                // In mode 3 the holder's own view type chooses the content: 0 about, 1 theme, 2
                // maintenance; any other type, the spacer, needs no binding. The instanceof checks
                // skip a holder of an unexpected class.
                int holderType = holder.getItemViewType();
                if (holderType == 0) {
                    if (holder instanceof AboutHolder) {
                        ((AboutHolder) holder).versionView.setText(HtmlUtils.fromHtml(this.context.getString(R.string.settings_about_app_version, " 4.8.6")));
                        return;
                    }
                    return;
                }
                if (holderType != 1) {
                    if (holderType == 2 && (holder instanceof MaintenanceHolder)) {
                        Spanned refreshTitle = HtmlUtils.fromHtml("");
                        String fast = this.context.getString(R.string.settings_maintenance_refresh_freq_fast);
                        String medium = this.context.getString(R.string.settings_maintenance_refresh_freq_medium);
                        String slow = this.context.getString(R.string.settings_maintenance_refresh_freq_slow);
                        // Only three exact stored values get a label, and the first is used when
                        // nothing is stored; any other value keeps the initial refreshTitle.
                        long refreshFrequency = PrefsHelper.preferences.getLong("refresh_frequency", 300000L);
                        if (refreshFrequency == 300000L) {
                            refreshTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, fast));
                        } else if (refreshFrequency == 900000L) {
                            refreshTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, medium));
                        } else if (refreshFrequency == 1800000L) {
                            refreshTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_refresh_title, slow));
                        }
                        ((MaintenanceHolder) holder).refreshView.setText(refreshTitle);
                        Spanned contentAgeTitle = HtmlUtils.fromHtml("");
                        String age2 = this.context.getString(R.string.settings_maintenance_content_age_2);
                        String age3 = this.context.getString(R.string.settings_maintenance_content_age_3);
                        String age5 = this.context.getString(R.string.settings_maintenance_content_age_5);
                        String age7 = this.context.getString(R.string.settings_maintenance_content_age_7);
                        // Same scheme for content age: four exact values map to four labels, the
                        // default being the second; other values keep the initial contentAgeTitle.
                        long contentAge = PrefsHelper.preferences.getLong("content_age", 259200000L);
                        if (contentAge == 172800000L) {
                            contentAgeTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, age2));
                        } else if (contentAge == 259200000L) {
                            contentAgeTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, age3));
                        } else if (contentAge == 432000000L) {
                            contentAgeTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, age5));
                        } else if (contentAge == 604800000L) {
                            contentAgeTitle = HtmlUtils.fromHtml(this.context.getString(R.string.settings_maintenance_content_age_title, age7));
                        }
                        ((MaintenanceHolder) holder).contentAgeView.setText(contentAgeTitle);
                        return;
                    }
                    return;
                }
                if (holder instanceof ThemeHolder) {
                    // Mode 0 checks the light button and 1 the dark one; any other mode leaves the
                    // radio group unchanged.
                    int themeMode = PrefsHelper.getThemeMode();
                    if (themeMode == 0) {
                        ((ThemeHolder) holder).themeGroup.check(R.id.rb_theme_light);
                        return;
                    } else {
                        if (themeMode != 1) {
                            return;
                        }
                        ((ThemeHolder) holder).themeGroup.check(R.id.rb_theme_dark);
                        return;
                    }
                }
                return;
        }
    }

    @Override // recycler.BaseAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                return new PublisherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publisher, parent, false));
            case 1:
                return new MenuHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_menu, parent, false));
            case 2:
                return new ShowSeasonItem(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false));
            default:
                // Per-row types 0, 1 and 2 give about, theme and maintenance holders; any other
                // type, including 3, gives a spacer. MenuHolder, ShowSeasonItem and
                // MaintenanceHolder also receive this adapter.
                return viewType == 0 ? new AboutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about, parent, false)) : viewType == 1 ? new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false)) : viewType == 2 ? new MaintenanceHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance, parent, false)) : new SpacerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_spacer, parent, false));
        }
    }

    /**
     * Every mode except 3 starts with an empty list. Mode 3 builds the fixed five-row settings
     * list, and its order sets the order of sections on screen.
     */
    public MultiViewAdapter(Context context, int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case 2:
                this.context = context;
                this.items = new ArrayList();
                return;
            case 3:
                this.context = context;
                ArrayList arrayList = new ArrayList();
                this.items = arrayList;
                arrayList.add(new SectionItem(0));
                this.items.add(new SectionItem(2));
                this.items.add(new SectionItem(3));
                this.items.add(new SectionItem(2));
                this.items.add(new SectionItem(1));
                return;
            default:
                this.context = context;
                this.items = new ArrayList();
                return;
        }
    }

    /**
     * Contact-screen constructor: always mode 0, storing the given Publisher list itself and using
     * the activity as context.
     */
    public MultiViewAdapter(ContactActivity contactActivity, List list) {
        this.viewType = 0;
        this.context = contactActivity;
        this.items = list;
    }
}
