// Stand-in for the bank-gateway framework: builds the entries of a bank's settings forms.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge description,
            String defaultValue, boolean readOnly, boolean secret) {
        return new BankLoginConfig(key, name, description, defaultValue, readOnly, secret);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean readOnly, boolean secret) {
        return new BankLoginConfig(key, name, null, defaultValue, readOnly, secret);
    }
}
