// Stand-in for the bank-gateway framework: the context holding the operator's form values, filled by the host.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {

    private static final EBContext CONTEXT = new EBContext();

    private final Map<String, String> values = new HashMap<>();

    public static EBContext getContext() {
        return CONTEXT;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getCharsetName() {
        return get("charset");
    }
}
