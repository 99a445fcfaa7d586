// Stand-in for the bank-gateway framework: receipt numbers for detail records.
package kd.ebg.aqap.common.framework.match;

import org.apache.commons.codec.digest.DigestUtils;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    /**
     * The same account, date and record text always give the same number.
     */
    public String getReceiptNo(String accNo, String trDate, String json) {
        return accNo + "-" + trDate + "-" + DigestUtils.md5Hex(json);
    }
}
