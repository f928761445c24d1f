/*
 * Carries the fields of a WeChat Pay order. When run, it copies them into a PayReq and sends the
 * request through the main activity's WeChat API object. Nothing is checked or signed here, and
 * sign is sent as it was supplied.
 */
package org.cocos2dx.javascript;

import com.tencent.mm.opensdk.modelpay.PayReq;

final class WechatPayRunnable implements Runnable {

	final String appId;
	final String partnerId;
	final String prepayId;
	final String nonceStr;
	final String timeStamp;
	final String packageValue;
	final String sign;

	WechatPayRunnable(
			String appId,
			String partnerId,
			String prepayId,
			String nonceStr,
			String timeStamp,
			String packageValue,
			String sign
	) {
		this.appId = appId;
		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.packageValue = packageValue;
		this.sign = sign;
	}

	@Override
	public void run() {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.packageValue = packageValue;
		req.sign = sign;
		AppActivity.self.api.sendReq(req);
	}
}
