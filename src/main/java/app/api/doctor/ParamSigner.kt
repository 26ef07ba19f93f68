package app.api.doctor

import java.security.MessageDigest

object ParamSigner {
    /**
     * Adds "sign": the lower-case hex MD5 of the entries sorted by key as "k1=v1&k2=v2", followed
     * by "&key=" and the secret of the system property sodoctor.signSecret ("" when unset).
     */
    fun sign(params: HashMap<String, Any>) {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
            "&key=" + System.getProperty("sodoctor.signSecret", "")
        params["sign"] = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
