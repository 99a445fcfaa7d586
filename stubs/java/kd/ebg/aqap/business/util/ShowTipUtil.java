// Stand-in for the bank-gateway framework: error texts shown to the user.
package kd.ebg.aqap.business.util;

public class ShowTipUtil {

    public static String getResponseErrorTips(String code, String msg) {
        return "Bank answered " + code + ": " + msg;
    }
}
