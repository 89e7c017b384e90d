/*
 * Holds a notice, label list, time ranges and version-update data. App builds one in its
 * constructor, so readers get empty lists rather than null until a setter swaps them in.
 */
package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

public class ConfigMessage {

    private String notice;
    private List<String> labels = new ArrayList<>();
    private List<RangeTimesMessage> times = new ArrayList<>();
    /**
     * Stays null until set, so callers must check it before reading version fields.
     */
    private VersionMessage versionUpdateViewModel;

    public List<String> getLabels() {
        return labels;
    }

    public String getNotice() {
        return notice;
    }

    public List<RangeTimesMessage> getTimes() {
        return times;
    }

    public VersionMessage getVersionUpdateViewModel() {
        return versionUpdateViewModel;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Replaces the list reference; passing null makes getTimes return null.
     */
    public void setTimes(List<RangeTimesMessage> times) {
        this.times = times;
    }

    public void setVersionUpdateViewModel(VersionMessage versionUpdateViewModel) {
        this.versionUpdateViewModel = versionUpdateViewModel;
    }

    /**
     * Nests the lists' and VersionMessage's own toString output, which makes it useful for logging
     * a whole config.
     */
    @Override
    public String toString() {
        return "ConfigMessage{" +
                "notice='" + notice + '\'' +
                ", labels=" + labels +
                ", times=" + times +
                ", versionUpdateViewModel=" + versionUpdateViewModel +
                '}';
    }
}
