/*
 * Binds the views of the recipe preview layout into typed, final references, following the same
 * inflate-then-bind path as the detail binding. This layout's view set adds tvEdit, tvSign,
 * tvWarning, ivStatusImg and ivPrescriptionType, and drops flInvoke, tvPlatformHint and
 * tvRecipeNo. Either inflate method ends in bind, which resolves each required id under the root
 * in a fixed order. The first missing id stops the sequence and becomes a NullPointerException
 * naming that id. Otherwise every view goes to the private constructor, so each field of a
 * returned instance is non-null.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.common.TitleBarView;

/**
 * The class has a private constructor and no mutable state, so bind is its only factory and each
 * instance just carries the 28 views it was built from.
 */
public final class ActivityRecipePreviewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the given root to LinearLayout before storing it
     * here.
     */
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once from bind's lookup of the matching id, so it keeps
     * pointing at the same view object for the life of this binding.
     */
    public final ImageView ivCheckDoctor;

    public final ImageView ivImgSign;

    public final ImageView ivPrescriptionType;

    public final ImageView ivReviewDoctor;

    public final ImageView ivSignName;

    public final ImageView ivStatusImg;

    public final LinearLayout llContent;

    public final LinearLayout llSign;

    public final RelativeLayout rlRecipeTitle;

    public final TitleBarView titleBarView;

    public final TextView tvDept;

    public final TextView tvDiagnosis;

    public final TextView tvEdit;

    public final TextView tvPatientAge;

    public final TextView tvPatientGender;

    public final TextView tvPatientName;

    public final TextView tvPatientPhone;

    public final TextView tvSettlementMethod;

    public final TextView tvSign;

    public final TextView tvTitleRecipe;

    public final TextView tvTitleRecipeName;

    public final TextView tvTotalPrice;

    public final TextView tvWarning;

    public final TextView tvWriteRecipeTime;

    public final View vContentDivider;

    public final View vRpDivider;

    /**
     * These hold the stubs themselves, not the views they inflate to. After ViewStub.inflate, the
     * stub leaves the hierarchy, and a second inflate on it throws.
     */
    public final ViewStub vsXi;

    public final ViewStub vsZhong;

    /**
     * The parameter order mirrors the field order, and bind supplies every argument only after its
     * null check has passed.
     */
    private ActivityRecipePreviewBinding(LinearLayout rootView, ImageView ivCheckDoctor,
            ImageView ivImgSign, ImageView ivPrescriptionType, ImageView ivReviewDoctor,
            ImageView ivSignName, ImageView ivStatusImg, LinearLayout llContent,
            LinearLayout llSign, RelativeLayout rlRecipeTitle, TitleBarView titleBarView,
            TextView tvDept, TextView tvDiagnosis, TextView tvEdit, TextView tvPatientAge,
            TextView tvPatientGender, TextView tvPatientName, TextView tvPatientPhone,
            TextView tvSettlementMethod, TextView tvSign, TextView tvTitleRecipe,
            TextView tvTitleRecipeName, TextView tvTotalPrice, TextView tvWarning,
            TextView tvWriteRecipeTime, View vContentDivider, View vRpDivider, ViewStub vsXi,
            ViewStub vsZhong) {
        this.rootView = rootView;
        this.ivCheckDoctor = ivCheckDoctor;
        this.ivImgSign = ivImgSign;
        this.ivPrescriptionType = ivPrescriptionType;
        this.ivReviewDoctor = ivReviewDoctor;
        this.ivSignName = ivSignName;
        this.ivStatusImg = ivStatusImg;
        this.llContent = llContent;
        this.llSign = llSign;
        this.rlRecipeTitle = rlRecipeTitle;
        this.titleBarView = titleBarView;
        this.tvDept = tvDept;
        this.tvDiagnosis = tvDiagnosis;
        this.tvEdit = tvEdit;
        this.tvPatientAge = tvPatientAge;
        this.tvPatientGender = tvPatientGender;
        this.tvPatientName = tvPatientName;
        this.tvPatientPhone = tvPatientPhone;
        this.tvSettlementMethod = tvSettlementMethod;
        this.tvSign = tvSign;
        this.tvTitleRecipe = tvTitleRecipe;
        this.tvTitleRecipeName = tvTitleRecipeName;
        this.tvTotalPrice = tvTotalPrice;
        this.tvWarning = tvWarning;
        this.tvWriteRecipeTime = tvWriteRecipeTime;
        this.vContentDivider = vContentDivider;
        this.vRpDivider = vRpDivider;
        this.vsXi = vsXi;
        this.vsZhong = vsZhong;
    }

    /**
     * Returns the same LinearLayout passed to bind, i.e. the top view of the preview layout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root gets no container layout params and stays detached
     * until the caller adds it somewhere.
     */
    public static ActivityRecipePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise parent.addView throws a
     * NullPointerException.
     */
    public static ActivityRecipePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and inflate returns the layout's top view, which bind needs.
        View root = inflater.inflate(R.layout.activity_recipe_preview, parent, false);
        // Adding the view afterwards keeps the return value of inflate as the layout's own root;
        // with true, inflate would return parent and bind's root cast would not be applied to the
        // layout's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be this layout's LinearLayout. Each lookup also casts its result, so a view of
     * the wrong class under a known id throws a ClassCastException rather than being reported as
     * missing.
     */
    public static ActivityRecipePreviewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Every lookup writes its id into id before searching, so a break leaves id naming the
        // failed view. For example, if tv_warning is absent, id ends as R.id.tv_warning, and the
        // remaining lookups for tv_write_recipe_time through vs_zhong never run.
        missingId: {
            // The search order follows the fields, so with two views missing, only the earlier one
            // reaches the exception message.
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

            id = R.id.iv_prescription_type;
            ImageView ivPrescriptionType = (ImageView) rootView.findViewById(id);
            if (ivPrescriptionType == null) {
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

            id = R.id.iv_status_img;
            ImageView ivStatusImg = (ImageView) rootView.findViewById(id);
            if (ivStatusImg == null) {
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

            // This cast accepts only a TitleBarView, or a subclass of it, declared under this id.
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

            id = R.id.tv_edit;
            TextView tvEdit = (TextView) rootView.findViewById(id);
            if (tvEdit == null) {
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

            id = R.id.tv_settlement_method;
            TextView tvSettlementMethod = (TextView) rootView.findViewById(id);
            if (tvSettlementMethod == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = (TextView) rootView.findViewById(id);
            if (tvSign == null) {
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

            id = R.id.tv_warning;
            TextView tvWarning = (TextView) rootView.findViewById(id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.tv_write_recipe_time;
            TextView tvWriteRecipeTime = (TextView) rootView.findViewById(id);
            if (tvWriteRecipeTime == null) {
                break missingId;
            }

            // No cast is applied to the dividers, so they accept any view class declared under
            // their ids.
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

            // Found only while the stub is still attached. Binding a root whose stub was already
            // inflated fails at this lookup unless the inflated view took over the stub's id.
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

            // Runs only after all 28 lookups have succeeded. The root's cast to LinearLayout is
            // the final check and throws a ClassCastException if the layout's top view is another
            // class.
            return new ActivityRecipePreviewBinding((LinearLayout) rootView, ivCheckDoctor,
                    ivImgSign, ivPrescriptionType, ivReviewDoctor, ivSignName, ivStatusImg,
                    llContent, llSign, rlRecipeTitle, titleBarView, tvDept, tvDiagnosis, tvEdit,
                    tvPatientAge, tvPatientGender, tvPatientName, tvPatientPhone,
                    tvSettlementMethod, tvSign, tvTitleRecipe, tvTitleRecipeName, tvTotalPrice,
                    tvWarning, tvWriteRecipeTime, vContentDivider, vRpDivider, vsXi, vsZhong);
        }
        // Converts the failing int id into its package-qualified resource name, such as
        // "<package>:id/tv_warning", for the message. An id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException instead of a null return, so no caller
        // ever holds a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
