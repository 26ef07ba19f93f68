/*
 * Two status code values, kept as public static ints that are not final.
 */
package app.network;

public class ApiCodes {

    public static int SUCCESS_CODE = 200;

    public static int RELOGIN_CODE = 1015;
}
