/*
 * Receives the results that the WeChat open SDK sends back to the app. Every incoming intent,
 * whether it launches the activity or reaches it again, goes to the API object held by
 * AppActivity.self, which calls back onReq or onResp here. onResp shows a toast with a payment's
 * outcome and finishes the activity. For a successful login it passes the state and code to the
 * game's JavaScript through WxLoginResultRunnable on the GL thread. AppActivity.self and its api
 * must be set before WeChat returns here.
 */
package com.velsatec.sc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from handling the launch intent are logged and the activity finishes, so a
        // null AppActivity.self or API here neither crashes the launch nor leaves it on screen.
        try {
            Intent intent = getIntent();
            AppActivity.self.api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppActivity.self.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayx", "微信支付返回：" + resp.getType());
        Log.d("WXPayx", "Code=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付回调
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    Toast.makeText(AppActivity.self, "支付成功", Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //支付失败
                    Toast.makeText(AppActivity.self, "支付失败", Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //支付取消
                    Toast.makeText(AppActivity.self, "已帮您取消支付", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //登录回调
            SendAuth.Resp newResp = (SendAuth.Resp) resp;
            Log.d("WX", "state: " + newResp.state + " code: " + newResp.code);
            if (newResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful login reaches the script; a failed one only shows a toast with
                // its error code.
                AppActivity.self.runOnGLThread(new WxLoginResultRunnable(this, newResp));
            } else {
                Toast.makeText(AppActivity.self, "微信登录失败：错误码" + newResp.errCode, Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }
}
