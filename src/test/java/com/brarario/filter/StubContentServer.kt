/*
 * Starts one local HTTP server per JVM on the first call and returns its base URL; later calls
 * return the same URL. @Synchronized keeps two threads from starting two servers. Each request
 * path is decoded and resolved under the root, and anything that is not a file there gets 404.
 */
package com.brarario.filter

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The content server for tests and the start: serves the static tree in stubs/content on
 * 127.0.0.1 (a free port) and points the app's two content hosts (the `content.assets` and
 * `content.filters` settings) at it.
 */
object StubContentServer {
    private var url: String? = null

    @Synchronized
    fun start(): String = url ?: run {
        val root = File("stubs/content").canonicalFile
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val file = File(root, URLDecoder.decode(exchange.requestURI.rawPath, "UTF-8")).canonicalFile
            // Only regular files whose canonical path begins with the root's path are served; a
            // directory or missing file gets 404 with no body, which is what -1 means.
            if (file.isFile && file.path.startsWith(root.path)) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
        "http://127.0.0.1:${server.address.port}/".also {
            System.setProperty("content.assets", it)
            System.setProperty("content.filters", it)
            url = it
        }
    }
}
