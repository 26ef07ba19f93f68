package com.bridavo.doctor.ui.mine.fragment

/** The tabs of the fast-recipe list; code is the list's status filter: a payStatus, or -1 for all. */
enum class FastRecipeStatus(val code: Int, val title: String) {
    ALL(-1, "全部"), UNPAID(0, "待支付"), PAID(1, "已支付"), REFUND(2, "已退款")
}
