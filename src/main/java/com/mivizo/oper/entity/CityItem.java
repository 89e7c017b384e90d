/*
 * Pairs a short name with a full name for a ContactItemInterface list: getDisplayInfo shows
 * nickName, while getItemForIndex returns fullName, so the list is indexed by the full name rather
 * than by what it shows.
 */
package com.mivizo.oper.entity;

import com.mivizo.oper.widget.ContactItemInterface;

public class CityItem implements ContactItemInterface {

    private String nickName;
    private String fullName;

    public CityItem(String nickName, String fullName) {
        this.nickName = nickName;
        setFullName(fullName);
    }

    @Override
    public String getDisplayInfo() {
        return this.nickName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getItemForIndex() {
        return this.fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
