// Stand-in for the bank-gateway framework: parsing constants.
package kd.ebg.aqap.common.framework.utils;

import java.math.BigDecimal;

public class ParserUtils {

    public static final BigDecimal ZERO = BigDecimal.ZERO;
}
