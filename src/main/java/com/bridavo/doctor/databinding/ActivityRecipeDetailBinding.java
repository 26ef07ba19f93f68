/*
 * Binds the views of the recipe detail layout into one object of typed, final references, so
 * callers reach each view without doing their own lookups. Callers either inflate the layout
 * through one of the inflate methods, which always end in bind, or hand an already inflated root
 * straight to bind. bind looks up every required id under the root and throws at the first one it
 * cannot find. Otherwise it passes all the views to the private constructor, so a returned
 * instance never holds a null field. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * Instances come only from bind, because the constructor is private; apart from the view
 * references the object holds no state.
 */
public final class ActivityRecipeDetailBinding implements ViewBinding {
    /**
     * The top view is kept private and reached through getRoot, as the ViewBinding interface
     * requires.
     */
    private final LinearLayout rootView;

    /**
     * Each public field points at the view found under its matching id inside rootView, and none
     * can be null because bind throws before construction when any lookup fails.
     */
    public final FrameLayout flInvoke;

    public final ImageView ivCheckDoctor;

    public final ImageView ivImgSign;

    public final ImageView ivPresTypeImg;

    public final ImageView ivReviewDoctor;

    public final ImageView ivSignName;

    public final LinearLayout llContent;

    public final LinearLayout llSign;

    public final RelativeLayout rlRecipeTitle;

    public final TitleBarView titleBarView;

    public final TextView tvDept;

    public final TextView tvDiagnosis;

    public final TextView tvPatientAge;

    public final TextView tvPatientGender;

    public final TextView tvPatientName;

    public final TextView tvPatientPhone;

    public final TextView tvPlatformHint;

    public final TextView tvRecipeNo;

    public final TextView tvSettlementMethod;

    public final TextView tvTitleRecipe;

    public final TextView tvTitleRecipeName;

    public final TextView tvTotalPrice;

    public final TextView tvWriteRecipeTime;

    public final View vContentDivider;

    public final View vRpDivider;

    /**
     * Both stubs are held as they were found at bind time. ViewStub.inflate removes a stub from
     * its parent, so after that these fields still refer to the detached stub objects, and calling
     * inflate on the same stub a second time throws.
     */
    public final ViewStub vsXi;

    public final ViewStub vsZhong;

    /**
     * The arguments are in the same order as the fields, and bind has already checked each one
     * against null.
     */
    private ActivityRecipeDetailBinding(LinearLayout rootView, FrameLayout flInvoke,
            ImageView ivCheckDoctor, ImageView ivImgSign, ImageView ivPresTypeImg,
            ImageView ivReviewDoctor, ImageView ivSignName, LinearLayout llContent,
            LinearLayout llSign, RelativeLayout rlRecipeTitle, TitleBarView titleBarView,
            TextView tvDept, TextView tvDiagnosis, TextView tvPatientAge, TextView tvPatientGender,
            TextView tvPatientName, TextView tvPatientPhone, TextView tvPlatformHint,
            TextView tvRecipeNo, TextView tvSettlementMethod, TextView tvTitleRecipe,
            TextView tvTitleRecipeName, TextView tvTotalPrice, TextView tvWriteRecipeTime,
            View vContentDivider, View vRpDivider, ViewStub vsXi, ViewStub vsZhong) {
        this.rootView = rootView;
        this.flInvoke = flInvoke;
        this.ivCheckDoctor = ivCheckDoctor;
        this.ivImgSign = ivImgSign;
        this.ivPresTypeImg = ivPresTypeImg;
        this.ivReviewDoctor = ivReviewDoctor;
        this.ivSignName = ivSignName;
        this.llContent = llContent;
        this.llSign = llSign;
        this.rlRecipeTitle = rlRecipeTitle;
        this.titleBarView = titleBarView;
        this.tvDept = tvDept;
        this.tvDiagnosis = tvDiagnosis;
        this.tvPatientAge = tvPatientAge;
        this.tvPatientGender = tvPatientGender;
        this.tvPatientName = tvPatientName;
        this.tvPatientPhone = tvPatientPhone;
        this.tvPlatformHint = tvPlatformHint;
        this.tvRecipeNo = tvRecipeNo;
        this.tvSettlementMethod = tvSettlementMethod;
        this.tvTitleRecipe = tvTitleRecipe;
        this.tvTitleRecipeName = tvTitleRecipeName;
        this.tvTotalPrice = tvTotalPrice;
        this.tvWriteRecipeTime = tvWriteRecipeTime;
        this.vContentDivider = vContentDivider;
        this.vRpDivider = vRpDivider;
        this.vsXi = vsXi;
        this.vsZhong = vsZhong;
    }

