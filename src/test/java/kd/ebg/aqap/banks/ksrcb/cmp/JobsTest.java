/*
 * Runs each job of the bank plug-in end to end through HostExample: registration, balance, today's
 * detail, and single and batch payment. start() launches one BankServer for the whole class and
 * loads its accounts from stubs/accounts.csv. It then gives the server's bank and proxy ports to
 * HostExample.init as exchangePort and frontProxy_Port, and every test shares the metadata that
 * init returns. Each test that asserts a balance or a record count reads an account that no other
 * test in the class pays from or into.
 */
package kd.ebg.aqap.banks.ksrcb.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.ksrcb.cmp.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentQueryImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentQueryImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.BankServer;
import stub.HostExample;

/**
 * Each job as the host runs it, against the bank stand-in on free loopback ports.
 */
public class JobsTest {

    /**
     * One instance serves every test in the class; start() reads its ports into the settings and
     * stop() ends it after the last test.
     */
    private static BankServer server;
    /**
     * The metadata returned by HostExample.init, reused by the registration checks and by every
     * pay and route call.
     */
    private static KsrcbCmpMetaDataImpl metaData;

    @BeforeClass
    public static void start() throws IOException {
        // The ports are read back from the server below instead of being fixed here, so the
        // settings follow whatever ports it reports.
        server = BankServer.start(0, 0, Path.of("stubs/accounts.csv"), StandardCharsets.UTF_8);
        Properties settings = new Properties();
        settings.setProperty("ip", "localhost");
        // These key names are the ones the proxy upload reads from the context to build its URL,
        // and the ones the registration test expects among the forms.
        settings.setProperty("exchangePort", String.valueOf(server.bankPort()));
        settings.setProperty("frontProxy_Port", String.valueOf(server.proxyPort()));
        metaData = HostExample.init(settings);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Sets only the payer account, currency, amount and payee. The amount goes through new
     * BigDecimal(String), so text that is not a number throws NumberFormatException. RulesTest
     * reuses this and adds a batch id and count.
     */
    static PaymentInfo payment(String accNo, String currency, String amount, String incomeAccNo, String incomeAccName) {
        PaymentInfo payment = new PaymentInfo();
        payment.setAccNo(accNo);
        payment.setCurrency(currency);
        payment.setAmount(new BigDecimal(amount));
        payment.setIncomeAccNo(incomeAccNo);
        payment.setIncomeAccName(incomeAccName);
        return payment;
    }

    @Test
    public void registrationOffersFormsPropertiesAndServices() {
        // toMap throws IllegalStateException when two forms share a key, so a duplicated form
        // fails here before the size check.
        Map<String, BankLoginConfig> forms = HostExample.forms(metaData).stream()
                .collect(Collectors.toMap(BankLoginConfig::getKey, Function.identity()));
        // The six keys checked below are ip, exchangePort, exchangeProtocol, timeout, charset and
        // frontProxy_Port, so adding or dropping a form changes this count.
        assertEquals(6, forms.size());
        assertTrue(forms.containsKey("ip") && forms.containsKey("exchangePort"));
        assertEquals("HTTP", forms.get("exchangeProtocol").getDefaultValue());
        assertEquals("3", forms.get("timeout").getDefaultValue());
        assertTrue(forms.get("timeout").isInteger());
        assertEquals("UTF-8", forms.get("charset").getDefaultValue());
        assertTrue(forms.get("frontProxy_Port").isInteger());
        // 65535 is the largest TCP port number.
        assertEquals(Integer.valueOf(65535), forms.get("frontProxy_Port").getMaxValueNum());
        assertEquals("KSRCB_CMP", metaData.getPropertyConfig().getAllPropertyConfigItems().get(0).getBankVersionID());
        // List equality compares in order, so the classes must be registered in exactly this
        // order.
        assertEquals(List.of(TodayBalanceImpl.class, TodayDetailImpl.class, SinglePaymentQueryImpl.class, SinglePaymentImpl.class,
                BatchPaymentImpl.class, BatchPaymentQueryImpl.class), metaData.getBizImplClasses());
    }

    @Test
    public void balanceOfLedgerAccount() {
        BalanceInfo info = HostExample.balance("6225880000000001", "CNY");
        assertEquals("6225880000000001", info.getBankAcnt().getAccNo());
        // compareTo ignores scale, so 100000.00 still matches 100000. The figures add up: 95000
        // available plus 5000 frozen equals 100000 current.
        assertEquals(0, new BigDecimal("100000").compareTo(info.getCurrentBalance()));
        assertEquals(0, new BigDecimal("95000").compareTo(info.getAvailableBalance()));
        assertEquals(0, new BigDecimal("5000").compareTo(info.getFreezeBalance()));
    }

    @Test
    public void detailShowsTransferDebit() throws Exception {
        // The 250 USD payment from ...0004 creates today's record. If the record's balance is the
        // one after the debit, the account held 3000 before it (3000 − 250 = 2750).
        HostExample.pay(metaData, List.of(payment("6225880000000004", "USD", "250", "6217000010001234567", "李娜")));
        List<DetailInfo> details = HostExample.detail("6225880000000004", "USD", LocalDate.now(), LocalDate.now());
        // Exactly one record is expected, because no other test in the class uses ...0004.
        assertEquals(1, details.size());
        assertEquals(0, new BigDecimal("250").compareTo(details.get(0).getDebitAmount()));
        assertEquals(0, new BigDecimal("2750").compareTo(details.get(0).getBalance()));
        assertEquals("6217000010001234567", details.get(0).getOppAccNo());
    }

    @Test
    public void singleTransferAndQuery() throws Exception {
        List<PaymentInfo> payments = List.of(payment("6225880000000002", "CNY", "100", "6225880000000003", "张伟"));
        assertEquals(PaymentState.SUCCESS, HostExample.pay(metaData, payments).get(0).getState());
        // The same one-payment list is routed to SinglePaymentImpl.
        assertTrue(HostExample.route(metaData, payments) instanceof SinglePaymentImpl);
    }

    @Test
    public void batchTransferAndQueryGiveEachRowItsState() throws Exception {
        // Both rows pay from ...0003 in one batch. The 500 row is expected to succeed and the
        // 100000 row to fail, so the result must carry a state for each row instead of one state
        // for the whole batch.
        List<PaymentInfo> payments = List.of(payment("6225880000000003", "CNY", "500", "6225880000000002", "苏州华东物流有限公司"),
                payment("6225880000000003", "CNY", "100000", "6217000010001234567", "李娜"));
        List<PaymentInfo> result = HostExample.pay(metaData, payments);
        assertTrue(HostExample.route(metaData, payments) instanceof BatchPaymentImpl);
        assertEquals(PaymentState.SUCCESS, result.get(0).getState());
        assertEquals(PaymentState.FAIL, result.get(1).getState());
        // The failed row's bank code holds the bank's status letter F.
        assertEquals("F", result.get(1).getBankCode());
    }
}
