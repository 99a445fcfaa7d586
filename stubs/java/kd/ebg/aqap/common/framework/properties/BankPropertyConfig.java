// Stand-in for the bank-gateway framework: a bank version's business property items.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

public abstract class BankPropertyConfig {

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /**
     * One item for each flag that is true, tagged with this bank version.
     */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean... flags) {
        List<PropertyConfigItem> items = new ArrayList<>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                items.add(new PropertyConfigItem(getBankVersionID(), "additionalProperty" + (i + 1)));
            }
        }
        return items;
    }
}
