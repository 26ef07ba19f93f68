/*
 * Maps a message type key to its display label.
 */
package app.dictionary;

/**
 * 消息类型标签
 */
public final class MessageTypeLabels {
    public static final MessageTypeLabels INSTANCE = new MessageTypeLabels();

    public final String getTypeLabel(String type) {
        // The switch on hashCode is confirmed with equals. Only care, article and review have
        // their own labels, and any other string gets 疗效反馈. type must not be null, because
        // hashCode is called on it directly.
        int hashCode = type.hashCode();
        if (hashCode != -934348968) {
            if (hashCode != -732377866) {
                if (hashCode == 3046161 && type.equals("care")) {
                    return "关心提醒";
                }
            } else if (type.equals("article")) {
                return "患教文章";
            }
        } else if (type.equals("review")) {
            return "复诊复查";
        }
        return "疗效反馈";
    }
}