    /**
     * Returns the LinearLayout that bind received, which is the outermost view of the inflated
     * layout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller has to place it.
     */
    public static ActivityRecipeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws a
     * NullPointerException.
     */
    public static ActivityRecipeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build the root's layout
        // params from the parent but still return the layout's own top view. bind needs that view,
        // because it casts it to LinearLayout.
        View root = inflater.inflate(R.layout.activity_recipe_detail, parent, false);
        // Attaching by hand after inflation keeps the returned view as the layout's top view;
        // passing true to inflate would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the top view of this layout. A root of another class fails the LinearLayout
     * cast with a ClassCastException, and a view found under an id with an unexpected class fails
     * its own cast the same way.
     */
    public static ActivityRecipeDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if ll_sign is absent, the block exits with id equal to R.id.ll_sign and
        // every later lookup is skipped.
        missingId: {
            // Lookups run in field order, so when several views are missing, only the earliest one
            // in this sequence is reported.
            id = R.id.fl_invoke;
            FrameLayout flInvoke = (FrameLayout) rootView.findViewById(id);
            if (flInvoke == null) {
                break missingId;
            }

            id = R.id.iv_check_doctor;
            ImageView ivCheckDoctor = (ImageView) rootView.findViewById(id);
            if (ivCheckDoctor == null) {
                break missingId;
            }

            id = R.id.iv_img_sign;
            ImageView ivImgSign = (ImageView) rootView.findViewById(id);
            if (ivImgSign == null) {
                break missingId;
            }

            id = R.id.iv_pres_type_img;
            ImageView ivPresTypeImg = (ImageView) rootView.findViewById(id);
            if (ivPresTypeImg == null) {
                break missingId;
            }

            id = R.id.iv_review_doctor;
            ImageView ivReviewDoctor = (ImageView) rootView.findViewById(id);
            if (ivReviewDoctor == null) {
                break missingId;
            }

            id = R.id.iv_sign_name;
            ImageView ivSignName = (ImageView) rootView.findViewById(id);
            if (ivSignName == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_sign;
            LinearLayout llSign = (LinearLayout) rootView.findViewById(id);
            if (llSign == null) {
                break missingId;
            }

            id = R.id.rl_recipe_title;
            RelativeLayout rlRecipeTitle = (RelativeLayout) rootView.findViewById(id);
            if (rlRecipeTitle == null) {
                break missingId;
            }

            // The cast to TitleBarView succeeds only if the layout declares that class, or a
            // subclass of it, under this id.
            id = R.id.title_bar_view;
            TitleBarView titleBarView = (TitleBarView) rootView.findViewById(id);
            if (titleBarView == null) {
                break missingId;
            }

            id = R.id.tv_dept;
            TextView tvDept = (TextView) rootView.findViewById(id);
            if (tvDept == null) {
                break missingId;
            }

            id = R.id.tv_diagnosis;
            TextView tvDiagnosis = (TextView) rootView.findViewById(id);
            if (tvDiagnosis == null) {
                break missingId;
            }

            id = R.id.tv_patient_age;
            TextView tvPatientAge = (TextView) rootView.findViewById(id);
            if (tvPatientAge == null) {
                break missingId;
            }

            id = R.id.tv_patient_gender;
            TextView tvPatientGender = (TextView) rootView.findViewById(id);
            if (tvPatientGender == null) {
                break missingId;
            }

            id = R.id.tv_patient_name;
            TextView tvPatientName = (TextView) rootView.findViewById(id);
            if (tvPatientName == null) {
                break missingId;
            }

            id = R.id.tv_patient_phone;
            TextView tvPatientPhone = (TextView) rootView.findViewById(id);
            if (tvPatientPhone == null) {
                break missingId;
            }

            id = R.id.tv_platform_hint;
            TextView tvPlatformHint = (TextView) rootView.findViewById(id);
            if (tvPlatformHint == null) {
                break missingId;
            }

            id = R.id.tv_recipe_no;
            TextView tvRecipeNo = (TextView) rootView.findViewById(id);
            if (tvRecipeNo == null) {
                break missingId;
            }

            id = R.id.tv_settlement_method;
            TextView tvSettlementMethod = (TextView) rootView.findViewById(id);
            if (tvSettlementMethod == null) {
                break missingId;
            }

            id = R.id.tv_title_recipe;
            TextView tvTitleRecipe = (TextView) rootView.findViewById(id);
            if (tvTitleRecipe == null) {
                break missingId;
            }

            id = R.id.tv_title_recipe_name;
            TextView tvTitleRecipeName = (TextView) rootView.findViewById(id);
            if (tvTitleRecipeName == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = (TextView) rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_write_recipe_time;
            TextView tvWriteRecipeTime = (TextView) rootView.findViewById(id);
            if (tvWriteRecipeTime == null) {
                break missingId;
            }

            // Both dividers are fetched as plain View with no cast, so any view class under these
            // ids is accepted.
            id = R.id.v_content_divider;
            View vContentDivider = rootView.findViewById(id);
            if (vContentDivider == null) {
                break missingId;
            }

            id = R.id.v_rp_divider;
            View vRpDivider = rootView.findViewById(id);
            if (vRpDivider == null) {
                break missingId;
            }

            // A stub can be found only while it is still in the hierarchy. Once inflated, it is
            // removed from its parent, so calling bind on this root after inflating a stub fails
            // here unless the inflated view reuses the stub's id.
            id = R.id.vs_xi;
            ViewStub vsXi = (ViewStub) rootView.findViewById(id);
            if (vsXi == null) {
                break missingId;
            }

            id = R.id.vs_zhong;
            ViewStub vsZhong = (ViewStub) rootView.findViewById(id);
            if (vsZhong == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeeded. The root cast is the last check and
            // throws a ClassCastException if the top view is not a LinearLayout.
            return new ActivityRecipeDetailBinding((LinearLayout) rootView, flInvoke,
                    ivCheckDoctor, ivImgSign, ivPresTypeImg, ivReviewDoctor, ivSignName, llContent,
                    llSign, rlRecipeTitle, titleBarView, tvDept, tvDiagnosis, tvPatientAge,
                    tvPatientGender, tvPatientName, tvPatientPhone, tvPlatformHint, tvRecipeNo,
                    tvSettlementMethod, tvTitleRecipe, tvTitleRecipeName, tvTotalPrice,
                    tvWriteRecipeTime, vContentDivider, vRpDivider, vsXi, vsZhong);
        }
        // getResourceName turns the int id into its package-qualified name, such as
        // "<package>:id/ll_sign", so the message names the layout entry instead of a raw number.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
