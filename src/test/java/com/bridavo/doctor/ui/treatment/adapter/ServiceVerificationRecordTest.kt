/*
 * Opens the service order detail for order 801 and checks the rows of its write-off records list.
 * It first checks the row the server returns, then replaces the adapter data directly to check how
 * several products and attachments are shown.
 */
package com.bridavo.doctor.ui.treatment.adapter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean.WriteOffImg
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean.WriteOffProduct
import com.bridavo.doctor.bean.treatment.TreatmentVerifyRecordDetailBean.WriteOffRecordDTO
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.treatment.ServiceOrderDetailActivity
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A tall screen lets the test list lay out the rows that are read as children.
 */
@Config(qualifiers = "h800dp")
class ServiceVerificationRecordTest : ServerTest() {
    @Test
    fun C4_writeOffRecordRows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailActivity::class.java).putExtra("orderId", 801L)
        val a = Robolectric.buildActivity(ServiceOrderDetailActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv_records)
        waitFor { rv.childCount > 0 }
        fun texts(id: Int) = rowTexts(rv, id)
        // The single server row shows time, staff, the service line (date, name and count, spaced
        // apart) and the remark.
        assertEquals(listOf("2024-06-03 10:00:00", "赵护士", "2024-12-31  针灸   1次", "首次治疗"),
            listOf(R.id.tv_verify_time, R.id.tv_verify_personnel, R.id.tv_verify_service, R.id.tv_verify_remark).map { texts(it).single() })

        (rv.adapter as AdapterServiceVerificationRecord).setNewData(mutableListOf(
            WriteOffRecordDTO("t1", "甲", listOf(WriteOffProduct("2025-01-31 23:59:59", "推拿", "2次"), WriteOffProduct(null, "拔罐", "1次"))),
            WriteOffRecordDTO("t2", "乙", emptyList(), "复诊", listOf(WriteOffImg("a"), WriteOffImg("b")))))
        settle()
        // The date keeps only its day part ("2025-01-31"); a product with a null date is indented
        // by seven spaces on its own line, and a record with no products gives empty text.
        assertEquals(listOf("2025-01-31  推拿   2次\n       拔罐   1次", ""), texts(R.id.tv_verify_service))
        // The attachment list has no adapter for a record without pictures, and two items for a
        // record with two pictures.
        assertEquals(listOf(null, 2), (0..1).map { rv.getChildAt(it).findViewById<RecyclerView>(R.id.rv_verify_attachment).adapter?.itemCount })
    }
}
