// Stand-in for the host framework: loads the bank plug-in, applies its forms and drives its services.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kd.ebg.aqap.banks.ksrcb.cmp.KsrcbCmpMetaDataImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.detail.TodayDetailImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.BankAcnt;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.Sequence;

public class HostExample {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    public static void main(String[] args) throws Exception {
        try {
            KsrcbCmpMetaDataImpl metaData = init(BankServer.settings());
            String command = args.length == 0 ? "" : args[0];
            if ("config".equals(command)) {
                config(metaData);
            } else if ("balance".equals(command) && args.length == 3) {
                BalanceInfo info = balance(args[1], args[2]);
                System.out.println(info.getBankAcnt().getAccNo() + " " + info.getBankCurrency() + ": current "
                        + info.getCurrentBalance() + ", available " + info.getAvailableBalance() + ", frozen "
                        + info.getFreezeBalance() + " at " + info.getBalanceDateTime());
            } else if ("detail".equals(command) && args.length == 5) {
                List<DetailInfo> details = detail(args[1], args[2], LocalDate.parse(args[3], DateTimeFormatter.BASIC_ISO_DATE),
                        LocalDate.parse(args[4], DateTimeFormatter.BASIC_ISO_DATE));
                for (DetailInfo info : details) {
                    System.out.println(info.getTransDateTime() + " debit " + info.getDebitAmount() + " credit "
                            + info.getCreditAmount() + " balance " + info.getBalance() + " opposite " + info.getOppAccNo()
                            + " receipt " + info.getReceiptNo());
                }
                System.out.println(details.size() + " record(s)");
            } else if ("pay".equals(command) && args.length == 2) {
                pay(metaData, JSON.parseObject(Files.readString(Path.of(args[1]), StandardCharsets.UTF_8),
                        new TypeReference<List<PaymentInfo>>() { }, Feature.AllowComment));
            } else {
                System.out.println("Usage: config | balance ACC CUR | detail ACC CUR FROM TO | pay FILE");
                System.exit(2);
            }
        } catch (EBServiceException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Loads the plug-in as the host does and puts each form entry's value, the operator's or else the
     * default, into EBContext, refusing a value that breaks the entry's marks.
     */
    public static KsrcbCmpMetaDataImpl init(Properties settings) {
        KsrcbCmpMetaDataImpl metaData = new KsrcbCmpMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        for (BankLoginConfig entry : forms(metaData)) {
            String value = settings.getProperty(entry.getKey(), entry.getDefaultValue());
            boolean number = value != null && value.matches("\\d{1,9}");
            if (entry.isInteger() && !number
                    || entry.getMaxValueNum() != null && (!number || Integer.parseInt(value) > entry.getMaxValueNum())) {
                throw EBExceiptionUtil.serviceException("Setting " + entry.getKey() + " refuses the value '" + value + "'");
            }
            EBContext.getContext().put(entry.getKey(), value);
        }
        return metaData;
    }

    public static List<BankLoginConfig> forms(KsrcbCmpMetaDataImpl metaData) {
        List<BankLoginConfig> entries = new ArrayList<>(metaData.getBankFrontConfig());
        entries.addAll(metaData.getFrontProxyConfig());
        return entries;
    }

    private static void config(KsrcbCmpMetaDataImpl metaData) throws ReflectiveOperationException {
        System.out.println(metaData.getBankName() + " | " + metaData.getBankVersionID() + " | " + metaData.getBankVersionName()
                + " | " + metaData.getBankShortName() + " | " + metaData.getDescription());
        for (BankLoginConfig entry : forms(metaData)) {
            System.out.println("form " + entry.getKey() + " (" + entry.getName().getDescription() + ") = "
                    + EBContext.getContext().get(entry.getKey()) + "; default '" + entry.getDefaultValue() + "'"
                    + (entry.isReadOnly() ? ", read-only" : "") + (entry.isSecret() ? ", secret" : "")
                    + (entry.isInteger() ? ", integer" : "") + (entry.getMaxValueNum() != null ? ", max " + entry.getMaxValueNum() : ""));
        }
        for (PropertyConfigItem item : metaData.getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.println("property " + item.getKey() + " of " + item.getBankVersionID());
        }
        System.out.println("detail unique rule " + metaData.getDetailUniqueRule());
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            IBankService service = type.getDeclaredConstructor().newInstance();
            System.out.println("service " + service.getBizCode() + " " + service.getBizDesc() + ": " + type.getSimpleName());
        }
    }

