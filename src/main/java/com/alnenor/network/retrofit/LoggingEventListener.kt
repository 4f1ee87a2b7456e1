/*
 * Prints one console line for each OkHttp call event it overrides, prefixed with the milliseconds
 * elapsed since this listener was constructed and, except for callStart, followed by the request
 * URL in brackets. OkHttp invokes these overrides as a call moves through DNS lookup, connecting,
 * TLS, connection acquisition, headers and completion. The class keeps no state other than its
 * start timestamp.
 */
package com.alnenor.network.retrofit

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class LoggingEventListener : EventListener() {
    /**
     * Captured once at construction, so every label measures from when the listener was created;
     * for example, an event 1,500,000,000 ns later prints ⏱ 1500ms.
     */
    private val startNanos = System.nanoTime()

    private fun elapsedLabel(): String {
        val elapsed = System.nanoTime() - startNanos
        // toMillis truncates, so 999,999 ns elapsed prints 0ms.
        val ms = TimeUnit.NANOSECONDS.toMillis(elapsed)
        return "⏱ ${ms}ms"
    }

    override fun callStart(call: Call) {
        println("${elapsedLabel()} ▶️ callStart: ${call.request().url}")
    }

    override fun callEnd(call: Call) {
        println("${elapsedLabel()} 🏁 callEnd   [${call.request().url}]")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Logs the exception's simple class name and its message; a null message is printed as
        // null by the string template.
        println("${elapsedLabel()} ❌ callFailed: ${ioe.javaClass.simpleName} - ${ioe.message}   [${call.request().url}]")
    }

    override fun dnsStart(call: Call, domainName: String) {
        println("${elapsedLabel()} 🌐 dnsStart: $domainName   [${call.request().url}]")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // joinToString uses its default comma-and-space separator, so all resolved addresses
        // appear on this single line.
        println("${elapsedLabel()} ✅ dnsEnd: ${inetAddressList.joinToString()}   [${call.request().url}]")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        println("${elapsedLabel()} 🚪 connectStart: ${inetSocketAddress.address}:${inetSocketAddress.port} via $proxy   [${call.request().url}]")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        // protocol is nullable here, so a missing value prints as protocol=null.
        println("${elapsedLabel()} ✅ connectEnd: protocol=${protocol}   [${call.request().url}]")
    }

    override fun secureConnectStart(call: Call) {
        println("${elapsedLabel()} 🔒 secureConnectStart   [${call.request().url}]")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        println("${elapsedLabel()} ✅ secureConnectEnd   [${call.request().url}]")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Logs the route's socket address, the endpoint the acquired connection reaches, whether
        // that connection is new or reused.
        println("${elapsedLabel()} 🔁 connectionAcquired: route=${connection.route().socketAddress}   [${call.request().url}]")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        println("${elapsedLabel()} 🔓 connectionReleased   [${call.request().url}]")
    }

    override fun requestHeadersStart(call: Call) {
        println("${elapsedLabel()} 📨 requestHeadersStart   [${call.request().url}]")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        println("${elapsedLabel()} ✅ requestHeadersEnd   [${call.request().url}]")
    }

    override fun responseHeadersStart(call: Call) {
        println("${elapsedLabel()} 📬 responseHeadersStart   [${call.request().url}]")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // Only the status code is taken from the response; the headers themselves are not printed.
        println("${elapsedLabel()} ✅ responseHeadersEnd: code=${response.code}   [${call.request().url}]")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
    }
}
