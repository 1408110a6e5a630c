// Stand-in for the TaurusX ads SDK's AdContentInfo (not on Maven Central): the content of one ad.
package com.taurusx.ads.core.api.tracker.contentinfo;

public class AdContentInfo {
    private String title;
    private String subTitle;
    private String body;
    private String callToAction;
    private String advertiser;
    private String pkgName;
    private Boolean isApp;
    private String contentType;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Boolean getIsApp() {
        return isApp;
    }

    public String getContentType() {
        return contentType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public String toString() {
        return "AdContentInfo{title=" + title + ", subTitle=" + subTitle + ", body=" + body
                + ", callToAction=" + callToAction + ", advertiser=" + advertiser + ", pkgName=" + pkgName
                + ", isApp=" + isApp + ", contentType=" + contentType + ", clickUrl=" + clickUrl + "}";
    }
}
