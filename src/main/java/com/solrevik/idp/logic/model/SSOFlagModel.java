/*
 * Holds a token's SSO flag, who last updated it and when, and a last-password-change value, as a
 * Serializable bean that getSSOFlag and getSSOFlagWithTokenId return across the remote boundary.
 */
package com.solrevik.idp.logic.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 此model用来表示通过接口getSSOFlagWithTokenId返回结果的Model
 *
 *
 */

public class SSOFlagModel implements Serializable {

    /**
     * Fixed so instances sent by the remote bean still deserialize on the client.
     */
    private static final long serialVersionUID = -3611485682383625604L;

    /**
     * 当前Login User的SSO状态
     */
    private String SSOFlag;

    /**
     * 刷新SSOFlag动作的来源。
     */
    private String lastUpdateBy;

    /**
     * 刷新SSOFlag的时间
     */
    private Date lastUpdateDate;

    /**
     * 最后修改密码的时间，由setSSOFlagWithTokenId保存
     */
    private String lastPasswordChange;

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastPasswordChange() {
        return lastPasswordChange;
    }

    public void setLastPasswordChange(String lastPasswordChange) {
        this.lastPasswordChange = lastPasswordChange;
    }

    public String getSSOFlag() {
        return SSOFlag;
    }

    /**
     * Writes the upper-case SSOFlag field; the parameter name differs from the field name.
     */
    public void setSSOFlag(String flag) {
        SSOFlag = flag;
    }

    /**
     * lastPasswordChange is left out of the text, and null fields print as null. Example: flag
     * "Y", lastUpdateBy "WEB", no date gives "SSOFlag = [Y] lastUpdateBy = [WEB] lastUpdateDate =
     * [null] " with a trailing space.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SSOFlag = [");
        sb.append(SSOFlag);
        sb.append("]").append(" lastUpdateBy = [");
        sb.append(lastUpdateBy);
        sb.append("]").append(" ").append("lastUpdateDate = [");
        sb.append(lastUpdateDate);
        sb.append("]").append(" ");
        return sb.toString();
    }

}
