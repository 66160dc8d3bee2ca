// A stand-in for the app's Supabase server (file storage and the functions that create and verify a
// payment) and for the payment gateway's page, because neither can be had here: a small HTTP server
// on 127.0.0.1, its port set by -Dstubs.port (default 54321), holding files and payments in memory.
// The gateway is billing, so its page only shows the invoice and a link to the completion URL, and
// verification answers unpaid (trx_status "Failed") for every invoice that test code has not put in
// paidInvoices. Nothing here marks a payment paid.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Answers storage uploads, downloads and deletes, plus payment creation, the gateway page and
 * verification, from in-memory maps. Each request is routed by path and method through handle,
 * which turns any thrown exception into a 400 JSON reply. Stopping drops the server but keeps the
 * stored objects and payments.
 */
object SupabaseServer {
    private const val STORAGE = "/storage/v1/object/"
    private val port: Int = Integer.getInteger("stubs.port", 54321)
    private var server: HttpServer? = null

    /** "bucket/path" -> (content type, bytes) */
    private val objects = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /** invoice number -> (amount, transaction id the gateway gave it) */
    private val payments = ConcurrentHashMap<String, Pair<String, String>>()

    /** The invoices that were paid: only test code puts any here. */
    internal val paidInvoices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    val url get() = "http://127.0.0.1:${server?.address?.port ?: port}"

    /** Starts the server once; returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } catch (e: Exception) {
                    exchange.json(400, JSONObject().put("message", e.toString()))
                } finally {
                    exchange.close()
                }
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        val query = ex.requestURI.rawQuery.orEmpty().split('&').map { it.split('=', limit = 2) }
            .filter { it.size == 2 }.associate { (k, v) -> URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8") }
        when {
            // Stored objects are served under public/ whatever their bucket, unlike Supabase
            // Storage, which serves only objects in buckets marked public.
            path.startsWith(STORAGE + "public/") && (method == "GET" || method == "HEAD") ->
                objects[path.removePrefix(STORAGE + "public/")]?.let { (type, bytes) -> ex.reply(200, bytes, type) }
                    ?: ex.json(404, JSONObject().put("statusCode", "404").put("error", "not_found").put("message", "Object not found"))

            path == "/pay" && method == "GET" -> {
                val invoice = query["invoice_number"].orEmpty()
                val (amount, trxId) = payments[invoice] ?: return ex.page(404, "<h1>Unknown invoice</h1>")
                val done = "$url/payment/success?invoice_number=${URLEncoder.encode(invoice, "UTF-8")}&trx_id=$trxId"
                ex.page(200, "<h1>Payment</h1><p>Invoice ${esc(invoice)}</p><p>Amount ${esc(amount)}</p><a id=\"pay\" href=\"$done\">Pay</a>")
            }

            path == "/payment/success" && method == "GET" ->
                ex.page(200, "<h1>Payment submitted</h1><p>Invoice ${esc(query["invoice_number"].orEmpty())}</p>")

            // Any non-empty apikey header is accepted here, while Supabase rejects a key that does
            // not belong to the project.
            ex.requestHeaders.getFirst("apikey").isNullOrEmpty() ->
                ex.json(401, JSONObject().put("message", "No API key found in request"))

            path.startsWith(STORAGE) && method == "POST" -> {
                val key = path.removePrefix(STORAGE)
                val type = ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                // The x-upsert header is ignored, so re-uploading a path always gives 409, whereas
                // Supabase Storage overwrites the object when x-upsert is true.
                if (objects.putIfAbsent(key, type to ex.requestBody.readBytes()) == null) ex.json(200, JSONObject().put("Key", key))
                else ex.json(409, JSONObject().put("statusCode", "409").put("error", "Duplicate").put("message", "The resource already exists"))
            }

            path.startsWith(STORAGE) && method == "DELETE" ->
                if (objects.remove(path.removePrefix(STORAGE)) != null) ex.json(200, JSONObject().put("message", "Successfully deleted"))
                else ex.json(404, JSONObject().put("statusCode", "404").put("error", "not_found").put("message", "Object not found"))

            path == "/functions/v1/create-payment" && method == "POST" -> {
                val body = JSONObject(String(ex.requestBody.readBytes()))
                val invoice = body.optString("invoice_number")
                val amount = body.optString("payment_amount")
                if (invoice.isEmpty() || amount.isEmpty()) {
                    return ex.json(400, JSONObject().put("status_code", "400").put("status", "failed").put("message", "invoice_number and payment_amount are required"))
                }
                payments[invoice] = amount to "TRX" + UUID.randomUUID().toString().replace("-", "").take(12).uppercase()
                ex.json(200, JSONObject().put("status_code", "200").put("status", "success").put("message", "Payment created")
                    .put("invoice_number", invoice).put("payment_url", "$url/pay?invoice_number=${URLEncoder.encode(invoice, "UTF-8")}"))
            }

            path == "/functions/v1/verify-payment" && method == "POST" -> {
                val body = JSONObject(String(ex.requestBody.readBytes()))
                val invoice = body.optString("invoice_number")
                val trxId = body.optString("trxId")
                val payment = payments[invoice]
                val paid = payment != null && payment.second == trxId && invoice in paidInvoices
                ex.json(200, JSONObject().put("status", if (paid) "success" else "failed").put("trx_status", if (paid) "Success" else "Failed")
                    .put("invoice_number", invoice).put("transaction_id", trxId).put("payment_amount", payment?.first.orEmpty())
                    .put("payment_method", if (paid) "stand-in" else ""))
            }

            else -> ex.json(404, JSONObject().put("message", "Not found"))
        }
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun HttpExchange.page(code: Int, body: String) =
        reply(code, "<!DOCTYPE html><html><body>$body</body></html>".toByteArray(), "text/html; charset=utf-8")

    private fun HttpExchange.json(code: Int, body: JSONObject) = reply(code, body.toString().toByteArray(), "application/json")

    private fun HttpExchange.reply(code: Int, body: ByteArray, type: String) {
        responseHeaders.set("Content-Type", type)
        val head = requestMethod == "HEAD" || body.isEmpty()
        sendResponseHeaders(code, if (head) -1 else body.size.toLong())
        if (!head) responseBody.write(body)
    }
}
