/*
 * Shows a centered dialog where the user picks one organization from orgList and confirms it
 * through confirmListener. The adapter tracks the chosen row in curSelect, starting at 0, and each
 * row click moves the selection and redraws the list; confirming dismisses and passes the row at
 * curSelect. recipeMode only changes the confirm button's text. The view binding and adapter are
 * created lazily, and orgList and recipeMode are read in onCreate, so both must be set before the
 * dialog is created.
 */
package com.bridavo.doctor.ui.org.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodoctor.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.bridavo.doctor.bean.org.OrgInfoBean;
import com.bridavo.doctor.databinding.PopupRecipeChoiceOrgBinding;

import com.blankj.utilcode.util.ScreenUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class RecipeChoiceOrgPopupView extends CenterPopupView{
    /**
     * Binds to getPopupImplView(), so this must first be read once the popup's layout is inflated,
     * as onCreate does.
     */
    public Lazy<PopupRecipeChoiceOrgBinding> bindingDelegate = LazyKt.lazy(() -> PopupRecipeChoiceOrgBinding.bind(getPopupImplView()));
    public Lazy<RecipeChoiceOrgAdapter > adapterDelegate = LazyKt.lazy(() -> new RecipeChoiceOrgAdapter());
    public List<OrgInfoBean> orgList;
    public Function1<OrgInfoBean, Unit> confirmListener;
    public boolean recipeMode;

    protected RecipeChoiceOrgPopupView() {
        super(null);
    }

    public RecipeChoiceOrgPopupView(android.content.Context context) {
        super(context);
    }

    @Override
    public int getMaxHeight() {
        // The height cap is 70% of ScreenUtils.getAppScreenHeight(), truncated: 1000 gives 700.
        return (int) (ScreenUtils.getAppScreenHeight()*.7f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_recipe_choice_org;
    }

    private final PopupRecipeChoiceOrgBinding getViewBinding() {
        return  this.bindingDelegate.getValue();
    }

    private final RecipeChoiceOrgAdapter  getMChoiceOrgAdapter() {
        return this.adapterDelegate.getValue() ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getViewBinding().tvTitle.setText("选择服务机构");

        getViewBinding().tvCancel.setOnClickListener(v -> dismiss());

        getViewBinding().tvConfirm.setText(recipeMode?"在选中机构开方":"在选中机构交流");
        getViewBinding().tvConfirm.setOnClickListener(v -> {
            dismiss();
            // With no confirmListener, confirm only dismisses.
            if (confirmListener!=null){
                confirmListener.invoke(getMChoiceOrgAdapter().getData().get(getMChoiceOrgAdapter().getCurSelect()));
            }
        });

        RecyclerView rvContent = getViewBinding().rvContent;
        rvContent.setAdapter(getMChoiceOrgAdapter());
        rvContent.setLayoutManager(new LinearLayoutManager(rvContent.getContext()));
        getMChoiceOrgAdapter().setOnItemClickListener((adapter, view, position) -> {
            // Only records the selection; nothing is reported until confirm is pressed.
            getMChoiceOrgAdapter().setCurSelect(position);
        });

        // The list is handed to the adapter only here, so a later assignment to orgList is not
        // shown by this code.
        getMChoiceOrgAdapter().setNewData(orgList);
    }

    public final class RecipeChoiceOrgAdapter extends BaseQuickAdapter<OrgInfoBean, BaseViewHolder> {
        public int curSelect;

        protected RecipeChoiceOrgAdapter() {
            super(R.layout.item_recipe_choice_org);
        }

        public final int getCurSelect() {
            return curSelect;
        }

        public final void setCurSelect(int select) {
            curSelect = select;
            // Rebinds every row, so the previously selected row's indicator is cleared and the new
            // one is set.
            notifyDataSetChanged();
        }


        @Override
        public void convert(@NotNull BaseViewHolder viewHolder, @NotNull OrgInfoBean item) {
            ImageView ivChoiceStatus = viewHolder.getView(R.id.iv_choice_status);
            // The settled label's visibility depends on share being non-null and equal to 0; a
            // null share takes the false branch without unboxing.
            viewHolder.setGone(R.id.tv_is_settled,item.getShare()!=null&&item.getShare()==0);
            ivChoiceStatus.setSelected(viewHolder.getAdapterPosition()==curSelect);
            viewHolder.setText(R.id.tv_org_name,item.getOrganizationName());
        }
    }

}
