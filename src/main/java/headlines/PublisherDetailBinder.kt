package headlines

import android.widget.TextView
import androidx.cardview.widget.CardView
import app.AppContext
import ec.a_2
import ec.g_2
import ec.q_2
import ec.t_2
import fc.c_2
import ic.o_2
import kotlin.jvm.internal.Lambda
import model.Publisher
import nl.sentongo.angola.R
import util.HtmlUtils
import java.net.Proxy
import java.security.cert.X509Certificate
import java.util.Collections

/**
 * Runs one of several jobs chosen by kind: 0 fills the publisher detail card, and any other value
 * returns resolve(). owner, input and extra are cast for the chosen kind, so a mismatched kind
 * throws ClassCastException.
 */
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
                val certificates: List<Any?> = if (cleaner != null) {
                    // If the cleaner returns null, the unchanged input list is used instead.
                    cleaner.j(extra as String, input as List<Any?>) ?: input as List<Any?>
                } else {
                    input as List<Any?>
                }

                // Every element must be an X509Certificate, or this cast throws
                // ClassCastException.
                val result = certificates.map { cert -> cert as X509Certificate }
                return result
            }
            2 -> {
                val verifier = owner as g_2
                val list = input as q_2
                val key = extra as a_2
                val certificates = list.a()
                val host = key.a.e
                val trustedChain = verifier.b.j(host, certificates)

                return trustedChain
            }
            else -> {
                val proxy = input as Proxy?
                if (proxy != null) {
                    return Collections.singletonList(proxy)
                }

                val uri = (extra as t_2).h()
                // A URI without a host skips the selector. That case, and a null or empty
                // selection, all yield a single NO_PROXY.
                if (uri.host != null) {
                    val proxies = (owner as o_2).e.j.select(uri)

                    return if (proxies != null && !proxies.isEmpty()) {
                        c_2.v(proxies)
                    } else {
                        c_2.k(arrayOf<Proxy?>(Proxy.NO_PROXY))
                    }
                } else {
                    return c_2.k(arrayOf<Proxy?>(Proxy.NO_PROXY))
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
                // Each value is put into a string resource and parsed as HTML, so the resource
                // markup decides how it looks.
                website.text = HtmlUtils.fromHtml(
                    context.getString(
                        R.string.contact_support_publisher_website,
                        publisher.website
                    )
                )

                val email = v.findViewById<TextView>(R.id.tv_publisher_detail_email)
                email.text = HtmlUtils.fromHtml(
                    AppContext.getContext().getString(
                        R.string.contact_support_publisher_email,
                        publisher.email
                    )
                )

                val phone = v.findViewById<TextView>(R.id.tv_publisher_detail_phone)
                phone.text = HtmlUtils.fromHtml(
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
