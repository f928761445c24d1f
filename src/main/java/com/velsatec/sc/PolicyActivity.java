package com.velsatec.sc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the service terms or the privacy policy, chosen by the PageType in the "type" extra. A
 * missing or unknown extra shows the privacy policy.
 */
public class PolicyActivity extends Activity {

    public enum PageType { service, privacy }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        boolean service = getIntent().getSerializableExtra("type") == PageType.service;
        ((TextView) findViewById(R.id.policy_title)).setText(
                service ? R.string.policy_service_title : R.string.policy_privacy_title);
        ((TextView) findViewById(R.id.policy_text)).setText(
                service ? R.string.policy_service_text : R.string.policy_privacy_text);
    }
}
