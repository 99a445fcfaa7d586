// Stand-in for the bank-gateway framework: marks a bank's own detail sequence generator.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
