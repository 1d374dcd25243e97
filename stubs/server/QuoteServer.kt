/*
 * Stand-in for the quotes server, which can't be had here: a small working replacement on the JDK's
 * HttpServer, at a free port of 127.0.0.1. It serves the wallpapers of a JSON file three to a page,
 * and registers users, refusing an email that it already has.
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
            val page = form["page"]?.toIntOrNull() ?: 0
            when {
                form["api_token"].isNullOrEmpty() -> answer(401, "api_token is missing")
                page < 1 || page * 3 - 3 >= wallpapers.size() -> answer(404, "There is no page $page")
                else -> answer(200, "Page $page").apply {
                    add("data", JsonArray().apply { wallpapers.drop(page * 3 - 3).take(3).forEach(::add) })
                }
            }
        }
        serve("user/register.php") { form ->
            val email = form["email"].orEmpty()
            if (email in users) answer(409, "$email is already registered")
            else answer(200, "Registered").apply { users[email] = form; addProperty("user_id", users.size) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(code: Int, message: String) =
        JsonObject().apply { addProperty("status_code", code); addProperty("message", message) }

    /** Answers the form posts to path with handle's JSON, one exchange at a time. */
    private fun serve(path: String, handle: (Map<String, String>) -> JsonObject) =
        server.createContext("/suvichar/admin/public/api/$path") { exchange ->
            val body = synchronized(this) {
                handle(exchange.requestBody.reader().readText().split('&').associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                })
            }.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
}
