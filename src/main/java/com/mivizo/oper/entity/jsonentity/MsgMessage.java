package com.mivizo.oper.entity.jsonentity;

/**
 * A server reply of one message; "ok" means success, anything else is text to show. msg stays
 * null until set.
 */
public class MsgMessage {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
