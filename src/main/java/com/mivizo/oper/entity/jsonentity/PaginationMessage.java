/*
 * Holds one page of UserOpportunityMessage results alongside the overall total. totalCount is a
 * primitive long, so it reads 0 when unset.
 */
package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

public class PaginationMessage {

    private List<UserOpportunityMessage> opportunities = new ArrayList<>();
    private long totalCount;

    public List<UserOpportunityMessage> getOpportunities() {
        return opportunities;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setOpportunities(List<UserOpportunityMessage> opportunities) {
        this.opportunities = opportunities;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
