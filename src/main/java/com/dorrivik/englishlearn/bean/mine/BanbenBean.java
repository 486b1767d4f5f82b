/*
 * Holds release information: version, versionnum and a download address.
 */
package com.dorrivik.englishlearn.bean.mine;

import java.io.Serializable;

public class BanbenBean implements Serializable {
    private String version; //版本号
    /**
     * Both version fields are strings, so deciding whether an update is newer means parsing them;
     * a plain string comparison ranks "10" below "9".
     */
    private String versionnum; //版本名称
    private String url; //下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
