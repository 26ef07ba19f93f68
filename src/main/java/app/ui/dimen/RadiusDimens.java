package app.ui.dimen;

/**
 * Compile-time constant gets inlined; recompile callers after changing it.
 */
public final class RadiusDimens {

    /*Android resource id*/
    public static final int white_radius = 2131231724;



}
