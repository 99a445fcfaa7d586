// Stand-in for the bank-gateway framework: how a field of the detail unique rule is compared.
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {

    STRING("string");

    private final String type;

    DetailUniqueTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
