// Stand-in for the bank-gateway framework: the base of a bank's metadata, holding its connection fields and names.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class FBEMetaDataTemplate {

    private static final String MODULE = "ebg-aqap-common";

    protected String host;
    protected String port;
    protected String charset;
    protected int timeout;
    private String exchangeProtocol;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    public void setExchangeProtocol(String exchangeProtocol) {
        this.exchangeProtocol = exchangeProtocol;
    }

    public void setTimeOut(int timeout) {
        this.timeout = timeout;
    }

    public void setCharSet(String charset) {
        this.charset = charset;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public void setBankVersionName(String bankVersionName) {
        this.bankVersionName = bankVersionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public String getBankVersionName() {
        return bankVersionName;
    }

    public String getDescription() {
        return description;
    }

    public MultiLangEnumBridge getMlIpName() {
        return new MultiLangEnumBridge("Front IP", "FBEMetaDataTemplate_0", MODULE);
    }

    public MultiLangEnumBridge getMlIpDesc() {
        return new MultiLangEnumBridge("IP address of the bank front", "FBEMetaDataTemplate_1", MODULE);
    }

    public MultiLangEnumBridge getMlPortName() {
        return new MultiLangEnumBridge("Front port", "FBEMetaDataTemplate_2", MODULE);
    }

    public MultiLangEnumBridge getMlPortDesc() {
        return new MultiLangEnumBridge("Port of the bank front", "FBEMetaDataTemplate_3", MODULE);
    }

    public MultiLangEnumBridge getMlExProtocolName() {
        return new MultiLangEnumBridge("Exchange protocol", "FBEMetaDataTemplate_4", MODULE);
    }
}
