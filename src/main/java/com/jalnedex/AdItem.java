/*
 * Holds one promotion ad entry as plain mutable fields, set one by one through setters. There is
 * no constructor with arguments and no getter, so each string starts as null and each int as zero
 * until its setter runs.
 */
package com.jalnedex;

/**
 * One promotion ad item from the login answer's adst list.
 */
public class AdItem {
    private String ytDesc;
    private String ytIcon;
    private String ytPic;
    private String ytTitle;
    private String ytToastTip;
    private int yttsc;
    private int ytType;
    private String ytUrl;

    public void setYtDesc(String ytDesc) {
        this.ytDesc = ytDesc;
    }

    public void setYtIcon(String ytIcon) {
        this.ytIcon = ytIcon;
    }

    public void setYtPic(String ytPic) {
        this.ytPic = ytPic;
    }

    public void setYtTitle(String ytTitle) {
        this.ytTitle = ytTitle;
    }

    public void setYtToastTip(String ytToastTip) {
        this.ytToastTip = ytToastTip;
    }

    public void setYttsc(int yttsc) {
        this.yttsc = yttsc;
    }

    public void setYtType(int ytType) {
        this.ytType = ytType;
    }

    public void setYtUrl(String ytUrl) {
        this.ytUrl = ytUrl;
    }
}
