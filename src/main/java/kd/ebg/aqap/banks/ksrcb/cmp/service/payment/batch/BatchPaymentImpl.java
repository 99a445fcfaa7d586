/*
 * Builds and sends a multi-item transfer. The item list is first turned into a JSON array of rows,
 * Base64-encoded and uploaded as a file. The path returned by the upload is then placed in a
 * single request together with the batch totals. pack calls uploadFile, which calls doUpload, so
 * the upload happens while the request is being packed, before anything is sent. parse never reads
 * the bank reply: it marks every item submitted, and the final states come later from the query
 * class returned by defaultQueryClass.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.proxy.FileUpload;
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

import org.apache.commons.codec.binary.Base64;

/**
 * 批量转账
 */
public class BatchPaymentImpl extends AbstractPayImpl implements IPay {
    @Override
    public int getBatchSize() {
        // Up to 1000 items share one request and one uploaded file.
        return 1000;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return BatchPaymentQueryImpl.class;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public String pack(BankPayRequest bankPayRequest) {

        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();

        // The upload must run first because the request carries the path it returns in filePath.
        String filePath = uploadFile(paymentInfoList);
        // Header fields come from the first item, so its batch seq id, payer account, currency and
        // remark stand for the whole batch. An empty list already fails at the same get(0) inside
        // uploadFile.
        PaymentInfo info = paymentInfoList.get(0);
        JSONObject jsonObject = PackerUtil.packCommon("02620100B0180",info.getBankBatchSeqId());
        // BigDecimal keeps the sum exact. For example, 100.50 + 20.25 gives 120.75, which toString
        // sends as "120.75". A null amount makes add throw NullPointerException.
        BigDecimal totalAmount = BigDecimal.ZERO;
        for (PaymentInfo paymentInfo : paymentInfoList) {
            totalAmount = totalAmount.add(paymentInfo.getAmount());
        }

        jsonObject.put("batchNo", info.getBankBatchSeqId());
        jsonObject.put("totalAmount", totalAmount.toString());
        // The count is sent as text; three items give "3".
        jsonObject.put("totalCount", paymentInfoList.size()+"");
        jsonObject.put("payAcctNo", info.getAccNo());
        jsonObject.put("currency", info.getCurrency());
        jsonObject.put("resFlag", "0");
        jsonObject.put("remark", info.getExplanation());
        jsonObject.put("filePath", filePath);

        return jsonObject.toString();
    }

    public String uploadFile(List<PaymentInfo> paymentInfoList) {
        PaymentInfo info = paymentInfoList.get(0);
        // The name is the batch seq id plus a fixed suffix, so "B001" gives "B001batchPay.xlsx".
        // The uploaded content is the JSON text built below, whatever the extension says.
        String fileName = info.getBankBatchSeqId() + "batchPay.xlsx";

        List<Map<String,String>> cellValues = new LinkedList<>();
        for (PaymentInfo paymentInfo : paymentInfoList) {
            // Each row keys its columns "0" to "9", and the key is the column position. The
            // columns are: receiving account, name, account kind ("1" for an individual, "2"
            // otherwise), CNAPS code, bank name, amount, urgency flag ("1" or "0"), explanation,
            // and two empty columns.
            Map<String,String> cell = new HashMap<>(16);
            cell.put("0", paymentInfo.getIncomeAccNo());
            cell.put("1", paymentInfo.getIncomeAccName());
            cell.put("2", paymentInfo.is2Individual() ? "1" : "2");
            cell.put("3", paymentInfo.getIncomeCnaps());
            cell.put("4", paymentInfo.getIncomeBankName());
            // toPlainString avoids exponent form, so an amount of 1E+3 is written as "1000".
            cell.put("5", paymentInfo.getAmount().toPlainString());
            cell.put("6", paymentInfo.is2Urgent()? "1":"0");
            cell.put("7", paymentInfo.getExplanation());
            cell.put("8", "");
            cell.put("9", "");
            cellValues.add(cell);
        }
        // The result is JSON array text with one object per item, in list order.
        String content = JSONArray.parseArray(JSON.toJSONString(cellValues)).toString();

        return doUpload(content, fileName);
    }

    public String doUpload(String content, String fileName) {
        FileUpload fileUpload = new FileUpload();
        // The content is encoded as UTF-8 before Base64, so Chinese names and remarks keep their
        // bytes. FileUpload's return value becomes filePath in pack.
        String encode = Base64.encodeBase64String(content.getBytes(StandardCharsets.UTF_8));
        fileUpload.setFileContent(encode);
        return fileUpload.uploadFile(fileName);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest,String res) {
        List<PaymentInfo> paymentInfoList = bankPayRequest.getPaymentInfos();
        // res is ignored. Every item gets SUBMITED with a processing message and empty bank code
        // and message, which leaves the outcome to the query.
        EBGBusinessUtils.setPaymentState(paymentInfoList, PaymentState.SUBMITED,ResManager.loadKDString("银行处理中","BatchPaymentImpl_1",
                "ebg-aqap-banks-ksrcb-cmp"), "", "");
        return new EBBankPayResponse(paymentInfoList);
    }

    @Override
    public String getDeveloper() {
        return "jdoe";
    }

    @Override
    public String getBizCode() {
        return "02620100B0180";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("批量转账","BatchPaymentImpl_2",
                "ebg-aqap-banks-ksrcb-cmp");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        // Oversea payments are excluded, compared case-insensitively. Only counts above one match
        // here, so a count of 5 comes here while a count of 1 goes to SinglePaymentImpl.
        String bizType = paymentInfo.getSubBizType();
        //排除境外支付，多笔走批量转账
        return !PayTypeEnum.OVERSEA_PAY.getName().equalsIgnoreCase(bizType)
                && paymentInfo.getTotalCount()>1;
    }
}
