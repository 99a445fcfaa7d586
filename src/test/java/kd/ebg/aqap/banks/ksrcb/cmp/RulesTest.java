/*
 * Checks the rules the services rest on by calling their pack and parse methods directly, with
 * JSON replies built in the test and no server. ok() builds a success header that each test
 * extends with reply fields, and ERROR is a failure header. Batch matching goes through the static
 * store in CommonPayStatusMatchUtil, keyed by batch id, which lives for the whole JVM run; only
 * batch B1 is saved into it. Each TodayDetailImpl keeps its own page marker and last-page flag, so
 * the paging tests use a fresh instance for each case.
 */
package kd.ebg.aqap.banks.ksrcb.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.ksrcb.cmp.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentQueryImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentQueryImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.proxy.FileUpload;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.BankAcnt;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBServiceException;

import org.junit.Test;

/**
 * The rules the jobs rest on, fed hand-made bank replies.
 */
public class RulesTest {

    /**
     * The failure header: type E, status F, code 1001, message down. The services are expected to
     * join these as E_F_1001 in the error text and in the bank code.
     */
    private static final String ERROR = "{\"respType\":\"E\",\"respStatus\":\"F\",\"respCode\":\"1001\",\"respMsg\":\"down\"}";
    private static final BankAcnt ACNT = new BankAcnt("6225880000000001");
    /**
     * A one-day request for today on ACNT, shared by the detail tests.
     */
    private static final BankDetailRequest DETAIL = new BankDetailRequest(ACNT, "CNY", LocalDate.now(), LocalDate.now());

    /**
     * Each call returns a new object, so fields added in one test never reach another. fluentPut
     * returns the same object, so calls can chain.
     */
    private static JSONObject ok() {
        return new JSONObject().fluentPut("respType", "S").fluentPut("respStatus", "S").fluentPut("respCode", "0000");
    }

    /**
     * The payer is always ACNT and the payee is ...0002 with the company name, which is the same
     * payee the batch query rows below match on.
     */
    private static PaymentInfo payment(String batch, int count, String amount) {
        PaymentInfo payment = JobsTest.payment(ACNT.getAccNo(), "CNY", amount, "6225880000000002", "苏州华东物流有限公司");
        payment.setBankBatchSeqId(batch);
        payment.setTotalCount(count);
        return payment;
    }

    @Test
    public void errorHeaderThrowsOrLeavesPaymentsUnknown() {
        // assertThrows returns the thrown exception, so both services' exceptions are gathered and
        // their messages checked in one loop.
        for (EBServiceException e : List.of(
                assertThrows(EBServiceException.class, () -> new TodayBalanceImpl().parse(new BankBalanceRequest(ACNT, List.of(ACNT), "CNY"), ERROR)),
                assertThrows(EBServiceException.class, () -> new TodayDetailImpl().parse(DETAIL, ERROR)))) {
            assertTrue(e.getMessage().contains("E_F_1001") && e.getMessage().contains("down"));
        }
        // The queries do not throw on an error header. Each payment is left UNKNOWN and given the
        // joined code as its bank code.
        for (IQueryPay query : List.of(new SinglePaymentQueryImpl(), new BatchPaymentQueryImpl())) {
            PaymentInfo payment = payment("E1", 1, "1");
            query.parse(new BankPayRequest(List.of(payment)), ERROR);
            assertEquals(PaymentState.UNKNOWN, payment.getState());
            assertEquals("E_F_1001", payment.getBankCode());
        }
    }

    @Test
    public void processingStatesAreSubmittedAndOthersUnknownInBatch() {
        // P, L and R each count as still in progress and give SUBMITED.
        for (String tfrStat : List.of("P", "L", "R")) {
            PaymentInfo payment = payment("S1", 1, "1");
            new SinglePaymentQueryImpl().parse(new BankPayRequest(List.of(payment)), ok().fluentPut("tfrStat", tfrStat).toJSONString());
            assertEquals(PaymentState.SUBMITED, payment.getState());
        }
        List<PaymentInfo> batch = List.of(payment("B1", 2, "10"), payment("B1", 2, "20"));
        // Stores B1's two payments under their batch id, where getAllPaymentInfoByBankBatchNo
        // finds them. The store is never cleared, so saving B1 a second time in the same run would
        // add the rows again.
        CommonPayStatusMatchUtil.savePaymentInfos(batch);
        List<JSONObject> dtos = new ArrayList<>();
        // Row L/10 matches the first payment by payee account, payee name and amount, and row X/20
        // matches the second. The unknown status X is expected to leave its payment UNKNOWN, not
        // FAIL.
        for (String[] row : new String[][] {{"L", "10"}, {"X", "20"}}) {
            dtos.add(new JSONObject().fluentPut("tfrStat", row[0]).fluentPut("amt", row[1])
                    .fluentPut("rcvAcctNo", "6225880000000002").fluentPut("rcvAcctName", "苏州华东物流有限公司"));
        }
        new BatchPaymentQueryImpl().parse(new BankPayRequest(batch), ok().fluentPut("dtos", dtos).toJSONString());
        assertEquals(PaymentState.SUBMITED, batch.get(0).getState());
        assertEquals(PaymentState.UNKNOWN, batch.get(1).getState());
    }

