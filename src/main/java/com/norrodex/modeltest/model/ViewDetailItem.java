/*
 * Holds one row of a result view, with a serial, the question, the given answer and the correct
 * answer, all as strings.
 */
package com.norrodex.modeltest.model;

public class ViewDetailItem {

    private String serial;
    private String questn;
    private String givn;
    private String crrt;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public ViewDetailItem() {}

    public ViewDetailItem(String ser, String ques,String x, String giv, String y, String crr) {
        this.serial = ser;
        this.questn = ques;
        this.givn = giv;
        this.crrt = crr;
    }

    public String getSerial() {
        return serial;
    }
    public String getquest() {
        return questn;
    }
    public String getgivn() {
        return givn;
    }
    public String getcrr() {
        return crrt;
    }
    public void setSerial(String serial) {
        this.serial = serial;
    }
    public void setquest(String quest) {
        this.questn = quest;
    }
    public void setgiv(String giv) {
        this.givn = giv;
    }
    public void setcrrt(String crt) {
        this.crrt = crt;
    }
}
