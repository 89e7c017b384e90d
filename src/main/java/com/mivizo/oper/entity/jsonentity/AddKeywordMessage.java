package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of keyword names: the keywords sent to the server, and also the stored search history.
 * The list starts empty; passing null to the setter replaces it with null.
 */
public class AddKeywordMessage {

    private List<String> names = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
