/*
 * Queries one account's balance: pack builds a JSON request for the request's account and currency
 * with a fresh sequence number, and parse turns the bank's JSON reply into a single BalanceInfo or
 * raises a service error. The business code used in pack must match the one returned by
 * getBizCode.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.balance;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.util.PackerUtil;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.Sequence;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance{

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {

        // PackerUtil fills the shared header fields, and a new sequence from Sequence.genSequence
        // gives each request its own serial number.
        JSONObject jsonObject = PackerUtil.packCommon("02030201A0205", Sequence.genSequence());
        jsonObject.put("acctNo", bankBalanceRequest.getAcnt().getAccNo());
        jsonObject.put("currency", bankBalanceRequest.getBankCurrency());
        return jsonObject.toString();
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String res) {

        JSONObject response = JSONObject.parseObject(res);
        String respType = response.getString("respType");
        String respStatus = response.getString("respStatus");
        String respCode = response.getString("respCode");
        String respMsg = response.getString("respMsg");

        // The call counts as a success only when type, status and code are all S, S and 0000. Any
        // other combination, including a missing field read as null, goes to the error branch.
        if ("S".equals(respType) && "S".equals(respStatus) && "0000".equals(respCode)) {
            JSONObject dto = response.getJSONObject("dto");
            BalanceInfo balanceInfo = new BalanceInfo();
            String acctNo = dto.getString("acctNo");
            String currency = dto.getString("currency");
            String bookBal = dto.getString("bookBal");
            String valBal = dto.getString("valBal");
            String frzBal = dto.getString("frzBal");
            // The account number the bank echoes back is used to pick the matching entry from the
            // request's account list, so the balance is linked to that account and not simply to
            // the first one in the list.
            setBankAcnt(balanceInfo, bankBalanceRequest.getBankAcntList(), acctNo);
            setCurrentBalance(balanceInfo, bookBal);//账面余额
            setAvailableBalance(balanceInfo, valBal);//可用余额
            setFreezeBalance(balanceInfo, frzBal);//冻结余额
            setBankCurrency(balanceInfo, currency);

            List<BalanceInfo> balanceInfoList = new ArrayList<>(1);
            balanceInfoList.add(balanceInfo);
            // The timestamp comes from the local clock when the reply is parsed, because the reply
            // fields read here carry no balance time.
            setBalanceDateTime(balanceInfo, LocalDateTime.now());
            return new EBBankBalanceResponse(balanceInfoList);
        } else {
            // The tip key joins the three status fields with underscores; for example type E,
            // status F and code 1001 give "E_F_1001", and respMsg is passed with it to build the
            // message.
            String errorMsg = ShowTipUtil.getResponseErrorTips(respType + "_" + respStatus + "_" + respCode, respMsg);
            throw EBExceiptionUtil.serviceException(errorMsg);
        }


    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return "02030201A0205";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询账户余额", "TodayBalanceImpl_0", "ebg-aqap-banks-ksrcb-cmp", new Object[0]);
    }
}
