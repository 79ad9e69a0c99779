/*
 * Packs an owner, an input and an extra value with a kind code into a no-argument function that
 * branches on kind. Kind 0 fills a publisher card's website, email and phone TextViews from a
 * Publisher; every other kind returns the list built by resolve. In resolve, kind 1 cleans a
 * certificate list, kind 2 cleans a Handshake's peer certificates against an Address host, and any
 * other kind picks proxies for a URL. The fields must hold the types the chosen kind casts them
 * to.
 */
package headlines

import android.widget.TextView
import androidx.cardview.widget.CardView
import app.AppContext
import ec.g_2
import okhttp3.Address
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import kotlin.jvm.internal.Lambda
import model.Publisher
import nl.sentongo.angola.R
import text.HtmlUtils
import java.security.cert.Certificate
import java.net.Proxy
import java.security.cert.X509Certificate
import java.util.Collections

class PublisherDetailBinder(
    @JvmField val owner: Any,
    @JvmField val input: Any?,
    @JvmField val extra: Any,
    @JvmField val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    fun resolve(): List<*> {
        when (kind) {
            1 -> {
                val g = owner as g_2
                val cleaner = g.b
                // When g.b is null, or its clean returns null, the input list is used unchanged.
                val certificates: List<Any?> = if (cleaner != null) {
                    cleaner.clean(input as List<Certificate>, extra as String) ?: input as List<Any?>
                } else {
                    input as List<Any?>
                }

                // Each entry is cast to X509Certificate, so an entry of any other type throws
                // ClassCastException.
                val result = certificates.map { cert -> cert as X509Certificate }
                return result
            }
            2 -> {
                val verifier = owner as g_2
                val list = input as Handshake
                val key = extra as Address
                val certificates = list.peerCertificates
                val host = key.url.host
                val trustedChain = verifier.b.clean(certificates, host)

                return trustedChain
            }
            else -> {
                val proxy = input as Proxy?
                if (proxy != null) {
                    return Collections.singletonList(proxy)
                }

                val uri = (extra as HttpUrl).toUri()
                // A URI without a host skips the selector and yields NO_PROXY alone.
                if (uri.host != null) {
                    val proxies = (owner as Address).proxySelector.select(uri)

                    // For example, a selector returning null or an empty list gives a single
                    // NO_PROXY, so this branch never returns an empty list.
                    return if (proxies != null && !proxies.isEmpty()) {
                        proxies.toImmutableList()
                    } else {
                        immutableListOf<Proxy?>(Proxy.NO_PROXY)
                    }
                } else {
                    return immutableListOf<Proxy?>(Proxy.NO_PROXY)
                }
            }
        }
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val v = owner as CardView
                val website = v.findViewById<TextView>(R.id.tv_publisher_detail_website)
                val context = AppContext.getContext()
                val publisher = extra as Publisher
                // Each value is formatted into a string resource and parsed as HTML; the safe call
                // skips any TextView missing from the card.
                website?.text = HtmlUtils.fromHtml(
                    context.getString(
                        R.string.contact_support_publisher_website,
                        publisher.website
                    )
                )

                val email = v.findViewById<TextView>(R.id.tv_publisher_detail_email)
                email?.text = HtmlUtils.fromHtml(
                    AppContext.getContext().getString(
                        R.string.contact_support_publisher_email,
                        publisher.email
                    )
                )

                val phone = v.findViewById<TextView>(R.id.tv_publisher_detail_phone)
                phone?.text = HtmlUtils.fromHtml(
                    AppContext.getContext().getString(
                        R.string.contact_support_publisher_phone,
                        publisher.phone
                    )
                )
                return Unit
            }
            else -> return resolve()
        }
    }
}
