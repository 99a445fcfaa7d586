// Stand-in for the bank-gateway framework: helpers that fill a BalanceInfo from the bank's text.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.common.model.BankAcnt;

public abstract class AbstractBalanceImpl {

    /**
     * Links the balance to the account of the list whose number is the one given.
     */
    protected void setBankAcnt(BalanceInfo balanceInfo, List<BankAcnt> bankAcntList, String accNo) {
        for (BankAcnt bankAcnt : bankAcntList) {
            if (bankAcnt.getAccNo().equals(accNo)) {
                balanceInfo.setBankAcnt(bankAcnt);
            }
        }
    }

    protected void setCurrentBalance(BalanceInfo balanceInfo, String balance) {
        balanceInfo.setCurrentBalance(new BigDecimal(balance));
    }

    protected void setAvailableBalance(BalanceInfo balanceInfo, String balance) {
        balanceInfo.setAvailableBalance(new BigDecimal(balance));
    }

    protected void setFreezeBalance(BalanceInfo balanceInfo, String balance) {
        balanceInfo.setFreezeBalance(new BigDecimal(balance));
    }

    protected void setBankCurrency(BalanceInfo balanceInfo, String currency) {
        balanceInfo.setBankCurrency(currency);
    }

    protected void setBalanceDateTime(BalanceInfo balanceInfo, LocalDateTime dateTime) {
        balanceInfo.setBalanceDateTime(dateTime);
    }
}
