/*
 * Shows a drop-down popup with a partial shadow that lists organizations and passes the chosen one
 * to itemSelectListener before closing. The list adapter is built lazily via adapterDelegate, so
 * the data given to setNewData and the RecyclerView wired in onCreate share one adapter. Unlike
 * the bottom sheet variant, this code sets up no close control, so a row selection is the only
 * path shown here that calls dismiss().
 */
package com.bridavo.doctor.ui.org.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.bridavo.doctor.bean.org.OrgInfoBean;

import com.blankj.utilcode.util.ScreenUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class OrgChoiceDropDownPopupView extends PartShadowPopupView {
    /**
     * Created on first access and reused afterwards, so setNewData may run before onCreate without
     * losing the rows.
     */
    public Lazy<OrgChoiceAdapter> adapterDelegate = LazyKt.lazy(() -> new OrgChoiceAdapter());
    public Function1<OrgInfoBean, Unit> itemSelectListener;

    protected OrgChoiceDropDownPopupView() {
        super(null);
    }

    public OrgChoiceDropDownPopupView(android.content.Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_view_recycler_view;
    }

    @Override
    public int getMaxHeight() {
        // The height cap is 60% of ScreenUtils.getAppScreenHeight(), truncated: 1000 gives 600.
        return (int) (ScreenUtils.getAppScreenHeight()*0.6f);
    }

    /**
     * Forces the lazy adapter; every access in this class goes through here, so one instance is
     * used throughout.
     */
    private final OrgChoiceAdapter getMOrgChoiceAdapter() {
        return adapterDelegate.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
        rvContent.setAdapter(getMOrgChoiceAdapter());
        getMOrgChoiceAdapter().setOnItemClickListener((adapter, view, position) -> {
            OrgInfoBean item = getMOrgChoiceAdapter().getItem(position);
            // A null item is ignored; otherwise the listener, which must be set, runs before dismiss().
            if (item !=null){
                itemSelectListener.invoke(item);
                dismiss();
            }
        });
    }

    /**
     * Replaces the rows shown by the shared lazy adapter.
     */
    public final void setNewData(List<OrgInfoBean> list) {
        getMOrgChoiceAdapter().setNewData(list);
    }

    public final class OrgChoiceAdapter extends BaseQuickAdapter<OrgInfoBean, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder helper, OrgInfoBean bean) {
            // A null bean yields null text for tv_item rather than reading a field, so a null
            // entry in the list binds without being dereferenced.
            helper.setText(R.id.tv_item, bean!=null?bean.getOrganizationName():null);
        }

        protected OrgChoiceAdapter() {
            super(R.layout.popup_view_recycler_view_select_item);
        }
    }
}
