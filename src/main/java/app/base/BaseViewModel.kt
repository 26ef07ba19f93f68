package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.network.ResponseCallback
import com.bridavo.doctor.base.BaseResponse
import com.bridavo.doctor.http.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one call and gives the response when it succeeds. Otherwise gives the failure (an
 * ApiException or the thrown exception) after ResponseCallback's error policy; onError returning
 * true skips that policy's toast.
 */
suspend fun fetch(block: suspend () -> BaseResponse<*>, onError: (suspend (Any) -> Boolean)? = null): Any {
    val failure = try {
        val r = block()
        if (r.isSuccess()) return r
        ApiException(r.getErrorCode(), r.getErrorMsg(), r.data, r.getUpdate())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e
    }
    val handled = onError?.invoke(failure) == true
    withContext(Dispatchers.Main) {
        object : ResponseCallback<Any>(null) {
            override fun onSuccess(response: BaseResponse<Any>?) {}
            override fun handleCustomError(t: Throwable) = handled
        }.handleError(failure)
    }
    return failure
}

open class BaseViewModel : ViewModel() {
    /** True while a request started with showLoading runs. */
    val loading = MutableLiveData(false)

    /** Emits once: the data, the response when data is null, or the failure. */
    fun request(block: suspend () -> BaseResponse<*>, showLoading: Boolean = false): LiveData<Any> = liveData {
        if (showLoading) loading.value = true
        val r = fetch(block)
        if (showLoading) loading.value = false
        emit(if (r is BaseResponse<*>) r.data ?: r else r)
    }

    /** Sends at once in viewModelScope; result gets the response, or null on failure. */
    @Suppress("UNCHECKED_CAST")
    fun <T> send(block: suspend () -> BaseResponse<T>, result: (BaseResponse<T>?) -> Unit = {}) {
        viewModelScope.launch { result(fetch(block) as? BaseResponse<T>) }
    }

    /** Null values are left out. */
    fun buildParams(vararg pairs: Pair<String, Any?>): HashMap<String, Any> =
        HashMap<String, Any>().apply { pairs.forEach { (k, v) -> if (v != null) put(k, v) } }

    fun buildParams(map: Map<String, Any?>) = buildParams(*map.toList().toTypedArray())
}
