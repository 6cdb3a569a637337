/*
 * Screen that shows a web page inside the app. It reads a title from the "appName" intent extra
 * and the page address from the "url" extra. The page loads in a WebView with JavaScript enabled,
 * and a progress bar is hidden once the page becomes visible or finishes loading. The back arrow
 * closes the screen. A retry reload runs the WebView setup again.
 */
package quateza.app.schoolapp.ui.webView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import quateza.app.schoolapp.R;
import quateza.app.schoolapp.base.BaseActivity;
import quateza.app.schoolapp.base.BaseViewModel;
import quateza.app.schoolapp.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {

    private ActivityWebViewBinding binding;
    /**
     * Kept as a field so that setupWebView can read the "url" extra again when reloadData calls
     * it.
     */
    Intent intent;

    @Override
    protected String getScreenName() {
        return WebViewActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here, before setupWebView and initializeListeners run,
        // because both use its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        intent = getIntent();
        binding.activityWebViewTv.setText(intent.getStringExtra("appName"));
        setupWebView();
        initializeListeners();
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        // This screen has no view model of its own, so it returns null.
        return null;
    }

    @Override
    public View getActivityBinding() {
        return binding.getRoot();
    }

    public void setupWebView() {
        binding.activityWebViewWebView.getSettings().setJavaScriptEnabled(true);
        binding.activityWebViewWebView.loadUrl(intent.getStringExtra("url"));
        binding.activityWebViewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                binding.activityWebViewProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also hides the bar when loading ends. If the bar is already gone this has no
                // further effect.
                binding.activityWebViewProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void initializeListeners() {
        binding.activityWebViewBackArrow.setOnClickListener(v -> finish());
    }

    @Override
    public void reloadData(boolean isRetry) {
        super.reloadData(isRetry);
        // Loads the page from the stored intent's url again and installs a new WebViewClient.
        setupWebView();
    }
}
