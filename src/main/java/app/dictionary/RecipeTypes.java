/*
 * Recognises prescription type codes. The Ask and SuiFang types share one check, which backs both
 * static rules. getRecipeTypeName turns a medicine-form code into its label.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处方类型字典
 */
public final class RecipeTypes {
    public static final RecipeTypes INSTANCE = new RecipeTypes();

    /**
     * Uses Intrinsics.areEqual, so a null type gives false instead of throwing.
     */
    public final boolean isAskOrSuiFangType(String type) {
        return Intrinsics.areEqual(type, "RecipeTypeAsk") || Intrinsics.areEqual(type, "RecipeTypeSuiFang");
    }

    /** Online consultations (RecipeTypeAsk, RecipeTypeSuiFang) may prescribe drugs only. */
    public static boolean isOnlineDiagnosisForbidden(String patientType) {
        return INSTANCE.isAskOrSuiFangType(patientType);
    }

    /** Online consultations take revisits only. */
    public static boolean isRevisitOnly(String recipeType) {
        return INSTANCE.isAskOrSuiFangType(recipeType);
    }

    /**
     * Only CY, KL and YP have names, and null or any other code yields the empty string. hashCode
     * selects the branch and equals confirms the match.
     */
    public static final String getRecipeTypeName(String code) {
        if (code != null) {
            int hashCode = code.hashCode();
            if (hashCode != 2166) {
                if (hashCode != 2401) {
                    if (hashCode == 2839 && code.equals("YP")) {
                        return "中药饮片";
                    }
                } else if (code.equals("KL")) {
                    return "中药颗粒";
                }
            } else if (code.equals("CY")) {
                return "西药/中成药";
            }
        }
        return "";
    }
}
