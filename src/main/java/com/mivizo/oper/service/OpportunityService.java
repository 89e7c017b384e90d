/*
 * Calls two opportunity endpoints: a GET to the push path and a POST of caller-supplied JSON to
 * the filter path, both with the caller's authorization value.
 */
package com.mivizo.oper.service;

public class OpportunityService {

    private static OpportunityService instance = null;

    public OpportunityService() {
    }

    /**
     * Created on the first call; the public constructor still allows separate instances.
     */
    public static OpportunityService getInstance() {
        if (instance == null)
            instance = new OpportunityService();
        return instance;
    }

    public OperApiResponse pushOpportunity(String authorization){
        return OperApiClient.get("https://203.0.113.10:8443/opportunities/push", authorization);
    }

    public OperApiResponse filterOpportunities(String authorization, String requestContent){
        return OperApiClient.post("https://203.0.113.10:8443/opportunities/filter", requestContent, authorization);
    }
}
