/*
 * Pairs an OpportunityMessage with a Boolean collected flag; the flag can be null, and unboxing it
 * as a boolean then throws.
 */
package com.mivizo.oper.entity.jsonentity;

public class UserOpportunityMessage {

    private OpportunityMessage opportunityViewModel;
    private Boolean collected;

    public Boolean getCollected() {
        return collected;
    }

    public OpportunityMessage getOpportunityViewModel() {
        return opportunityViewModel;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }

    public void setOpportunityViewModel(OpportunityMessage opportunityViewModel) {
        this.opportunityViewModel = opportunityViewModel;
    }
}
