/*
 * Privacy settings handed to the mediation SDK by buildConfig: the MAC-address query returns an
 * empty string and phone-state access is allowed.
 */
package com.bytedance.ad.sdk.init;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

final class PrivacyConfigImpl extends GMPrivacyConfig {
    @Override
    public String getMacAddress() {
        return "";   //mac 地址e.g:"02:00:00:00:00:00"
    }

    @Override
    public boolean isCanUsePhoneState() {
        return true;    //是否允许获取READ_PHONE_STATE权限
    }
}
