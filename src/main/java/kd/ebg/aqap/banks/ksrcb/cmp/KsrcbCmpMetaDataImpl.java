/*
 * Describes one bank integration to the framework: its connection defaults, the login and proxy
 * settings an operator fills in, the service classes that carry out balance, detail and payment
 * work, and how detail records are told apart. The framework calls the init methods to fill
 * inherited fields such as host, port, timeout and charset, then reads the lists below to build
 * configuration forms and route requests. The version ID set here must match the one in
 * BankBusinessConfig, because both sides identify the bank by that literal.
 */
package kd.ebg.aqap.banks.ksrcb.cmp;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.ksrcb.cmp.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.detail.TodayDetailImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.batch.BatchPaymentQueryImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentImpl;
import kd.ebg.aqap.banks.ksrcb.cmp.service.payment.single.SinglePaymentQueryImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class KsrcbCmpMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    @Override
    public void baseConfigInit() {
        // These defaults fill the inherited timeout and charset fields, and getBankFrontConfig
        // then offers them as the initial values of its timeout and charset entries.
        setExchangeProtocol("HTTP");
        /* 超时时间,以分钟为单位 */
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("昆山农村商业银行","KsrcbCmpMetaDataImpl_0", "ebg-aqap-banks-ksrcb-cmp", new Object[0]));
        setBankVersionID("KSRCB_CMP");
        setBankShortName("KSRCB");
        setBankVersionName(ResManager.loadKDString("昆山农商行财资管理平台", "KsrcbCmpMetaDataImpl_1", "ebg-aqap-banks-ksrcb-cmp", new Object[0]));
        setDescription(ResManager.loadKDString("昆山农村商业银行","KsrcbCmpMetaDataImpl_0", "ebg-aqap-banks-ksrcb-cmp", new Object[0]));
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {

        // Builds the front-end connection form. Host and port come from inherited fields, the
        // protocol entry is fixed to the literal HTTP instead of the field, and the timeout is
        // converted to a string but marked as an integer input, so a stored value of 3 shows as
        // "3" and is validated as a number.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("ip",
                getMlIpName(),
                getMlIpDesc(), host, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangePort",
                        getMlPortName(), getMlPortDesc(), port, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("exchangeProtocol",
                        getMlExProtocolName(), "HTTP",
                        true, false),
                BankLoginConfigUtil.getMlBankLoginConfig("timeout",
                        new MultiLangEnumBridge("超时设置(min)","KsrcbCmpMetaDataImpl_2", "ebg-aqap-banks-ksrcb-cmp"),
                        String.valueOf(timeout), false, false).set2Integer(),
                BankLoginConfigUtil.getMlBankLoginConfig("charset",
                        new MultiLangEnumBridge("字符集","KsrcbCmpMetaDataImpl_3", "ebg-aqap-banks-ksrcb-cmp"), charset, true, false)

        );
    }
    @Override
    public List<BankLoginConfig> getFrontProxyConfig() {
        // Only the local proxy port is configurable, with an empty default; set2MaxValueNum(65535)
        // caps it at the highest valid TCP port number.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("frontProxy_Port",
                        new MultiLangEnumBridge("金蝶代理服务端口号","KsrcbCmpMetaDataImpl_4", "ebg-aqap-banks-ksrcb-cmp"),
                        new MultiLangEnumBridge("金蝶前置机代理程序的端口号","KsrcbCmpMetaDataImpl_5", "ebg-aqap-banks-ksrcb-cmp"), "", false, false).set2Integer().set2MaxValueNum(65535)

        );

    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only these six classes are exposed as services for this bank, so any operation without a
        // class in this list has no implementation here.
        return Lists.newArrayList(
                TodayBalanceImpl.class,
                TodayDetailImpl.class,

                SinglePaymentQueryImpl.class,
                SinglePaymentImpl.class,
                BatchPaymentImpl.class,
                BatchPaymentQueryImpl.class
        );
    }

    /**
     * Returning empty lists means no bank-specific batch or detail sequence generators are
     * registered, so the framework has nothing bank-specific to apply.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        // A new config object is built on every call; it holds no state, so separate instances
        // behave the same.
        return new BankBusinessConfig();
    }

    @Override
    public Map<String, String> getDetailUniqueRule() {
        // Detail records are treated as duplicates when account number, transaction date and host
        // serial number all match, each compared as a string. LinkedHashMap keeps that insertion
        // order for whatever reads the rule.
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("trDate", DetailUniqueTypeEnum.STRING.getType());
        result.put("hostSerialNo", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }
}
