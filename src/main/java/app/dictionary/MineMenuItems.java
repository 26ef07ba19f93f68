/*
 * Supplies the icon-and-title entries for the 我的 page menus. It holds two fixed lists, and a
 * feature flag can extend the primary list with 收款管理. applyReferralOption adds or removes the
 * referral pair in a copy of a given list. Callers take a list from a getter and may pass it
 * through applyReferralOption, but the static lists themselves are never modified here.
 */
package app.dictionary;

import com.example.sodoctor.R;
import com.bridavo.doctor.bean.main.MineMenuItemBean;

import app.client.core.config.FeatureFlags;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * 我的页菜单数据
 */
public final class MineMenuItems {
    public static final MineMenuItems INSTANCE = new MineMenuItems();

    /**
     * This is a read-only list from listOf, and its order is the on-screen order.
     * applyReferralOption looks up 收货地址 by position to place the referral entries after it.
     */
    public static final List<MineMenuItemBean> PRIMARY_MENU_ITEMS = CollectionsKt.listOf(new MineMenuItemBean(R.drawable.ic_my_patient, "我的患者"), new MineMenuItemBean(R.drawable.ic_mine_attention_me, "关注我的"), new MineMenuItemBean(R.drawable.ic_mine_recipe, "我的方案"), new MineMenuItemBean(R.drawable.ic_mine_medical_assistants, "我的医助"), new MineMenuItemBean(R.drawable.ic_mine_follow, "随访记录"), new MineMenuItemBean(R.drawable.ic_zhenshi_zx, "诊室设置"), new MineMenuItemBean(R.drawable.ic_mine_address, "收货地址"));
    public static final List<MineMenuItemBean> SECONDARY_MENU_ITEMS = CollectionsKt.listOf(new MineMenuItemBean(R.drawable.ic_tuiguang_share, "机构分享"), new MineMenuItemBean(R.drawable.ic_mine_use_help, "使用帮助"), new MineMenuItemBean(R.drawable.ic_mine_protocol, "用户协议"), new MineMenuItemBean(R.drawable.ic_mine_policy, "隐私政策"), new MineMenuItemBean(R.drawable.ic_my_complaint, "投诉举报"), new MineMenuItemBean(R.drawable.ic_mine_feedback, "需求反馈"));

    /**
     * Works on a mutable copy, so the argument is left unchanged. The referral entry is found by
     * comparing titles only. The other lookups pass new beans to remove and indexOf, so whether
     * they match depends on how MineMenuItemBean defines equals.
     */
    public final List<MineMenuItemBean> applyReferralOption(List<? extends MineMenuItemBean> items, boolean showReferral) {
        List<MineMenuItemBean> menuItems = CollectionsKt.toMutableList(items);
        Iterator<MineMenuItemBean> it = menuItems.iterator();
        MineMenuItemBean referralItem = null;
        while (it.hasNext()) {
            MineMenuItemBean element = it.next();
            if (Intrinsics.areEqual(element.title, "患者转诊")) {
                referralItem = element;
                break;
            }
        }
        // Hiding removes both 患者转诊 and 转诊记录. When showReferral is true and the entry already
        // exists, the list comes back unchanged.
        if (referralItem != null) {
            if (!showReferral) {
                menuItems.remove(referralItem);
                menuItems.remove(new MineMenuItemBean(R.drawable.ic_my_referral_record, "转诊记录"));
            }
        }
        // Entries are added only when no 患者转诊 exists, so repeated calls with true do not add it
        // twice. If 收货地址 is absent, indexOf returns -1, and the pair lands at positions 0 and 1.
        if (referralItem == null && showReferral) {
            int addressIndex = menuItems.indexOf(new MineMenuItemBean(R.drawable.ic_mine_address, "收货地址"));
            menuItems.add(addressIndex + 1, new MineMenuItemBean(R.drawable.ic_mine_referral, "患者转诊"));
            menuItems.add(addressIndex + 2, new MineMenuItemBean(R.drawable.ic_my_referral_record, "转诊记录"));
        }
        return menuItems;
    }

    public final List<MineMenuItemBean> getSecondaryMenuItems() {
        return SECONDARY_MENU_ITEMS;
    }

    public final List<MineMenuItemBean> getPrimaryMenuItems() {
        // With collection enabled, 收款管理 is appended last to the list from CollectionsKt.toMutableList. Otherwise the
        // shared static list is returned.
        if (FeatureFlags.isCollectionEnabled()) {
            List<MineMenuItemBean> menuItems = CollectionsKt.toMutableList(PRIMARY_MENU_ITEMS);
            menuItems.add(new MineMenuItemBean(R.drawable.ic_mine_bank_manage, "收款管理"));
            return menuItems;
        } else {
            return PRIMARY_MENU_ITEMS;
        }
    }
}
