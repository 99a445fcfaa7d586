/*
 * Supplies this bank version's additional business property items, tagged with the same version ID
 * that the metadata class registers, and returns them unchanged to the framework.
 */
package kd.ebg.aqap.banks.ksrcb.cmp;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public String getBankVersionID() {
        return "KSRCB_CMP";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems(true,false,false);
    }
}
