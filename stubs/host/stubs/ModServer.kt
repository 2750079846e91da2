// Stand-in for the mods server, which can't be had: an HTTP server on 127.0.0.1 that answers from
// stubs/data (mods.json and the files that it names) and from the request.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress

/** [target]: where the traffic check redirects; the start takes it from -Dtarget. */
class ModServer(val target: String = System.getProperty("target", "https://www.google.com/")) {
    val data = File("stubs/data")
    val mods = JsonParser().parse(File(data, "mods.json").readText()).asJsonArray.map { it.asJsonObject }
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it, it.requestURI.path) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, path: String) {
        when {
            path == "/B8BGZT" -> {
                exchange.responseHeaders.add("Location", target)
                exchange.sendResponseHeaders(302, -1)
            }
            // A page of titles, ordered by the field that sort names
            path == "/modsForge" -> {
                val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
                val rows = JsonArray()
                mods.sortedBy { it[query["sort"]]?.asString }.drop((query["page"]!!.toInt() - 1) * PAGE).take(PAGE)
                    .forEach { rows.add(JsonObject().apply { add("title", it["title"]) }) }
                send(exchange, rows.toString().toByteArray())
            }
            // The posted mod's whole page, with its images and files at this server
            path == "/pageForge" -> {
                val title = JsonParser().parse(InputStreamReader(exchange.requestBody)).asJsonObject["title"]
                val mod = mods.firstOrNull { it["title"] == title }?.deepCopy() ?: return send(exchange, null)
                mod["images"]?.let { images -> mod.add("images", JsonArray().apply { images.asJsonArray.forEach { add(url + it.asString) } }) }
                mod["downloads"]?.asJsonArray?.forEach { it.asJsonObject.addProperty("url", url + it.asJsonObject["url"].asString) }
                send(exchange, mod.toString().toByteArray())
            }
            else -> send(exchange, File(data, path).takeIf { it.isFile && ".." !in path }?.readBytes())
        }
    }

    /** Answers [body] with its length, or 404 for none. */
    private fun send(exchange: HttpExchange, body: ByteArray?) {
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    companion object {
        const val PAGE = 8
    }
}
