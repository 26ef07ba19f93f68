package app.shared.core.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** Refresh-layout and empty-view helpers of the list pages. */
object ViewExt {
    /** block(true) on pull-to-refresh, block(false) on load-more. */
    fun onRefreshLoadMore(layout: SmartRefreshLayout, block: (isRefresh: Boolean) -> Unit) {
        layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = block(true)
            override fun onLoadMore(refreshLayout: RefreshLayout) = block(false)
        })
    }

    fun finishRefresh(layout: SmartRefreshLayout) {
        layout.finishRefresh()
        layout.finishLoadMore()
    }

    /** Gives the adapter the empty layout, hidden until the caller sets isUseEmpty(true). */
    fun bindEmptyView(adapter: BaseQuickAdapter<*, *>, recyclerView: RecyclerView) {
        adapter.setEmptyView(R.layout.layout_empty, recyclerView)
        adapter.isUseEmpty(false)
    }
}
