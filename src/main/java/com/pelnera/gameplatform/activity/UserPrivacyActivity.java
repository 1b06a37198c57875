/*
 * A full-screen, dialog-styled consent screen that asks the user to accept an agreement and a
 * privacy policy, then returns the answer to the activity that started it. One layout holds three
 * panels: an info panel with the two document links and the refuse and confirm buttons, a web
 * panel that shows a chosen document, and a notice panel shown after a refusal. Each Show method
 * sets the visibility of all three panels, so one panel is visible at a time. Confirm or exit ends
 * the activity through AgreeAndCloseActivity, and the back key and outside taps are ignored.
 */
package com.pelnera.gameplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnera.gameplatform.core.privacy.view.CustomFontButton;
import com.pelnera.gameplatform.core.privacy.view.CustomFontTextView;
import com.pelnera.pelnera.privacy.R;

public class UserPrivacyActivity extends Activity {

    public static final int mUserAgreementActivityCode = 321654;
    /**
     * Key of the boolean extra in the result intent, where true means the user confirmed and false
     * means they chose to exit.
     */
    public static final String mAgreementResultKey = "AgreementResultKey";

    private CustomFontTextView mAgreementTextView;
    private CustomFontTextView mPrivacyTextView;
    private CustomFontButton mExitButton;
    private CustomFontButton mRereadButton;
    private CustomFontButton mRefuseButton;
    private CustomFontButton mConfirmButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    /**
     * The theme is set before setContentView so the layout inflates with the dialog style, and
     * InitFragment must follow setContentView because its findViewById calls need the inflated
     * views. Blocking outside taps here, together with the empty onBackPressed, leaves the panel
     * buttons as the way to close the screen.
     */
    private void setView() {
        applyCompat();
        setTheme(R.style.PelneraPrivacyDialog);
        setContentView(R.layout.uc_privacy_layout_main);
        InitFragment();
        setFinishOnTouchOutside(false);
    }

    private void applyCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    /**
     * ShowInfoView runs last because it touches fields assigned by every Init method, and calling
     * it earlier would throw a NullPointerException.
     */
    private void InitFragment() {
        InitTitle();
        InitInfoView();
        InitWebview();
        InitNoticeiew();
        ShowInfoView();
    }

    CustomFontButton mButtonBack;
    CustomFontTextView mTextTitle;

    private void InitTitle() {
        mButtonBack = findViewById(R.id.uc_privacy_title_back);
        // The back button is made visible only by ShowWebView, and going back also restores the
        // title that the document links replace.
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfoView();
            }
        });

        mTextTitle = findViewById(R.id.uc_privacy_title);
        mTextTitle.setText(R.string.pelnera_common_privacy_title);
    }

    ConstraintLayout infoLayout;

    public void InitInfoView() {
        infoLayout = findViewById(R.id.uc_privacy_info_layout);
        mAgreementTextView = findViewById(R.id.uc_privacy_info_agreement_text);
        mAgreementTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The title is set here because ShowWebView leaves the title unchanged.
                mTextTitle.setText(R.string.pelnera_common_agreement);
                ShowWebView(weburl_agreement);
            }
        });
        mPrivacyTextView = findViewById(R.id.uc_privacy_info_privacy_text);
        mPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTextTitle.setText(R.string.pelnera_common_privacy);
                ShowWebView(weburl_privacy);
            }
        });

        // Refusing does not close the screen; it switches to the notice panel, where the user can
        // exit or read the documents again.
        mRefuseButton = findViewById(R.id.uc_privacy_info_privacy_bt_no);
        mRefuseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowNoticeView();
            }
        });

        mConfirmButton = findViewById(R.id.uc_privacy_info_privacy_bt_ye);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AgreeAndCloseActivity(true);
            }
        });

    }

    ConstraintLayout webLayout;
    WebView mWebView;
    /**
     * ShowWebView loads these addresses afresh each time the matching text is tapped.
     */
    String weburl_agreement = "http://content.example/website/sources/up.txt";
    String weburl_privacy = "http://content.example/website/sources/uc_yszc_v1.txt";

    public void InitWebview() {
        webLayout = findViewById(R.id.uc_privacy_web_layout);

        mWebView = findViewById(R.id.privicy_window_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // JavaScript and script-opened windows are off, while DOM storage and automatic image
        // loading are on.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Returning true after loading the URL in the same view keeps followed links inside this
        // WebView instead of passing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    //用户不同意同时显示的信息
    ConstraintLayout noticeLayout;

    public void InitNoticeiew() {
        noticeLayout = findViewById(R.id.uc_privacy_notice_layout);
        mExitButton = findViewById(R.id.uc_privacy_notice_bt_exit);
        mExitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exiting reports a refusal through the same result path that confirm uses.
                AgreeAndCloseActivity(false);
            }
        });

        mRereadButton = findViewById(R.id.uc_privacy_notice_bt_reread);
        mRereadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowInfoView();
            }
        });
    }

    /**
     * This also restores the default title, which the document links overwrite.
     */
    public void ShowInfoView() {
        mButtonBack.setVisibility(View.INVISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        webLayout.setVisibility(View.INVISIBLE);
        noticeLayout.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.pelnera_common_privacy_title);
    }

    public void ShowWebView(String weburl) {
        mButtonBack.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.INVISIBLE);
        webLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.INVISIBLE);
        // loadUrl is called on every switch, so reopening the same document reloads it.
        mWebView.loadUrl(weburl);
    }

    public void ShowNoticeView() {
        mButtonBack.setVisibility(View.INVISIBLE);
        infoLayout.setVisibility(View.INVISIBLE);
        webLayout.setVisibility(View.INVISIBLE);
        noticeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This finishes without calling setResult, so the caller receives RESULT_CANCELED with no
     * agreement extra.
     */
    protected void closeActivity() {
        this.finish();
    }

    /**
     * setResult has to run before finish, because a result set after finishing does not reach the
     * caller.
     */
    public void AgreeAndCloseActivity(boolean isAgree) {
        Intent intent = new Intent();
        intent.putExtra(mAgreementResultKey, isAgree);
        // The result code, not RESULT_OK, carries mUserAgreementActivityCode, and
        // PelneraGamePlatformApi.onActivityResult matches on resultCode rather than requestCode,
        // so both sides must change together. The extra is read with a default of false, so a
        // result without it counts as a refusal.
        this.setResult(mUserAgreementActivityCode, intent);
        this.finish();
    }
}
