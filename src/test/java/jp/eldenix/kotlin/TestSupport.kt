package jp.eldenix.kotlin

import android.os.Looper
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.Socket as TcpSocket
import jp.eldenix.kotlin.data.model.PhoneNumber
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in (stubs/server) once per test JVM, on port 3000 of the address where
 * the hosts file sends api.example, and keeps its log so tests can read the SMS codes it "sends".
 */
object TestServer {
    private val host = File(System.getProperty("jdk.net.hosts.file")).readLines()
            .first { it.contains("api.example") }.trim().split(Regex("\\s+"))[0]
    private val log = File("target/server.log")
    private val http = OkHttpClient()
    private val json = MediaType.parse("application/json")

    init {
        check(!listening()) { "port 3000 is taken" }
        val process = ProcessBuilder("node", "server.js").directory(File("stubs/server"))
                .apply { environment()["HOST"] = host }
                .redirectErrorStream(true).redirectOutput(log.absoluteFile).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        waitFor(15000) { listening() || !process.isAlive }
        check(process.isAlive) { log.readText() }
    }

    private fun listening() = runCatching { TcpSocket(host, 3000).close() }.isSuccess

    fun codeFor(phone: String): String =
            log.readLines().last { it.startsWith("SMS to $phone:") }.substringAfterLast("code ").trim()

    fun call(method: String, path: String, body: String? = null, auth: String? = null): JSONObject {
        val builder = Request.Builder().url("https://api.example:3000$path")
                .method(method, body?.let { RequestBody.create(json, it) })
        auth?.let { builder.header("Authorization", it) }
        http.newCall(builder.build()).execute().use { return JSONObject(it.body()!!.string()) }
    }

    /** Signs a phone up through the API as another device would and returns its PhoneNumber JSON. */
    fun signUp(phone: String): JSONObject {
        call("POST", "/api/request", """{"phone":"$phone","client_secret":"dev-client-secret"}""")
        return call("POST", "/api/verify", """{"phone":"$phone","client_secret":"dev-client-secret",
            "sms_message":"${codeFor(phone)}","country_code":"81","device_token":"t"}""")
    }

    /** Signs up a phone and stores it in the app's prefs, as verification does. */
    fun signUpInApp(phone: String): JSONObject {
        val user = signUp(phone)
        val app = RuntimeEnvironment.getApplication() as App
        val adapter = jp.eldenix.kotlin.data.di.DataModule.provideMoshi().adapter(PhoneNumber::class.java)
        adapter.fromJson(user.toString())!!.saveToPrefs(app, app.getSharedPreferences(app.getString(R.string.prefs_name), 0))
        return user
    }

    /** A second device's socket, joined under its phone. */
    fun socketOf(phone: String): Socket =
            IO.socket("https://api.example:3000").apply { on(Socket.EVENT_CONNECT) { emit("join", phone) }; connect() }
}

/** Runs the main looper until the condition holds, as the app's Rx and socket callbacks post there. */
fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
    var waited = 0L
    while (!condition()) {
        check(waited < timeoutMs) { "timed out waiting" }
        waited += 20
        if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
