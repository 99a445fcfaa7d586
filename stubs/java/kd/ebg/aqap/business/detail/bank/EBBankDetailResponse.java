// Stand-in for the bank-gateway framework: the records a detail service returns for one page.
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;

public class EBBankDetailResponse {

    private final List<DetailInfo> detailInfos;

    public EBBankDetailResponse(List<DetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    public List<DetailInfo> getDetailInfos() {
        return detailInfos;
    }
}
