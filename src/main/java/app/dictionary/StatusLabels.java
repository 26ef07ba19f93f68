/*
 * Turns order-list and appointment-list status keys into display labels. Each method is a string
 * switch that starts from an empty label and overwrites it when the key is known.
 */
package app.dictionary;

/**
 * 状态文案映射
 */
public final class StatusLabels {
    public static final StatusLabels INSTANCE = new StatusLabels();

    /**
     * Unknown keys give an empty string. A null key throws NullPointerException, because a switch
     * on a String calls hashCode on it.
     */
    public final String getOrderStatusLabel(String type) {
        String status_name = "";
        switch (type) {
            case "all":
                status_name = "全部";
                break;
            case "waitTreatment":
                status_name = "待接诊";
                break;
            case "refund":
                status_name = "退款/售后";
                break;
            case "completed":
                status_name = "已结束";
                break;
            case "processing":
                status_name = "进行中";
                break;
        }
        return status_name;
    }

    /**
     * Uses the same scheme with appointment keys. Here processing maps to 拼号中 rather than 进行中, and
     * complete and end are separate states with different labels.
     */
    public final String getAppointmentStatusLabel(String type) {
        String status_name = "";
        switch (type) {
            case "all":
                status_name = "全部";
                break;
            case "wait":
                status_name = "未开始";
                break;
            case "processing":
                status_name = "拼号中";
                break;
            case "confirm":
                status_name = "确认坐诊";
                break;
            case "cancel":
                status_name = "取消坐诊";
                break;
            case "complete":
                status_name = "已结束";
                break;
            case "end":
                status_name = "已截止";
                break;
        }
        return status_name;
    }
}
