/*
 * Hosts the settings screen: a list backed by a multi-view adapter, where user actions arrive as
 * EventBus events that this activity handles only while it is started. Most handlers open a themed
 * dialog, save a choice to shared preferences and redraw the list, or launch an external intent.
 * The delete and reset flows first show a confirmation dialog, and separate requested events do
 * the actual work. The reset path shows a progress overlay, clears stored data, preferences and
 * the image memory cache, then returns a result to the caller and finishes. Registration happens
 * in onStart and ends in onStop, so events posted while the screen is stopped are not received
 * here.
 */
package com.valtedor.news.view_layer.settings.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import actions.ConfirmAction
import app.ui.adapter.MultiViewAdapter
import app.AppContext
import app.base.BaseActivity
import app.base.Tracker
import app.databinding.SettingsBinding
import ui.AlertParams
import db.DatabaseExecutor
import dialogs.ConfirmDialog
import androidx.lifecycle.ViewModelProvider
import html.fromHtml
import app.news.dialog.CancelClickListener
import home.ResetSource
import app.dialog.Sharer
import prefs.PrefsHelper
import helpers.DialogHelper
import theme.ThemeHelper
import text.StringUtils
import kotlinx.coroutines.Dispatchers

import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.co0
import com.valtedor.news.view_layer.delete.DeleteActivity

import events.AppResetEvent
import events.ContentAgeEvent
import events.ContentRefreshEvent
import events.CopyrightEvent
import events.DeleteDataEvent
import events.DeleteDataRequestedEvent
import events.DisclaimerEvent
import events.FacebookEvent
import events.PrivacyEvent
import events.RateEvent
import events.ResetRequestedEvent
import events.ShareEvent
import events.ThemeChangedEvent
import events.TwitterEvent

import viewmodel.ResetDataAction
import viewmodel.SettingsViewModel

import kotlin.jvm.internal.Ref

