/*
 * Builds the payment-method choices shown for a prescription. getFeeTypes picks display names from
 * three flags and the session's recipe type. Each name then goes through createFeeType, which
 * pairs it with the insurance category from mapInsuranceType.
 */
package app.dictionary;

import com.bridavo.doctor.bean.recipe.medicare.FeeTypeBean;

import app.UserSession;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 缴费方式
 */
public final class FeeTypeHelper {
    public static final FeeTypeHelper INSTANCE = new FeeTypeHelper();

    public final FeeTypeBean createFeeType(String fullName) {
        return new FeeTypeBean(fullName, mapInsuranceType(fullName));
    }

    /**
     * A flag counts only when it equals 1, so null or any other value is treated as off. The
     * external flag is checked before the insurance flag. For example, external=1 with selfPay=1
     * gives [外配处方, 自费]. Insurance=1 with an Ask or SuiFang recipe type gives [自费, 医保移动支付].
     */
    public final List<FeeTypeBean> getFeeTypes(Integer insuranceFlag, Integer externalFlag, Integer selfPayFlag) {
        List<FeeTypeBean> feeTypes;
        if (externalFlag != null && externalFlag.intValue() == 1) {
            feeTypes = CollectionsKt.mutableListOf(INSTANCE.createFeeType("外配处方"));
            if (selfPayFlag != null && selfPayFlag.intValue() == 1) {
                feeTypes.add(INSTANCE.createFeeType("自费"));
            }
        } else if (insuranceFlag != null && insuranceFlag.intValue() == 1) {
            feeTypes = CollectionsKt.mutableListOf(INSTANCE.createFeeType("自费"));

            if (RecipeTypes.INSTANCE.isAskOrSuiFangType(UserSession.INSTANCE.getRecipeType())) {
                feeTypes.add(INSTANCE.createFeeType("医保移动支付"));
            }

        } else {
            feeTypes = CollectionsKt.mutableListOf(INSTANCE.createFeeType("自费"));
        }
        return feeTypes;
    }

    /**
     * Null and any name not listed fall back to 自费, and that includes 外配处方.
     */
    public final String mapInsuranceType(String fullName) {
        if (fullName == null) {
            return "自费";
        }
        switch (fullName) {
            case "医保移动支付":
                return "医保";
            case "市居民医保":
            case "市职工医保":
                return "市医保";
            case "省职工医保":
                return "省医保";
            default:
                return "自费";
        }
    }
}
