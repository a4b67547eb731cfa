/*
 * Full-screen page that loads the address passed in the "url" intent extra into its web view.
 */
package com.jalvovex.activity;

import android.os.Bundle;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {

    private ActivityWebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);

        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Loaded through FTAutoTrack rather than the web view directly so the tracking SDK sees
        // the load; a missing extra gives null.
        String url = getIntent().getStringExtra("url");
        FTAutoTrack.loadUrl(binding.webView,url);
    }
}
