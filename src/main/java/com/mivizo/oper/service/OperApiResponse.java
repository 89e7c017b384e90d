/*
 * Immutable pair of an HTTP status code and the first body line, built by
 * OperApiClient.readResponse; toString formats both for the client's log.
 */
package com.mivizo.oper.service;

public class OperApiResponse {
    private Integer code;
    private String content;

    public OperApiResponse(Integer code, String content){
        this.code = code;
        this.content = content;
    }

    public Integer getCode(){
        return code;
    }

    public String getContent(){
        return content;
    }

    @Override
    public String toString() {
        return "OperApiResponse{" +
                "code=" + code +
                ", content='" + content + '\'' +
                '}';
    }
}