import nl.sentongo.angola.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : BaseActivity() {

    /**
     * Set in onCreate. The content age and refresh dialogs notify it after they store a new value,
     * so the rows rebind with that value.
     */
    lateinit var adapter: MultiViewAdapter
    /**
     * Overlay made visible when a reset starts; the activity finishes right after, so it is not
     * hidden again here.
     */
    lateinit var progressBar: LinearLayout
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up the UI
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Enable back button

        // Set up the list view
        adapter = MultiViewAdapter(this, 3)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The !! makes a layout without this id fail at startup rather than later during a reset.
        progressBar = findViewById<LinearLayout>(R.id.sa_progressBar_settings)!!

        // Set ViewModel
        val viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    /**
     * The action bar's up arrow, android.R.id.home, behaves exactly like the back button; all
     * other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registration follows super.onStart and unregistration precedes super.onStop, so handlers
     * only run between the two and the bus does not keep a reference to a stopped activity.
     */
    override fun onStart() {
        super.onStart()
        // Register at EventBus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregister at EventBus
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * commit() writes synchronously, so the new theme id is stored before recreate() rebuilds the
     * activity with its new color scheme.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onThemeChanged(event: ThemeChangedEvent) {
        // Store the change
        val editor = PrefsHelper.prefs.edit()
        editor.putInt("app_theme", event.theme.value)
        editor.commit()

        // Recreate for the new color scheme
        recreate()
    }

    /**
     * Shows a single-choice dialog of four content ages and stores the chosen one, in
     * milliseconds, under content_age.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onContentAgeClicked(event: ContentAgeEvent) {
        // Get default content age value from SharedPreferences (In milliseconds)
        // Default value = 3 days
        val value = PrefsHelper.prefs.getLong("content_age", 259200000L)

        // Create the dialog
        val selected = Ref.IntRef().apply {
            // Update default value when given
            when(value) {
                // Each stored value maps to its list position. For example, 259200000 ms (3 ×
                // 86400000) checks index 1. A value outside these four leaves the IntRef at 0, so
                // the 2 day entry is checked.
                172800000L -> element = 0
                259200000L -> element = 1
                432000000L -> element = 2
                604800000L -> element = 3
            }
        }

        // Build the dialog with the app's dialog theme
        val builder = co0(this, ThemeHelper.dialogTheme())
        builder.s(getString(R.string.settings_maintenance_content_age_dialog_title))

        // Single choice list with the current value checked
        val params = builder.z as AlertParams
        // Tags are stripped from each label by the regex. For example, an entry such as <b>2</b>
        // days would show as 2 days.
        params.items = arrayOf<CharSequence>(
                getString(R.string.settings_maintenance_content_age_2).replace("<[^>]*>".toRegex(), ""),
                getString(R.string.settings_maintenance_content_age_3).replace("<[^>]*>".toRegex(), ""),
                getString(R.string.settings_maintenance_content_age_5).replace("<[^>]*>".toRegex(), ""),
                getString(R.string.settings_maintenance_content_age_7).replace("<[^>]*>".toRegex(), "")
        )
        // A tap only records the index; only the OK handler writes the preference, so closing the
        // dialog any other way leaves it unchanged.
        params.onClickListener = DialogInterface.OnClickListener { _, selectedIndex ->
            selected.element = selectedIndex
        }
        // IntRef lets the click listener and the OK handler share one mutable index that outlives
        // this method.
        params.checkedItem = selected.element
        params.isSingleChoice = true

        builder.p(getString(R.string.ok)) { _, _ ->
            // Selected value is index 0 - 3 --> Time is 2 - 7 days (in milliseconds)
            val time: Long = when(selected.element) {
                // The else branch keeps the when exhaustive and falls back to 2 days, the same as
                // index 0.
                0 -> 172800000L
                1 -> 259200000L
                2 -> 432000000L
                3 -> 604800000L
                else -> 172800000L
            }

            // apply() saves asynchronously but updates the in-memory preferences at once, so the
            // following notifyDataSetChanged already sees the new value.
            PrefsHelper.prefs.edit().putLong("content_age", time).apply()
            // The maintenance row shows the stored value again.
            adapter.notifyDataSetChanged()
        }
        val dialog = builder.l()

        // Allow transparent background and show the dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window gets a transparent background before show(), and DialogHelper.style is
        // applied after show().
        dialog.show()
        DialogHelper.style(dialog)
    }

    /**
     * Same flow as the content age dialog, with three refresh intervals: 300000, 900000 and
     * 1800000 ms are 5, 15 and 30 minutes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onContentRefreshClicked(event: ContentRefreshEvent) {
        // Get refresh frequency value from SharedPreferences (In milliseconds)
        // Default value = 5 minutes
        val value = PrefsHelper.prefs.getLong("refresh_frequency", 300000L)

        // Create the dialog
        val selected = Ref.IntRef().apply {
            // Update default value when given
            when(value) {
                // An unknown stored interval leaves index 0 checked, so pressing OK then writes 5
                // minutes.
                300000L -> element = 0
                900000L -> element = 1
                1800000L -> element = 2
            }
        }

        // Build the dialog with the app's dialog theme
        val builder = co0(this, ThemeHelper.dialogTheme())
        builder.s(getString(R.string.settings_maintenance_refresh_dialog_title))

        // Single choice list with the current value checked
        val params = builder.z as AlertParams
        params.items = arrayOf<CharSequence>(
                getString(R.string.settings_maintenance_refresh_freq_fast).replace("<[^>]*>".toRegex(), ""),
                getString(R.string.settings_maintenance_refresh_freq_medium).replace("<[^>]*>".toRegex(), ""),
                getString(R.string.settings_maintenance_refresh_freq_slow).replace("<[^>]*>".toRegex(), "")
        )
        params.onClickListener = DialogInterface.OnClickListener { _, selectedIndex ->
            selected.element = selectedIndex
        }
        params.checkedItem = selected.element
        params.isSingleChoice = true

        builder.p(getString(R.string.ok)) { _, _ ->
            // Selected value is index 0 - 2 --> Time is 5/15/30 mins
            val time: Long = when(selected.element) {
                0 -> 300000L
                1 -> 900000L
                2 -> 1800000L
                else -> 300000L
            }

            // Saved with apply() as in the content age dialog, then the list is redrawn.
            PrefsHelper.prefs.edit().putLong("refresh_frequency", time).apply()
            // The maintenance row shows the stored value again.
            adapter.notifyDataSetChanged()
        }
        val dialog = builder.l()

        // Allow transparent background and show the dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        DialogHelper.style(dialog)
    }

    /**
     * Only shows the confirmation dialog; nothing is deleted by this handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDeleteDataClicked(event: DeleteDataEvent) {
        // Show confirmation dialog
        ConfirmDialog(
                this@SettingsActivity,
                getString(R.string.settings_maintenance_delete_data),
                getString(R.string.settings_maintenance_delete_data_warning),
                getString(R.string.cancel),
                getString(R.string.settings_maintenance_delete_data_confirm),
                null,
                ConfirmAction(1)
        ).show()
    }

    /**
     * Only shows the confirmation dialog; the clearing happens in onResetRequested when that event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onAppResetClicked(event: AppResetEvent) {
        // Show confirmation dialog
        ConfirmDialog(
                this@SettingsActivity,
                getString(R.string.settings_maintenance_reset_title),
                getString(R.string.settings_maintenance_reset_message),
                getString(R.string.cancel),
                getString(R.string.settings_maintenance_reset_title),
                null,
                ConfirmAction(0)
        ).show()
    }

    /**
     * Delegates rating to Tracker.rateApp, with this activity as context.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRateClicked(event: RateEvent) {
        // Access the shared tracker
        Sharer.tracker
        Tracker.rateApp(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onShareClicked(event: ShareEvent) {
        // Access the shared tracker
        Sharer.tracker

        // Set content
        val message = getString(R.string.share_app_message) + " " + getString(R.string.app_name) + "\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.news"

        // Show sharing possibilities
        val shareIntent = Intent().apply {
            // ACTION_SEND with a text/plain body lets any app that accepts shared text receive the
            // message.
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }

        // Wrapping the intent in a chooser makes the system show the app picker each time instead
        // of a remembered default.
        val shareDialogIntent = Intent.createChooser(shareIntent, getString(R.string.share_via))

        // resolveActivity returns null when no installed app handles the send intent; in that case
        // nothing starts and no ActivityNotFoundException is thrown.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(shareDialogIntent)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPrivacyClicked(event: PrivacyEvent) {
        // Opens the privacy and terms link from resources through Tracker.openUrl.
        Tracker.openUrl(
                this@SettingsActivity,
                getString(R.string.settings_about_privacy_and_terms_link)
        )
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDisclaimerClicked(event: DisclaimerEvent) {
        // Show disclaimer dialog
        val title = getString(R.string.settings_about_disclaimer_title)
        // fromHtml parses any markup in the resource, and toString drops the resulting spans,
        // leaving plain text for the message.
        val message = getString(R.string.settings_about_disclaimer_message).fromHtml().toString()
        val ok = getString(R.string.ok)

        // Build the dialog with the app's dialog theme
        val builder = co0(this, ThemeHelper.dialogTheme())
        builder.s(title)
        builder.m(message)
        builder.p(ok, CancelClickListener(5))
        val dialog = builder.l()

        // Allow transparent background and show the dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        DialogHelper.style(dialog)
    }

    /**
     * Same dialog as the disclaimer, but the message stays a Spanned, so its formatting is kept.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onCopyRightClicked(event: CopyrightEvent) {
        // Show copyright dialog
        val message: Spanned = getString(R.string.settings_about_copyright_message).fromHtml()
        val title = getString(R.string.settings_about_copyright_title)
        val ok = getString(R.string.ok)

        // Build the dialog with the app's dialog theme
        val builder = co0(this, ThemeHelper.dialogTheme())
        builder.s(title)
        builder.m(message)
        builder.p(ok, CancelClickListener(6))
        val dialog = builder.l()

        // Allow transparent background and show the dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        DialogHelper.style(dialog)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onTwitterClicked(event: TwitterEvent) {
        // Access the shared tracker
        Sharer.tracker

        // Tries the native app URI first. startActivity throws ActivityNotFoundException when
        // nothing handles that scheme, and the catch then opens the web profile instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?user_id=1000000000")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleNewsPublisher")))
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFacebookClicked(event: FacebookEvent) {
        // Access the shared tracker
        Sharer.tracker

        // Same fallback as onTwitterClicked: the native page URI first, and the web page if no app
        // accepts it.
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/100000000000000")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/ExampleNewsPublisher")))
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDeleteDataRequested(event: DeleteDataRequestedEvent) {
        // Start different activity
        val deleteIntent = Intent(this, DeleteActivity::class.java)
        startActivity(deleteIntent)

        // finish() removes settings from the back stack, so leaving DeleteActivity does not come
        // back here.
        finish()
    }

    /**
     * Shows the progress overlay and hands the database reset to DatabaseExecutor. It then removes
     * the stored settings and clears the Glide memory cache, reports the reset to the caller and
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onResetRequested(event: ResetRequestedEvent) {
        // Set progressbar
        progressBar.visibility = View.VISIBLE

        // Delete database data
        DatabaseExecutor.execute(StringUtils.get(Dispatchers.IO)
                , ResetDataAction(2, null))

        // Delete preferences
        PrefsHelper.prefs.edit().remove("server_db_version").commit()
        // These removals, like server_db_version above, each use their own synchronous commit(),
        // so every key is written before finish().
        PrefsHelper.prefs.edit().remove("email").commit()
        PrefsHelper.prefs.edit().remove("refresh_frequency").commit()
        PrefsHelper.prefs.edit().remove("app_theme").commit()
        PrefsHelper.prefs.edit().remove("non_adsense_local_sources").commit()
        PrefsHelper.prefs.edit().remove("non_adsense_local_sources_updated").commit()
        PrefsHelper.prefs.edit().remove("content_age").commit()
        PrefsHelper.prefs.edit().remove("database_has_headlines").commit()
        PrefsHelper.prefs.edit().remove("main_menu_default_item_count").commit()

        // Clear the Glide cache
        Glide.get(AppContext.get()).clearMemory()

        // Send resultcode to Mainactivity
        val intent = Intent().putExtra("MainActivityResetSourceKey", ResetSource.SETTINGS)

        // -1 is Activity.RESULT_OK. The extra tags the reset as coming from settings, so the
        // receiving activity can tell its source.
        setResult(-1, intent)
        finish()
    }

    companion object {
        /**
         * Equals the index the choice dialogs check when the stored value matches none of their
         * entries.
         */
        const val DEFAULT_INDEX = 0
    }
}
