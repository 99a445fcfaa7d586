/*
 * Queries the detail of a submitted batch and maps each returned row to a payment state. pack
 * builds a request with a fresh sequence, the first item's submit date, and its bank batch seq id
 * as both serial and batch number. On a successful reply header, parse turns each dtos entry into
 * a BankResPaymentInfo. CommonPayStatusMatchUtil then matches those entries to all items of the
 * batch by account, name and amount. If the header is not successful, every item in the request is
 * marked unknown and given the header codes.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.util.PackerUtil;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;

/**
 * 查证批次明细信息
 */
public class BatchPaymentQueryImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public int getBatchSize() {
        // Up to 1000 items are handled per query.
        return 1000;
    }

    @Override
    public String pack(BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        PaymentInfo info = paymentInfoList.get(0);
        // Each query gets a new sequence, so repeated queries of one batch differ in id while
        // reqSerialNo and batchNo stay the batch seq id.
        JSONObject jsonObject = PackerUtil.packCommon("02620100A0501",Sequence.genSequence());
        // The query date is the first item's submit success time, which points the bank at the day
        // the batch was sent.
        String time = LocalDateUtil.formatDate(info.getSubmitSuccessTime());
        jsonObject.put("reqDate", time);
        jsonObject.put("reqSerialNo", info.getBankBatchSeqId());
        jsonObject.put("batchNo", info.getBankBatchSeqId());
        return jsonObject.toString();
    }

    @SuppressWarnings("rawtypes")
	@Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest,String res) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        JSONObject response = JSONObject.parseObject(res);
        String respType = response.getString("respType");
        String respStatus = response.getString("respStatus");
        String respCode = response.getString("respCode");
        String respMsg = response.getString("respMsg");
        // All three header values must match. A reply with respType "S" but respCode "9999" falls
        // to the unknown branch below, and so does a missing field, because getString gives null.
        if("S".equals(respType) && "S".equals(respStatus) && "0000".equals(respCode)){
            JSONArray dtos = response.getJSONArray("dtos");
            ArrayList<BankResPaymentInfo> bankResPaymentInfos = new ArrayList<>(16);
            for(int i=0;i<dtos.size();i++){
                JSONObject dto = dtos.getJSONObject(i);
                String tfrStat = dto.getString("tfrStat");
                String hanleMsg = dto.getString("hanleMsg");
                String rcvAcctNo = dto.getString("rcvAcctNo");
                String rcvAcctName = dto.getString("rcvAcctName");
                String amt = dto.getString("amt");

                // The row keeps account, name and amount exactly as the bank sent them. These
                // three fields are what the ACCOUNT_NAME_AMOUNT rule compares.
                BankResPaymentInfo bankResPaymentInfo = new BankResPaymentInfo(rcvAcctNo, rcvAcctName, amt);
                bankResPaymentInfo.setBankStatus(tfrStat);
                bankResPaymentInfo.setBankMsg(hanleMsg);
                // tfrStat "F" maps to fail, "S" to success, and "P", "L" or "R" to submitted. Any
                // other value, including null, maps to unknown. The raw status and hanleMsg are
                // kept as the bank code and message.
                if("F".equals(tfrStat)){
                    bankResPaymentInfo.setPaymentState(PaymentState.FAIL);
                }else if("S".equals(tfrStat)){
                    bankResPaymentInfo.setPaymentState(PaymentState.SUCCESS);
                }else if("P".equals(tfrStat) || "L".equals(tfrStat) || "R".equals(tfrStat)){
                    bankResPaymentInfo.setPaymentState(PaymentState.SUBMITED);
                }else {
                    bankResPaymentInfo.setPaymentState(PaymentState.UNKNOWN);
                }
                bankResPaymentInfos.add(bankResPaymentInfo);
            }

            MatchPayStatusModel matchPayStatusModel = new MatchPayStatusModel();
            matchPayStatusModel.setMatchRule("ACCOUNT_NAME_AMOUNT");
            matchPayStatusModel.setBankResPaymentInfoList(bankResPaymentInfos);
            // Matching runs against every item stored under the bank batch number, not only the
            // items in this request, so each returned row can find its own item.
            List<PaymentInfo> allPaymentInfo = CommonPayStatusMatchUtil.getAllPaymentInfoByBankBatchNo(
                    paymentInfoList.get(0).getBankBatchSeqId());
            return new EBBankPayResponse(CommonPayStatusMatchUtil.
                    HandlePayStatus(matchPayStatusModel,allPaymentInfo));
        }
        // The bank code joins the three header values with underscores, e.g. "S_F_1001", and
        // respMsg is the message. Missing values appear as "null".
        EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.UNKNOWN,
                ResManager.loadKDString("交易未确认","BatchPaymentQueryImpl_0",
                        "ebg-aqap-banks-ksrcb-cmp"), respType+"_"+respStatus + "_" + respCode, respMsg);
        return new EBBankPayResponse(paymentInfoList);
    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return "02620100A0501";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查证批次明细信息","BatchPaymentQueryImpl_1",
                "ebg-aqap-banks-ksrcb-cmp");
    }
}
