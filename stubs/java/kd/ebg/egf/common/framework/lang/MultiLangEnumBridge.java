// Stand-in for the bank-gateway framework: a label with its resource key.
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    private final String text;

    public MultiLangEnumBridge(String text, String key, String module) {
        this.text = text;
    }

    public String getDescription() {
        return text;
    }
}
