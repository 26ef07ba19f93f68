/*
 * Text helpers for input and logging: an InputFilter that rejects text containing emoji or
 * symbols, and a pretty-printer for JSON strings.
 */
package app.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字
 */

public class TextHelper {



    public static final InputFilter EMOJI_FILTER = new InputFilter() {
        // Matches surrogate pairs led by D83C or D83D and the BMP symbol range 2600–27FF. The case
        // flags have no effect on these characters.
        public Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


        // Returning an empty string drops the whole inserted text, not only the emoji. Returning
        // null keeps the input as typed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans the entire source, not only the start..end slice.
            if (emojiPattern.matcher(source).find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Objects and arrays are indented by four spaces. Text that is neither, or that fails to
     * parse, comes back trimmed. Null or empty input returns a placeholder, so "" gives Empty/Null
     * json content.
     */
    public static String formatJson(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                body  = body.trim();
                if (body.startsWith("{")) {
                    return new JSONObject(body).toString(4);
                }else  if (body.startsWith("[")) {
                    return new JSONArray(body).toString(4);
                }
            } catch (JSONException ignored) {
            }
            return body;
        }
        return "Empty/Null json content";
    }


}