    public static BalanceInfo balance(String accNo, String currency) {
        BankAcnt acnt = new BankAcnt(accNo);
        BankBalanceRequest request = new BankBalanceRequest(acnt, List.of(acnt), currency);
        TodayBalanceImpl service = new TodayBalanceImpl();
        return service.parse(request, send(service.pack(request))).getBalanceInfos().get(0);
    }

    /**
     * One service instance asks page after page until it flags the last one.
     */
    public static List<DetailInfo> detail(String accNo, String currency, LocalDate from, LocalDate to) {
        BankDetailRequest request = new BankDetailRequest(new BankAcnt(accNo), currency, from, to);
        TodayDetailImpl service = new TodayDetailImpl();
        List<DetailInfo> details = new ArrayList<>();
        do {
            details.addAll(service.parse(request, send(service.pack(request))).getDetailInfos());
        } while (!service.isLastPage());
        return details;
    }

    /**
     * The registered payment service whose match takes every payment, or a service exception.
     */
    public static IPay route(KsrcbCmpMetaDataImpl metaData, List<PaymentInfo> payments) throws ReflectiveOperationException {
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IPay.class.isAssignableFrom(type)) {
                IPay pay = (IPay) type.getDeclaredConstructor().newInstance();
                if (payments.stream().allMatch(pay::match)) {
                    return pay;
                }
            }
        }
        throw EBExceiptionUtil.serviceException("No payment service of this bank takes these payments");
    }

    /**
     * Submits the payments as one batch, saves them as submitted, then queries their results.
     */
    public static List<PaymentInfo> pay(KsrcbCmpMetaDataImpl metaData, List<PaymentInfo> payments)
            throws ReflectiveOperationException {
        String bankBatchSeqId = Sequence.genSequence();
        for (PaymentInfo payment : payments) {
            payment.setBankBatchSeqId(bankBatchSeqId);
            payment.setTotalCount(payments.size());
        }
        IPay pay = route(metaData, payments);
        BankPayRequest request = new BankPayRequest(payments);
        print(pay, pay.parse(request, send(pay.pack(request))).getPaymentInfos());
        LocalDateTime submitted = LocalDateTime.now();
        payments.forEach(payment -> payment.setSubmitSuccessTime(submitted));
        CommonPayStatusMatchUtil.savePaymentInfos(payments);
        IQueryPay query = pay.defaultQueryClass().getDeclaredConstructor().newInstance();
        return print(query, query.parse(request, send(query.pack(request))).getPaymentInfos());
    }

    private static List<PaymentInfo> print(IBankService service, List<PaymentInfo> payments) {
        System.out.println(service.getClass().getSimpleName() + ":");
        for (PaymentInfo payment : payments) {
            System.out.println("  " + payment.getIncomeAccNo() + " " + payment.getAmount() + ": " + payment.getState() + " "
                    + payment.getStateMsg() + " [" + payment.getBankCode() + "] " + payment.getBankMsg());
        }
        return payments;
    }

    /**
     * Posts the packed text to the bank in the configured charset and timeout (minutes).
     */
    static String send(String body) {
        EBContext context = EBContext.getContext();
        Charset charset = Charset.forName(context.getCharsetName());
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + context.get("ip") + ":" + context.get("exchangePort") + "/"))
                .timeout(Duration.ofMinutes(Long.parseLong(context.get("timeout"))))
                .POST(HttpRequest.BodyPublishers.ofString(body, charset)).build();
        try {
            return HTTP.send(request, HttpResponse.BodyHandlers.ofString(charset)).body();
        } catch (IOException | InterruptedException e) {
            throw EBExceiptionUtil.serviceException("Bank not reached: " + e);
        }
    }
}
