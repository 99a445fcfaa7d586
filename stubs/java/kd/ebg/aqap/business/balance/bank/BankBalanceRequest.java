// Stand-in for the bank-gateway framework: a balance request.
package kd.ebg.aqap.business.balance.bank;

import java.util.List;

import kd.ebg.aqap.common.model.BankAcnt;

public class BankBalanceRequest {

    private final BankAcnt acnt;
    private final List<BankAcnt> bankAcntList;
    private final String bankCurrency;

    public BankBalanceRequest(BankAcnt acnt, List<BankAcnt> bankAcntList, String bankCurrency) {
        this.acnt = acnt;
        this.bankAcntList = bankAcntList;
        this.bankCurrency = bankCurrency;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }

    public List<BankAcnt> getBankAcntList() {
        return bankAcntList;
    }

    public String getBankCurrency() {
        return bankCurrency;
    }
}
