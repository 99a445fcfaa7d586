// Stand-in for the bank-gateway framework: the page marker, the last-page flag and record helpers of a detail service.
package kd.ebg.aqap.business.detail.atomic;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.aqap.common.model.DetailInfo;

public abstract class AbstractDetailImpl {

    private String currentPage;
    private boolean lastPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    protected void setTransDate(DetailInfo info, String date, DateTimeFormatter formatter) {
        info.setTransDate(LocalDate.parse(date, formatter));
    }

    protected void setTransDateTime(DetailInfo info, String dateTime, DateTimeFormatter formatter) {
        info.setTransDateTime(LocalDateTime.parse(dateTime, formatter));
    }

    protected void setBalance(DetailInfo info, String balance) {
        info.setBalance(new BigDecimal(balance));
    }
}
