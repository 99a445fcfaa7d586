// Stand-in for the bank-gateway framework: the unchecked error a service raises.
package kd.ebg.egf.common.exception;

public class EBServiceException extends RuntimeException {

    public EBServiceException(String message) {
        super(message);
    }
}
