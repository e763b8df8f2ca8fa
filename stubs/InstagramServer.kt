// Stand-in for Instagram, which these machines can't reach: a small HTTP server on the JDK's com.sun.net.httpserver that
// serves the posts it finds in a folder. <folder>/<username>/<shortcode>.jpg is a picture post; a <shortcode>.mp4 beside
// it makes it a video post (the jpg is then its preview); an optional <shortcode>.txt is its caption, and an optional
// <folder>/<username>.jpg the owner's profile picture. GET /p/<shortcode>/?__a=1 answers the post in Instagram's JSON
// names, its media addresses pointing back at this server under /media/; an unknown shortcode gets 404.
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress

class InstagramServer(private val folder: File) {

    private var server: HttpServer? = null

    // Starts serving on the loopback port (0: any free port) and returns that port
    fun start(port: Int): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/p/") { answerPost(it) }
        server.createContext("/media/") { answerMedia(it) }
        server.start()
        this.server = server
        return server.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    private fun answerPost(exchange: HttpExchange) {
        val shortcode = exchange.requestURI.path.removePrefix("/p/").trimEnd('/')
        val picture = folder.listFiles()?.map { File(it, "$shortcode.jpg") }?.firstOrNull { it.isFile }
            ?: return send(exchange, 404, "text/plain", "Not Found".toByteArray())
        val username = picture.parentFile.name
        val media = "http://${exchange.requestHeaders.getFirst("Host")}/media"
        val video = File(picture.parentFile, "$shortcode.mp4")
        val caption = File(picture.parentFile, "$shortcode.txt")
        val post = mutableMapOf(
            "__typename" to if (video.isFile) "GraphVideo" else "GraphImage",
            "id" to mediaId(shortcode),
            "shortcode" to shortcode,
            "is_video" to video.isFile,
            "display_url" to "$media/$username/$shortcode.jpg",
            "display_resources" to listOf(mapOf("src" to "$media/$username/$shortcode.jpg")),
            "owner" to mapOf("username" to username, "profile_pic_url" to "$media/$username.jpg"),
            "edge_media_to_caption" to mapOf(
                "edges" to listOfNotNull(caption.takeIf { it.isFile }?.let { mapOf("node" to mapOf("text" to it.readText().trim())) })
            )
        )
        if (video.isFile) post["video_url"] = "$media/$username/$shortcode.mp4"
        val json = Gson().toJson(mapOf("graphql" to mapOf("shortcode_media" to post)))
        send(exchange, 200, "application/json", json.toByteArray())
    }

    private fun answerMedia(exchange: HttpExchange) {
        val file = File(folder, exchange.requestURI.path.removePrefix("/media/"))
        if (!file.isFile) return send(exchange, 404, "text/plain", "Not Found".toByteArray())
        send(exchange, 200, if (file.extension == "mp4") "video/mp4" else "image/jpeg", file.readBytes())
    }

    private fun send(exchange: HttpExchange, code: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
        exchange.close()
    }

    // A shortcode is the media id written in base 64 with this alphabet
    private fun mediaId(shortcode: String): String = shortcode.fold(BigInteger.ZERO) { id, c ->
        id.shiftLeft(6).add(BigInteger.valueOf(ALPHABET.indexOf(c).toLong()))
    }.toString()

    companion object {
        const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
    }
}

// Runs the stand-in alone: main <port> <folder>
fun main(args: Array<String>) {
    val port = InstagramServer(File(args[1])).start(args[0].toInt())
    println("Instagram stand-in serving ${args[1]} on http://localhost:$port/")
}
