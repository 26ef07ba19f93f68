/*
 * Loads and saves the doctor's electronic signature; saving sends the url, null included, under
 * electronicSignature.
 */
package app.support.common.data.cache.signature

import app.base.BaseViewModel
import app.base.doctorApi

class SignViewModel : BaseViewModel() {
    fun loadSignatureInfo() = request({ doctorApi().getElectronicSignature() })

    fun saveSignature(url: String?) = request({ doctorApi().setElectronicSignature(buildParams("electronicSignature" to url)) })
}
