/*
 * Queries the result of one transfer. pack sends a new sequence id, the item's submit date, and
 * its bank batch seq id as reqSerialNo. That seq id is the same value the payment classes pass to
 * packCommon. When the reply header succeeds, parse uses tfrStat to set every item in the list to
 * success, fail or submitted, carrying tfrStat and hanleMsg along. When the header fails, all
 * items are set to unknown with a combined header code.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.util.PackerUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;

public class SinglePaymentQueryImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public int getBatchSize() {
        // One item per query, matching SinglePaymentImpl.
        return 1;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        PaymentInfo info = paymentInfoList.get(0);
        // A fresh sequence per query keeps repeated queries distinct, while reqSerialNo still
        // names the original transfer.
        JSONObject jsonObject = PackerUtil.packCommon("02620100A0113",Sequence.genSequence());
        String time = LocalDateUtil.formatDate(info.getSubmitSuccessTime());
        jsonObject.put("reqDate", time);
        jsonObject.put("reqSerialNo", info.getBankBatchSeqId());
        return jsonObject.toString();
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String res) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        JSONObject response = JSONObject.parseObject(res);
        String respType = response.getString("respType");
        String respStatus = response.getString("respStatus");
        String respCode = response.getString("respCode");
        String respMsg = response.getString("respMsg");
        // All three header values must match; a null from a missing field makes the check fail.
        if("S".equals(respType) && "S".equals(respStatus) && "0000".equals(respCode)){
            String tfrStat = response.getString("tfrStat");
            String hanleMsg = response.getString("hanleMsg");

            // The state is applied to the whole list. tfrStat is stored as the bank code and
            // hanleMsg as the bank message.
            if("S".equals(tfrStat)){
                EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.SUCCESS,
                        ResManager.loadKDString("交易成功","SinglePaymentQueryImpl_1",
                                "ebg-aqap-banks-ksrcb-cmp"), tfrStat, hanleMsg);
            }else if("F".equals(tfrStat)){
                EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.FAIL,
                        ResManager.loadKDString("交易失败","SinglePaymentQueryImpl_2",
                                "ebg-aqap-banks-ksrcb-cmp"), tfrStat, hanleMsg);
            }else if("P".equals(tfrStat) || "L".equals(tfrStat) || "R".equals(tfrStat)){
                // "P", "L" and "R" all count as still processing.
                EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.SUBMITED,
                        ResManager.loadKDString("交易处理中","SinglePaymentQueryImpl_3",
                                "ebg-aqap-banks-ksrcb-cmp"), tfrStat, hanleMsg);
            }
        }else{
            // The bank code joins the three header values, e.g. "F_F_9999", and respMsg is kept as
            // the message.
            EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.UNKNOWN,
                    ResManager.loadKDString("交易未确认","SinglePaymentQueryImpl_0",
                            "ebg-aqap-banks-ksrcb-cmp"), respType+"_"+respStatus + "_" + respCode, respMsg);
        }
        return new EBBankPayResponse(paymentInfoList);
    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return "02620100A0113";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询单笔支付转账结果","SinglePaymentQueryImpl_4",
                "ebg-aqap-banks-ksrcb-cmp");
    }
}
