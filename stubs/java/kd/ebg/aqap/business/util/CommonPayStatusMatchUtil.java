// Stand-in for the bank-gateway framework: the submitted payments of each batch, and matching bank rows to them.
package kd.ebg.aqap.business.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class CommonPayStatusMatchUtil {

    // bank batch seq id -> the payments submitted under it, as the framework saves them
    private static final Map<String, List<PaymentInfo>> SUBMITTED = new HashMap<>();

    public static synchronized void savePaymentInfos(List<PaymentInfo> paymentInfos) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            SUBMITTED.computeIfAbsent(paymentInfo.getBankBatchSeqId(), k -> new ArrayList<>()).add(paymentInfo);
        }
    }

    public static synchronized List<PaymentInfo> getAllPaymentInfoByBankBatchNo(String bankBatchSeqId) {
        return SUBMITTED.getOrDefault(bankBatchSeqId, new ArrayList<>());
    }

    /**
     * Gives each bank row's state, status and message to the first payment not matched yet with
     * the same payee account, payee name and amount, and returns the payments.
     */
    public static List<PaymentInfo> HandlePayStatus(MatchPayStatusModel model, List<PaymentInfo> paymentInfos) {
        if (!"ACCOUNT_NAME_AMOUNT".equals(model.getMatchRule())) {
            throw EBExceiptionUtil.serviceException("Unsupported match rule " + model.getMatchRule());
        }
        List<PaymentInfo> unmatched = new ArrayList<>(paymentInfos);
        for (BankResPaymentInfo row : model.getBankResPaymentInfoList()) {
            for (PaymentInfo paymentInfo : unmatched) {
                if (Objects.equals(row.getAccNo(), paymentInfo.getIncomeAccNo())
                        && Objects.equals(row.getAccName(), paymentInfo.getIncomeAccName())
                        && new BigDecimal(row.getAmount()).compareTo(paymentInfo.getAmount()) == 0) {
                    paymentInfo.setState(row.getPaymentState());
                    paymentInfo.setStateMsg(row.getBankMsg());
                    paymentInfo.setBankCode(row.getBankStatus());
                    paymentInfo.setBankMsg(row.getBankMsg());
                    unmatched.remove(paymentInfo);
                    break;
                }
            }
        }
        return paymentInfos;
    }
}
