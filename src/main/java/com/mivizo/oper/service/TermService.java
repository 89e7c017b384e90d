/*
 * Fetches the term resource by an authorized GET and returns the raw OperApiResponse; the shared
 * instance is created on the first getInstance call.
 */
package com.mivizo.oper.service;

public class TermService {

    private static TermService instance = null;

    public TermService() {
    }

    public static TermService getInstance() {
        if (instance == null)
            instance = new TermService();
        return instance;
    }

    public OperApiResponse getTerm(String authorization){
        return OperApiClient.get("https://203.0.113.10:8443/term", authorization);
    }
}
