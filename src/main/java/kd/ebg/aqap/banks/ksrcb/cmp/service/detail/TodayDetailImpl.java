/*
 * Fetches an account's transaction details page by page. pack sends the current page marker, the
 * account, the currency and the date range, and parse turns one reply into DetailInfo records,
 * then either advances the marker or flags the last page. The page marker is inherited state that
 * pack sets and parse reads and updates, so pack must run before each parse. Each record also gets
 * a receipt number that is made unique within the page.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.util.PackerUtil;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;

public class TodayDetailImpl extends AbstractDetailImpl implements IHisDetail, IDetail {


    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        //设置当前页
        String currentPage = getCurrentPage();
        // A missing or "0" marker is reset to "1" and written back, so parse later reads a number
        // from the same inherited field.
        if (StringUtils.isEmpty(currentPage) || "0".equals(currentPage)) {
            currentPage = "1";
            setCurrentPage(currentPage);
        }
        // The marker is sent as the page value. Dates go out in yyyyMMdd form, and the account and
        // currency are copied from the request.
        JSONObject jsonObject = PackerUtil.packCommonPage("02030201A0329", Sequence.genSequence(), currentPage);
        jsonObject.put("assetNo", bankDetailRequest.getAcnt().getAccNo());
        jsonObject.put("assetUnit", bankDetailRequest.getBankCurrency());
        jsonObject.put("startDate", bankDetailRequest.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        jsonObject.put("endDate", bankDetailRequest.getEndDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));

        return jsonObject.toString();
    }


    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String res) {
        JSONObject response = JSONObject.parseObject(res);
        String respType = response.getString("respType");
        String respStatus = response.getString("respStatus");
        String respCode = response.getString("respCode");
        String respMsg = response.getString("respMsg");

        if ("S".equals(respType) && "S".equals(respStatus) && "0000".equals(respCode)) {
            int total = response.getIntValue("total");
            final String currentPage = this.getCurrentPage();
            // The marker moves by 100 at a time and acts as a record start position. With total
            // 250: start 1 covers up to 100, so the marker becomes 101; from 101 it becomes 201;
            // from 201, 201+99=299 is at least 250, so this is the last page. A total of 0 ends
            // paging at once.
            if (total == 0 || Integer.parseInt(currentPage) + 100 - 1 >= total) {
                this.setLastPage(true);
            } else {
                this.setCurrentPage(String.valueOf(Integer.parseInt(currentPage) + 100));
            }

            JSONArray dtos = response.getJSONArray("dtos");
            List<DetailInfo> detailInfos = new ArrayList<>(1);
            // The duplicate counter is created inside each parse call, so suffixes count repeats
            // within one reply only, not across pages.
            Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(1);
            for (int i = 0; i < dtos.size(); i++) {
                DetailInfo info = new DetailInfo();
                JSONObject jsonObject = dtos.getJSONObject(i);
                String assetNo = jsonObject.getString("assetNo");
                String assetUnit = jsonObject.getString("assetUnit");
                String assetName = jsonObject.getString("assetName");
                final String trDate = jsonObject.getString("trDate");
                final String trTime = jsonObject.getString("trTime");
                String drcrFlag = jsonObject.getString("drcrFlag");
                String amt = jsonObject.getString("amt");
                String balance = jsonObject.getString("balance");
                String postscript = jsonObject.getString("postscript");
                String oppAssetNo = jsonObject.getString("oppAssetNo");
                String oppAssetName = jsonObject.getString("oppAssetName");
                final String oppBankName = jsonObject.getString("oppBankName");
                info.setAccNo(assetNo);
                info.setAccName(assetName);
                info.setCurrency(assetUnit);
                setTransDate(info, trDate, DateTimeFormatter.ofPattern("yyyyMMdd"));
                // Date and time are joined and parsed as yyyyMMddHHmmss, so trTime must hold
                // exactly six digits (HHmmss) next to the eight-digit date.
                setTransDateTime(info, trDate + trTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                // The direction comes only from drcrFlag and the amount's sign is dropped with
                // abs(). A flag other than C or D leaves both the debit and credit amounts unset.
                if ("C".equals(drcrFlag)) {//贷
                    info.setCreditAmount(new BigDecimal(amt).abs());
                    info.setDebitAmount(ParserUtils.ZERO);
                } else if ("D".equals(drcrFlag)) {
                    info.setDebitAmount(new BigDecimal(amt).abs());
                    info.setCreditAmount(ParserUtils.ZERO);
                }
                setBalance(info, balance);
                info.setExplanation(postscript);
                info.setOppAccNo(oppAssetNo);
                info.setOppAccName(oppAssetName);
                info.setOppBankName(oppBankName);
                info.setJsonMap(jsonObject.toJSONString());
                // The base receipt number comes from the header's account number, the transaction
                // date and the raw record JSON.
                String receiptNo = MatchRule.getInstance().getReceiptNo(bankDetailRequest.getHeader().getAcnt().getAccNo(), trDate, jsonObject.toJSONString());
                // The first time a base number appears it is kept as is and its count is stored as
                // 0. Later repeats get a four-digit suffix: the second becomes base-0001 and the
                // third base-0002.
                if (countMap.containsKey(receiptNo)) {
                    int count = countMap.get(receiptNo) + 1;
                    countMap.put(receiptNo, count);
                    receiptNo = receiptNo + "-" + String.format("%04d", count);
                } else
                    countMap.put(receiptNo, 0);
                info.setReceiptNo(receiptNo);
                detailInfos.add(info);

            }

            return new EBBankDetailResponse(detailInfos);

        } else {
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
        return "02030201A0329";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("分页查询账户交易明细", "TodayDetailImpl_0", "ebg-aqap-banks-ksrcb-cmp", new Object[0]);
    }
}
