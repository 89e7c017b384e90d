package com.mivizo.oper.entity.jsonentity;

/**
 * Feedback text sent by the user.
 */
public class FeedbackMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
