package medicare.base

import app.base.BaseViewModel
import app.base.fetch
import com.bridavo.doctor.base.BaseResponse

object CoroutineRequests {
    /** The response when it succeeds, else null (onError returning true skips the toast). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend fun <T> request(
        owner: BaseViewModel,
        block: suspend () -> BaseResponse<T>,
        onError: (suspend (Any) -> Boolean)? = null
    ): BaseResponse<T>? = fetch(block, onError) as? BaseResponse<T>
}
