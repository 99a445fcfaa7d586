/*
 * Builds the JSON request header shared by this bank's transactions, stamping the current date and
 * time, the caller's unique serial number and the transaction code; a paged variant adds start and
 * size fields.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

import kd.ebg.egf.common.utils.datetime.DateUtil;

public class PackerUtil {

    public static JSONObject packCommon(String transcode, String serialNo) {
        JSONObject head = new JSONObject();
        head.put("headReqDate", DateUtil.formatDate(new Date()));
        head.put("headReqTime", DateUtil.formatTime(new Date()));
        // 收到交易编号 此处填写交易请求唯一标识
        head.put("headReqSerialNo", serialNo);
        // 交易类型
        head.put("headTrCode", transcode);

        return head;
    }

    /**
     * Same header as packCommon, plus paging fields; the caller supplies the start page and must
     * advance it between calls.
     */
    public static JSONObject packCommonPage(String transcode, String serialNo, String start) {
        JSONObject head = new JSONObject();
        head.put("headReqDate", DateUtil.formatDate(new Date()));
        head.put("headReqTime", DateUtil.formatTime(new Date()));
        // 收到交易编号 此处填写交易请求唯一标识
        head.put("headReqSerialNo", serialNo);
        // 交易类型
        head.put("headTrCode", transcode);
        //起始页
        head.put("start", start);
        //每页条数
        head.put("size", "100");

        return head;
    }
}
