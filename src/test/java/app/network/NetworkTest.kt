/*
 * Robolectric tests of the HTTP layer against a local com.sun HttpServer that returns whatever
 * envelope a test sets. listCards points the app at it through a system property, and stopFake
 * points the app back at ServerTest's server after each test. The tests cover the common headers,
 * lenient parsing, and how error codes log out, force an update or toast. They also check that
 * ResponseCallback delivers on the main thread, toasts a timeout and stops delivering once its
 * owner is destroyed.
 */
package app.network

import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import app.UserSession
import app.wallet.viewmodel.BankInfoViewModel
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.main.AppUpdateActivity
import com.bridavo.doctor.ui.main.MainActivity
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.POST
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

class NetworkTest : ServerTest() {
    // A test double for the envelopes the stand-in never gives: answers [answer] after [delay] ms.
    private var answer = ""
    private var delay = 0L
    /**
     * Headers of the latest request, kept for the header assertions.
     */
    private var headers: Headers? = null
    /**
     * Port 0 lets the OS pick a free port. The server starts when the test instance is built, so
     * each test method gets its own.
     */
    private val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            headers = ex.requestHeaders
            // The sleep delays the answer; 1000 ms is longer than the 300 ms call timeout used
            // later.
            Thread.sleep(delay)
            // Content length is the UTF-8 byte count, not the char count, since envelopes hold
            // Chinese text.
            val b = answer.toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        start()
    }
    /**
     * Ends in / because Retrofit requires a base URL that does.
     */
    private val fakeUrl = "http://127.0.0.1:${fake.address.port}/"
    private val app get() = RuntimeEnvironment.getApplication()

    interface Api { @POST("any") fun get(): Call<BaseResponse<String>> }

    @After
    fun stopFake() {
        fake.stop(0)
        // Undoes the redirect made by listCards, so the next test talks to ServerTest's server.
        System.setProperty("sodoctor.baseUrl", server.baseUrl)
    }

    private fun listCards(envelope: String): Any? {
        answer = envelope
        // Setting the property before the call is what points BankInfoViewModel at the fake
        // server.
        System.setProperty("sodoctor.baseUrl", fakeUrl)
        return await(BankInfoViewModel().getBankInfoList())
    }

    @Test
    fun S2_callCarriesCommonHeadersAndIsParsedLeniently() {
        // An org code with non-ASCII characters and a space, to check how the header encodes it.
        UserSession.setOrganizationCode("仁和 1")
        // extra is an unknown field and data is a single object, not a list; the call still yields
        // one card.
        val cards = listCards("""{"code":200,"msg":"ok","extra":1,"data":{"id":7,"bankName":"招商银行"}}""")
        assertEquals(1, (cards as List<*>).size)
        val h = headers!!
        // orgCode arrives form-encoded: the Chinese characters as %XX UTF-8 bytes and the space as
        // +.
        assertEquals(listOf(server.token, "%E4%BB%81%E5%92%8C+1", "android", "doctor", "1", "4.0.0"),
            listOf("token", "orgCode", "ctype", "utype", "vtype", "version").map { h.getFirst(it) })
        // 36 characters is the length of a hyphenated UUID.
        assertTrue(h.getFirst("dtype").isNotEmpty() && h.getFirst("requestId").length == 36)
    }

    @Test
    fun S2_errorCodesLogOutForceUpdateOrToast() {
        // Name of the next started activity, or null if none was started.
        fun launched() = shadowOf(app).nextStartedActivity?.component?.className
        UserSession.setToken("expired")
        await(BankInfoViewModel().getBankInfoList())
        val relaunch = shadowOf(app).nextStartedActivity
        // The expired token leads to the logout toast, a cleared token and a relaunch of
        // MainActivity.
        assertEquals(Triple("登录已失效，请重新登录", "", MainActivity::class.java.name), Triple(lastToast(), UserSession.getToken(), relaunch.component?.className))
        // the relaunched home screen asks nothing without a token: no second logout, toast or request
        val since = System.currentTimeMillis()
        // Starts MainActivity from the relaunch intent itself.
        Robolectric.buildActivity(MainActivity::class.java, relaunch).setup()
        settle()
        // Still one toast in total, no further activity start, and server.quiet over the elapsed
        // time shows no request reached the server.
        assertEquals(listOf(1, null, true), listOf(ShadowToast.shownToastCount(), launched(), server.quiet(System.currentTimeMillis() - since)))

        logIn()
        listCards("""{"code":1001,"msg":"x"}""")
        // Code 1001 toasts the other-device message and also relaunches MainActivity.
        assertEquals("您的账号已在其他设备登录" to MainActivity::class.java.name, lastToast() to launched())

        // The force-update start is read from this activity, so one must be running.
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Code 93851 with an update object opens AppUpdateActivity.
        listCards("""{"code":93851,"msg":"请升级","update":{}}""")
        assertEquals(AppUpdateActivity::class.java.name, nextStarted(a))
        // Other codes toast msg as it is.
        listCards("""{"code":500,"msg":"服务繁忙"}""")
        assertEquals("服务繁忙", lastToast())
        // With no active network, the empty answer ends in the network-off toast.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        listCards("")
        assertEquals("网络已断开,请检查网络设置", lastToast())
    }

    @Test
    fun S2_responseCallbackDeliversUntilOwnerDestroyedAndToastsTimeout() {
        // Callbacks on the main thread, as Retrofit gives them on Android.
        val api = Retrofit.Builder().baseUrl(fakeUrl).callbackExecutor(app.mainExecutor)
            .client(OkHttpClient.Builder().callTimeout(300, TimeUnit.MILLISECONDS).build())
            .addConverterFactory(JacksonConverterFactory.create(RequestHeaders.createObjectMapper())).build().create(Api::class.java)
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val got = mutableListOf<BaseResponse<String>?>()
        // A new callback per request, each bound to the owner's lifecycle.
        fun callback() = object : ResponseCallback<String>(owner.get().lifecycle) {
            override fun onSuccess(response: BaseResponse<String>?) { got.add(response) }
        }
        answer = """{"code":200,"data":"ok"}"""
        api.get().enqueue(callback())
        waitFor { got.isNotEmpty() }
        assertEquals("ok", got[0]!!.data)
        // The second call now outlasts the 300 ms timeout, so onSuccess receives null and the
        // timeout toast shows.
        delay = 1000
        api.get().enqueue(callback())
        waitFor { got.size == 2 }
        assertEquals(null to "网络请求超时,请稍后重试", got[1] to lastToast())

        delay = 0
        val late = callback()
        // The owner is destroyed before both calls. The callback made before destruction and the
        // one made after share that lifecycle, so neither delivers and got stays at 2.
        owner.destroy()
        api.get().enqueue(late)
        api.get().enqueue(callback())
        // Drains pending main-thread work, so any stray delivery would have landed before the
        // assertion.
        settle()
        assertEquals(2, got.size)
    }
}
