// Stand-in for the bank-gateway framework: payment sub business types.
package kd.ebg.aqap.business.payment.route;

public enum PayTypeEnum {

    OVERSEA_PAY("oversea_pay");

    private final String name;

    PayTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
