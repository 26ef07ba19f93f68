/*
 * Maps a gender code to a label: 1 gives 男, 2 gives 女, and null or anything else gives 保密.
 */
package app.dictionary;

/**
 * 性别标识
 */
public final class GenderLabels {
    public static final GenderLabels INSTANCE = new GenderLabels();

    public final String getGenderLabel(Integer gender) {
        return (gender == null || gender.intValue() != 1) ? (gender == null || gender.intValue() != 2) ? "保密" : "女" : "男";
    }
}
