package com.mivizo.oper.entity.jsonentity;

/**
 * Body of the add and remove collection requests: the opportunity's uuid.
 */
public class CollectionMessage {

    private String opportunityId;

    public String getOpportunityId() {
        return opportunityId;
    }

    public void setOpportunityId(String opportunityId) {
        this.opportunityId = opportunityId;
    }
}
