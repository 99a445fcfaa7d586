// Stand-in for the bank-gateway framework: the base of a payment service; the plug-in calls nothing of it.
package kd.ebg.aqap.business.payment.atomic;

public abstract class AbstractPayImpl {
}
