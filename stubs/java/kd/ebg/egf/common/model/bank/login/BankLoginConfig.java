// Stand-in for the bank-gateway framework: one entry of a settings form, with its marks.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {

    private final String key;
    private final MultiLangEnumBridge name;
    private final MultiLangEnumBridge description;
    private final String defaultValue;
    private final boolean readOnly;
    private final boolean secret;
    private boolean integer;
    private Integer maxValueNum;

    public BankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge description, String defaultValue,
            boolean readOnly, boolean secret) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.readOnly = readOnly;
        this.secret = secret;
    }

    public BankLoginConfig set2Integer() {
        this.integer = true;
        return this;
    }

    public BankLoginConfig set2MaxValueNum(int maxValueNum) {
        this.maxValueNum = maxValueNum;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getName() {
        return name;
    }

    public MultiLangEnumBridge getDescription() {
        return description;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSecret() {
        return secret;
    }

    public boolean isInteger() {
        return integer;
    }

    public Integer getMaxValueNum() {
        return maxValueNum;
    }
}
