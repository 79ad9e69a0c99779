/*
 * Handles a button press in one of three dialogs, chosen by kind, and the three receivers mean
 * different things for each kind. Kind 0 reads a typed message from a View. It then either opens
 * an email app with a prefilled report or shows an error dialog when the text is too short. Kind 1
 * saves a refresh interval, and any other kind saves a content age. Both read the chosen index
 * from a Ref.IntRef, store the matching enum value in preferences, log an event, rewrite a
 * settings label and dismiss the dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import com.google.android.gms.internal.ads.co0
import com.valtedor.news.view_layer.settings.activities.SettingsActivity
import events.ContentAgeEvent
import events.ContentRefreshEvent
import ia.ContentAge
import ia.RefreshFrequency
import kotlin.jvm.internal.Ref
import prefs.PrefsHelper
import nl.sentongo.angola.R
import app.news.dialog.CancelClickListener
import helpers.DialogHelper
import db.DatabaseExecutor
import text.HtmlUtils
import theme.ThemeHelper

/**
 * Receivers are cast on each click. Kind 0 expects a View, a Context and a String extra. The other
 * kinds expect a Ref.IntRef, a SettingsActivity and an event object. A wrong combination throws
 * ClassCastException only at click time.
 */
class DialogClickListener(private val primaryReceiver: Any,
                          private val secondaryReceiver: Context,
                          private val extra: Any?,
                          private val kind: Int)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        when (kind) {
            0 -> {
                (primaryReceiver as View).run {
                    val subject = extra as String
                    // The dialog is dismissed before the length check, so it closes in both
                    // branches.
                    dialog.dismiss()
                    // The !! makes a missing etWrite view throw instead of silently doing nothing.
                    val title: EditText = findViewById(R.id.etWrite)!!
                    // Only messages longer than 10 characters are sent. A 10-character message
                    // goes to the error branch, while 11 characters builds the email.
                    if (title.text.length > 10) {
                        val mailContent: String = title.text.toString()

                        val recipients = listOf(PrefsHelper.preferences.getString("email", "example@example.com")).toTypedArray()
                        val appName = secondaryReceiver.getString(R.string.app_name)
                        // This starts from app_name and gets " v" plus versionName appended. If
                        // the package lookup throws, it stays as the bare name.
                        var appVersion = secondaryReceiver.getString(R.string.app_name)
                        try {
                            appVersion = appVersion + " v" +
                                    secondaryReceiver.packageManager.getPackageInfo(secondaryReceiver.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // The body has the greeting and a comma, then the message, a blank line,
                        // then manufacturer and product, the Android release and the app version,
                        // each on its own line.
                        val body = StringBuilder(secondaryReceiver.getString(R.string.mail_hello) + ", ").append("\n")
                                .append(mailContent).append("\n\n").append(Build.MANUFACTURER + ", " + Build.PRODUCT)
                                .append("\n").append("Android " + Build.VERSION.RELEASE).append("\n").append(appVersion)
                        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps.
                        // Recipients go in EXTRA_EMAIL as an array.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                        // For example, app name News with subject Bug gives "(News) Bug".
                        intent.putExtra(Intent.EXTRA_SUBJECT, "($appName) $subject")
                        intent.putExtra(Intent.EXTRA_TEXT, body.toString())
                        // Without a resolving activity nothing is started, which avoids
                        // ActivityNotFoundException when no email app exists.
                        if (intent.resolveActivity(secondaryReceiver.packageManager) != null) {
                            secondaryReceiver.startActivity(intent)
                        }
                    } else {
                        val errorTitle = secondaryReceiver.getString(R.string.mail_send_error_title)
                        val errorMessage = secondaryReceiver.getString(R.string.mail_report_report_error)
                        val okLabel = secondaryReceiver.getString(R.string.ok)
                        // The window background is replaced before show, and
                        // DialogHelper.applyStyle runs only after the dialog is shown.
                        val builder = co0(secondaryReceiver, ThemeHelper.dialogTheme())
                        builder.s(errorTitle)
                        builder.m(errorMessage)
                        builder.p(okLabel, CancelClickListener(5))
                        val errorDialog = builder.l()
                        errorDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        errorDialog.show()
                        DialogHelper.applyStyle(errorDialog)
                    }
                }
            }
            1 -> {
                (primaryReceiver as Ref.IntRef).run {

                    val activity: SettingsActivity = secondaryReceiver as SettingsActivity
                    val newSelection: ContentRefreshEvent = extra as ContentRefreshEvent
                    // element is the selected row index. An index outside the enum range throws
                    // here, before anything is saved.
                    val savedValue: RefreshFrequency = RefreshFrequency.values()[element]
                    // The interval is committed under refresh_frequency before the label text is
                    // built.
                    with(PrefsHelper.preferences.edit()) {
                        putLong("refresh_frequency", savedValue.interval)
                        commit()
                    }

                    // An index matching none of the cases below leaves the label set to this empty
                    // spanned text.
                    var updatedText = HtmlUtils.toSpanned("")

                    val labelFast = activity.getString(R.string.settings_maintenance_refresh_freq_fast)
                    val labelMedium = activity.getString(R.string.settings_maintenance_refresh_freq_medium)
                    val labelSlow = activity.getString(R.string.settings_maintenance_refresh_freq_slow)

                    // Each index logs its own event and fills settings_maintenance_refresh_title
                    // with the matching label. For example, element 1 logs
                    // Refresh-Frequency-Medium and shows the medium label.
                    when (element) {
                        0 -> {
                            DatabaseExecutor.logEvent("Refresh-Frequency-Fast")
                            val rawText = activity.getString(R.string.settings_maintenance_refresh_title, labelFast)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                        1 -> {
                            DatabaseExecutor.logEvent("Refresh-Frequency-Medium")
                            val rawText = activity.getString(R.string.settings_maintenance_refresh_title, labelMedium)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                        2 -> {
                            DatabaseExecutor.logEvent("Refresh-Frequency-Slow")
                            val rawText = activity.getString(R.string.settings_maintenance_refresh_title, labelSlow)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                    }
                    // newSelection is only used to reach this label view, and the dialog closes
                    // after the text is set.
                    newSelection.label.text = updatedText
                    dialog.dismiss()
                }
            }
            else -> {
                (primaryReceiver as Ref.IntRef).run {

                    val activity: SettingsActivity = secondaryReceiver as SettingsActivity
                    val deleteFrequency: ContentAgeEvent = extra as ContentAgeEvent
                    // As with the refresh frequency, an out-of-range index throws before the
                    // commit under content_age.
                    val savedValue: ContentAge = ContentAge.values()[element]
                    with(PrefsHelper.preferences.edit()) {
                        putLong("content_age", savedValue.maxAge)
                        commit()
                    }

                    // Indices outside 0 to 3 leave the label empty.
                    var updatedText = HtmlUtils.toSpanned("")

                    val label1 = activity.getString(R.string.settings_maintenance_content_age_2)
                    val label2 = activity.getString(R.string.settings_maintenance_content_age_3)
                    val label3 = activity.getString(R.string.settings_maintenance_content_age_5)
                    val label4 = activity.getString(R.string.settings_maintenance_content_age_7)

                    // Index 0 maps to content_age_2, 1 to _3, 2 to _5 and 3 to _7, each with a
                    // matching Delete-Frequency event. For example, element 2 logs
                    // Delete-Frequency-5-Days.
                    when (element) {
                        0 -> {
                            DatabaseExecutor.logEvent("Delete-Frequency-2-Days")
                            val rawText = activity.getString(R.string.settings_maintenance_content_age_title, label1)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                        1 -> {
                            DatabaseExecutor.logEvent("Delete-Frequency-3-Days")
                            val rawText = activity.getString(R.string.settings_maintenance_content_age_title, label2)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                        2 -> {
                            DatabaseExecutor.logEvent("Delete-Frequency-5-Days")
                            val rawText = activity.getString(R.string.settings_maintenance_content_age_title, label3)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                        3 -> {
                            DatabaseExecutor.logEvent("Delete-Frequency-7-Days")
                            val rawText = activity.getString(R.string.settings_maintenance_content_age_title, label4)
                            updatedText = HtmlUtils.toSpanned(rawText)
                        }
                    }
                    // deleteFrequency only supplies this label, and the dismiss follows the text
                    // update.
                    deleteFrequency.label.text = updatedText
                    dialog.dismiss()
                }
            }
        }
    }
}
