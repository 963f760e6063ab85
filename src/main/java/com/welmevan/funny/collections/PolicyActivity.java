/*
 * Shows one of two bundled assets, the policy or the FAQ, rendered from HTML under a matching
 * title, chosen by the key_policy intent extra. A missing or unknown key gives an empty title and
 * body.
 */
package com.welmevan.funny.collections;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welmevan.funny.collections.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;

public class PolicyActivity extends BaseActivity {
    /**
     * Keys other than key_policy and key_faq return an empty string without reading any asset.
     */
    private String getContent(String key) {
        String filename = "";
        if ("key_policy".equals(key)) {
            filename = "policy";
        } else if ("key_faq".equals(key)) {
            filename = "faq";
        } else {
            return "";
        }
        return readAssetText(filename);
    }

    /**
     * If opening or reading throws IOException, the stack trace is printed and an empty string is
     * returned.
     */
    private String readAssetText(final String filename) {
        String text = "";
        try {
            InputStream declarationsInputStream = getApplicationContext().getAssets().open(filename);
            text = AppUtils.readText(declarationsInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_policy);
        getActionBarCompat().hideActionBar();
        final Intent intent = getIntent();
        // One extra, key_policy, carries the selector for both pages; its value is key_policy or
        // key_faq.
        final String select = intent.getStringExtra("key_policy");
        ((TextView) findViewById(R.id.name_title)).setText(getTitle(select));
        ((TextView) findViewById(R.id.text_info)).setText(Html.fromHtml(getContent(select)));
    }

    private String getTitle(final String key) {
        int cmd = 0;
        if ("key_policy".equals(key)) {
            cmd = R.string.privacy_policy;
        } else if ("key_faq".equals(key)) {
            cmd = R.string.faq;
        } else return "";
        return getString(cmd);
    }

    @Override
    public String getBannerUnitId() {
        return getString(R.string.admod_ad_policy_banner_unit_id);
    }

    public void clickBack(View view) {
        // Goes straight to the superclass back handling.
        super.onBackPressed();
    }
}