    @Test
    public void pagingStepsMarkerAndEndsOnLastPage() {
        // Maps each record total to the start markers expected at 100 records a page. Totals 0 and
        // 100 take one page (1), 101 takes two (1, 101), and 250 takes three (1, 101, 201), since
        // 250/100 rounds up to 3.
        Map<Integer, List<String>> expected = Map.of(0, List.of("1"), 100, List.of("1"), 101, List.of("1", "101"),
                250, List.of("1", "101", "201"));
        for (Map.Entry<Integer, List<String>> entry : expected.entrySet()) {
            TodayDetailImpl service = new TodayDetailImpl();
            List<String> starts = new ArrayList<>();
            // Each pass packs a request, records its start, then parses a reply that carries the
            // total and no records; parse moves the marker on and sets the last-page flag. The cap
            // of 5 ends the loop if that flag is never set.
            do {
                starts.add(JSONObject.parseObject(service.pack(DETAIL)).getString("start"));
                service.parse(DETAIL, ok().fluentPut("total", entry.getKey()).fluentPut("dtos", List.of()).toJSONString());
            } while (!service.isLastPage() && starts.size() < 5);
            // The message names the failing total.
            assertEquals("total " + entry.getKey(), entry.getValue(), starts);
        }
    }

    @Test
    public void repeatedRecordsGetReceiptSuffixes() {
        // All three records are identical in date, time, direction, amount and balance.
        JSONObject record = new JSONObject().fluentPut("trDate", "20261216").fluentPut("trTime", "101500")
                .fluentPut("drcrFlag", "D").fluentPut("amt", "5").fluentPut("balance", "95");
        TodayDetailImpl service = new TodayDetailImpl();
        // pack runs before parse, in the same order the paging loop uses.
        service.pack(DETAIL);
        List<DetailInfo> infos = service.parse(DETAIL,
                ok().fluentPut("total", 3).fluentPut("dtos", List.of(record, record, record)).toJSONString()).getDetailInfos();
        // The first record keeps the plain receipt number. The second and third get -0001 and
        // -0002, a four-digit counter appended to it.
        String base = infos.get(0).getReceiptNo();
        assertEquals(base + "-0001", infos.get(1).getReceiptNo());
        assertEquals(base + "-0002", infos.get(2).getReceiptNo());
    }

    @Test
    public void matchRoutesByCountAndExcludesOversea() {
        SinglePaymentImpl single = new SinglePaymentImpl();
        BatchPaymentImpl batch = new BatchPaymentImpl();
        PaymentInfo one = payment("M1", 1, "1");
        PaymentInfo two = payment("M2", 2, "1");
        // A total count of 1 is taken only by the single service, and 2 only by the batch service.
        assertTrue(single.match(one) && !batch.match(one));
        assertTrue(batch.match(two) && !single.match(two));
        one.setSubBizType("OVERSEA_PAY");
        two.setSubBizType("OVERSEA_PAY");
        // Once the sub business type is OVERSEA_PAY, neither service takes the payment.
        assertFalse(single.match(one) || batch.match(two));
    }

    @Test
    public void uploadRefusesFailedStatusOrHead() {
        // Sets the context charset before any parse.
        EBContext.getContext().put("charset", "UTF-8");
        FileUpload upload = new FileUpload();
        // The file path comes back only when the head code is BIZ_SUCCESS and the status is a
        // success; the lower-case biz_success status is accepted. A FAIL status or a SYS_ERROR
        // head throws.
        assertEquals("/tmp/f", upload.parser(proxyReply("BIZ_SUCCESS", "biz_success")));
        assertThrows(EBServiceException.class, () -> upload.parser(proxyReply("BIZ_SUCCESS", "FAIL")));
        assertThrows(EBServiceException.class, () -> upload.parser(proxyReply("SYS_ERROR", "SUCCESS")));
    }

    /**
     * Builds a reply with head/responseCode and body/rspPara/status, holding the code and filePath
     * /tmp/f. /tmp/f is the path the successful case expects back.
     */
    private static String proxyReply(String responseCode, String statusCode) {
        return "<message><head><responseCode>" + responseCode + "</responseCode></head><body><rspPara><status><code>"
                + statusCode + "</code><filePath>/tmp/f</filePath></status></rspPara></body></message>";
    }
}
