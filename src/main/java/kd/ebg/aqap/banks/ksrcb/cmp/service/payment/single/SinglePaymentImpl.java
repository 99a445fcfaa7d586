/*
 * Sends one transfer. pack copies the single item's payer, payee, amount, urgency and purpose into
 * one JSON request. parse marks the item submitted without reading the reply, and
 * SinglePaymentQueryImpl later resolves the final state. match takes non-oversea items whose total
 * count is exactly one, the complement of BatchPaymentImpl's rule.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.util.PackerUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.route.PayTypeEnum;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

/**
 * 支付转账-单笔
 */
public class SinglePaymentImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        // One item per request, consistent with the count-of-one rule in match.
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return SinglePaymentQueryImpl.class;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        // Only the first item is read; a batch size of 1 means the list holds just that item.
        PaymentInfo info = paymentInfoList.get(0);
        JSONObject jsonObject = PackerUtil.packCommon("02620100B0201",info.getBankBatchSeqId());
        jsonObject.put("currency", info.getCurrency());
        jsonObject.put("payAcctNo", info.getAccNo());
        // The amount is put as a BigDecimal, so fastjson writes it as a JSON number. The batch
        // request sends its total as a string instead.
        jsonObject.put("amt", info.getAmount());
        jsonObject.put("rcvAcctNo", info.getIncomeAccNo());
        jsonObject.put("rcvAcctName", info.getIncomeAccName());
        // These use the same codes as the batch file columns: "1" for an individual payee and "2"
        // otherwise; "1" for urgent and "0" otherwise.
        jsonObject.put("rcvAcctKind", info.is2Individual() ? "1" : "2");
        jsonObject.put("rcvBankNo", info.getIncomeCnaps());
        jsonObject.put("rcvBankName", info.getIncomeBankName());
        jsonObject.put("transWay", info.is2Urgent() ? "1" : "0");
        jsonObject.put("purpose", info.getExplanation());
        return jsonObject.toString();
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String res) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        // res is ignored; the item is always marked SUBMITED with empty bank code and message.
        EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.SUBMITED,ResManager.loadKDString("银行处理中","SinglePaymentImpl_0",
                "ebg-aqap-banks-ksrcb-cmp"), "", "");
        return new EBBankPayResponse(paymentInfoList);
    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return "02620100B0201";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("单笔支付转账","SinglePaymentImpl_1",
                "ebg-aqap-banks-ksrcb-cmp");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // A total count of 2 or more goes to BatchPaymentImpl instead.
        String bizType = paymentInfo.getSubBizType();
        //排除境外支付，仅一笔时走单笔转账
        return !PayTypeEnum.OVERSEA_PAY.getName().equalsIgnoreCase(bizType)
                && paymentInfo.getTotalCount()==1;
    }
}
