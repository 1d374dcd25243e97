/*
 * Stand-in for the quotes server: a small working one on 127.0.0.1. It serves the wallpapers of a
 * JSON file three to a page, and registers users, refusing an email that it already has.
 */
package suvichar.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class QuoteServer(file: File = File("stubs/server/wallpapers.json")) {
    private val wallpapers = JsonParser.parseString(file.readText()).asJsonArray
    private val users = HashMap<String, Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        serve("wallpaper/all.php") { form ->
            val from = ((form["page"]?.toIntOrNull() ?: 0) - 1) * 3
            when {
                form["api_token"].isNullOrEmpty() -> answer(401, "api_token is missing")
                from !in 0 until wallpapers.size() -> answer(404, "There is no page ${form["page"]}")
                else -> answer(200, "OK").apply { add("data", JsonArray().apply { wallpapers.drop(from).take(3).forEach(::add) }) }
            }
        }
        serve("user/register.php") { form ->
            val email = form["email"].orEmpty()
            if (users.putIfAbsent(email, form) != null) answer(409, "$email is already registered")
            else answer(200, "Registered").apply { addProperty("user_id", users.size) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(code: Int, message: String) =
        JsonObject().apply { addProperty("status_code", code); addProperty("message", message) }

    private fun serve(path: String, handle: (Map<String, String>) -> JsonObject) =
        server.createContext("/suvichar/admin/public/api/$path") { exchange ->
            val form = exchange.requestBody.reader().readText().split('&').associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val body = synchronized(this) { handle(form) }.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
}
