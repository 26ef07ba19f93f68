/*
 * Checks the bank-card and wallet view models against the test server, reading each LiveData
 * result through await and each error message through lastToast. The bank-card test records every
 * value of the loading LiveData while it lists, saves, makes a refused save and deletes twice. The
 * wallet test pages the bill flow, then replaces the session user so that the same wallet-info
 * call fails with a signature-error toast.
 */
package app.wallet.viewmodel

import app.UserSession
import app.main.core.model.PageResult
import com.bridavo.doctor.bean.mine.UserBean
import com.bridavo.doctor.bean.wallet.WalletCashInfoBean
import com.bridavo.doctor.http.ApiException
import com.bridavo.doctor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletViewModelTest : ServerTest() {
    @Test
    fun S4_bankCardsListSaveDelete() {
        val vm = BankInfoViewModel()
        val loading = mutableListOf<Boolean>()
        vm.loading.observeForever { loading.add(it) }
        // count() calls the server again each time, so each assertion sees the list as it is after
        // the step before it.
        fun count() = (await(vm.getBankInfoList()) as List<*>).size
        assertEquals(1, count())
        // The list fetch has recorded a single false, while the save below adds true and then
        // false.
        assertEquals(listOf(false), loading)
        await(vm.saveBankInfo(hashMapOf("bankName" to "工商银行", "cardNo" to "6222000000005678")))
        assertEquals(listOf(false, true, false), loading)
        assertEquals(2, count())
        // The request has no bankName, so it comes back as an ApiException, and the count below
        // stays at 2.
        assertTrue(await(vm.saveBankInfo(hashMapOf("cardNo" to "6222"))) is ApiException)
        assertEquals("请填写开户银行" to 2, lastToast() to count())
        await(vm.deleteBankInfo("1"))
        assertEquals(1, count())
        // The second delete of id "1" finds nothing to remove and only shows the not-found toast.
        await(vm.deleteBankInfo("1"))
        assertEquals("银行卡不存在", lastToast())
    }

    @Test
    fun S4_walletBillFlowAndCashAreSigned() {
        val vm = MyPointsViewModel()
        val page = await(vm.getWalletBillFlow(1)) as PageResult<*>
        assertEquals(3 to 3, page.list!!.size to page.total)
        assertTrue(await(vm.getWalletInfo()) is WalletCashInfoBean)
        // The session user is swapped for one built only from a userId and phone, and the next
        // wallet-info call then fails.
        UserSession.setUser(UserBean(userId = "U9", phone = "13800138000"))
        assertTrue(await(vm.getWalletInfo()) is ApiException)
        assertEquals("签名错误", lastToast())
    }
}
