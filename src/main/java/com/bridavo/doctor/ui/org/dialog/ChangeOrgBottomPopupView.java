/*
 * Shows a bottom sheet listing organizations in a RecyclerView and hands the tapped one to
 * itemSelectListener before closing. The adapter is created lazily through adapterDelegate, so
 * setNewData and onCreate reach the same instance whichever runs first. Each row displays only the
 * organization name, and the sheet's height is capped at a share of the app screen height.
 */
package com.bridavo.doctor.ui.org.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.bridavo.doctor.bean.org.OrgInfoBean;

import com.blankj.utilcode.util.ScreenUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ChangeOrgBottomPopupView extends BottomPopupView{
    /**
     * Kotlin's lazy builds the adapter on the first getValue() call and returns that same instance
     * on every later call.
     */
    public Lazy<ChangeItemAdapter> adapterDelegate = LazyKt.lazy(() -> new ChangeItemAdapter());
    public Function1<OrgInfoBean, Unit>  itemSelectListener;

    protected ChangeOrgBottomPopupView() {
        super(null);
    }

    public ChangeOrgBottomPopupView(android.content.Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        // The height cap is 60% of ScreenUtils.getAppScreenHeight(), truncated to int: 1000 gives 600.
        return (int) (ScreenUtils.getAppScreenHeight()*.6f);
    }

    @Override
    public int getImplLayoutId() {
        return  R.layout.popup_view_bottom_recycler;
    }

    private final ChangeItemAdapter getMChangeItemAdapter() {
        return adapterDelegate.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The close icon only dismisses; itemSelectListener is not called on this path.
        findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());

        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
        rvContent.setAdapter(getMChangeItemAdapter());

        getMChangeItemAdapter().setOnItemClickListener((adapter, view, position) -> {
            OrgInfoBean orgInfoBean = getMChangeItemAdapter().getItem(position);
            // A null item is ignored: the listener is not called and dismiss() is not called.
            if (orgInfoBean!=null){
                // The listener runs before dismiss() and must be set before any item is clicked.
                itemSelectListener.invoke(orgInfoBean);
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's rows with orgList; because it goes through the lazy adapter, it can
     * be called before the sheet has been created.
     */
    public final void setNewData(List<OrgInfoBean> orgList){
        getMChangeItemAdapter().setNewData(orgList);
    }

    public final  class ChangeItemAdapter extends BaseQuickAdapter<OrgInfoBean, BaseViewHolder> {
        protected ChangeItemAdapter() {
            super(R.layout.popup_view_recycler_view_select_item);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull OrgInfoBean item) {
            helper.setText(R.id.tv_item,item.getOrganizationName());
        }
    }


}
