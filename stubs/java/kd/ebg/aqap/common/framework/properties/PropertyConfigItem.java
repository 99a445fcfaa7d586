// Stand-in for the bank-gateway framework: one business property item of a bank version.
package kd.ebg.aqap.common.framework.properties;

public class PropertyConfigItem {

    private final String bankVersionID;
    private final String key;

    public PropertyConfigItem(String bankVersionID, String key) {
        this.bankVersionID = bankVersionID;
        this.key = key;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public String getKey() {
        return key;
    }
}
