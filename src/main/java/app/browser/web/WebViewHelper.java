/*
 * Wires a SwipeWebView to this browser's settings, clients and progress bar, and saves base64 data
 * URLs as files. The constructor stores the host, view, bar and context. init then applies
 * settings, image blocking and text zoom, and installs the BrowserWebViewClient and
 * BrowserChromeClient created in field initializers. Page progress runs through a single
 * ValueAnimator whose frames ProgressUpdateListener mirrors into both the bar and progressValue.
 * Starting a new animation cancels the running one. loadUrl records each requested URL in an
 * in-memory history list, and the helper also holds fullscreen custom view state and upload
 * callbacks.
 */
package app.browser.web;

import static strings.StringLookup.decode;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.browser.MainActivity;
import app.browser.R;
import app.browser.rule.ForbidRule;
import app.browser.util.ApkInstaller;
import app.browser.util.FileCodec;
import app.ads.webview.AppConfig;
import app.ads.webview.AppWebView;
import app.ads.webview.NetworkStatus;
import app.ads.webview.PrefUtil;
import app.ads.webview.ToastUtils;

public class WebViewHelper {
    private static String getRandomString(int length) { //length表示生成字符串的长度
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(36) yields an index from 0 to 35 into a looked-up character string, which
            // must hold at least 36 characters. The result is a looked-up prefix plus length
            // random picks.
            int number = random.nextInt(36);
            sb.append(decode("").charAt(number));
        }

        return decode("") + sb.toString();
    }

    /**
     * base64转为文件并保存到本地
     *
     * @param context
     * @param base64Code 带有base64的数据
     * @param fileName   文件名
     */
    public static void base64ToFile(Context context, String base64Code, String fileName) {
        String requestPermissionInfo = decode("");
        boolean noFileName;
        try {
            if (!requestPermissionInfo.isEmpty()) // a hidden, empty permission name cannot be asked for
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ActivityCompat.checkSelfPermission(context, requestPermissionInfo)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{decode(""),
                            requestPermissionInfo}, 1);
                }
            }
            // A null fileName throws here. Like a context that is not an Activity, it ends in the
            // catch with an error toast and no file.
            noFileName = fileName.equals("");
        } catch (Exception e) {
            ToastUtils.showToast(context, decode(""));
            return;
        }
        String unknownType = decode("");
        try {
            String ex = "";
            if (noFileName) {
                // For "data:image/png;base64,AAAA" the first substring gives "data:image/png".
                // Cutting at the original ':' index plus one then leaves "image/png", which relies
                // on ':' coming before ';'.
                String mimeType = base64Code.substring(0, base64Code.indexOf(";")).substring(base64Code.indexOf(":") + 1);
                ex = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (ex == null) {
                    ToastUtils.showToast(context, unknownType);
                    return;
                }
                // With extension png this gives the looked-up prefix, four random characters and
                // ".png".
                fileName = getRandomString(4) + "." + ex;
            }
            // getName keeps only the last path segment, so "../x/a.txt" becomes "a.txt" before it
            // is joined to the target folder.
            fileName = new File(fileName).getName();
            // A name without a dot, or one that is exactly "..", is refused with the unknown-type
            // toast.
            if (!fileName.contains(".") || fileName.equals("..")) {
                ToastUtils.showToast(context, unknownType);
                return;
            }
            // Everything up to the first comma is the data-URL header, and only the payload after
            // it is decoded.
            if (base64Code.contains(",")) {
                base64Code = base64Code.substring(base64Code.indexOf(",") + 1);
            }
            File mediaFile = new File(decode(""));

            // The folder and any missing parents are created on the first save.
            if (!mediaFile.exists()) {
                mediaFile.mkdirs();
            }

            String filePath = decode("") + fileName;

            FileCodec.DecodeFile(base64Code, filePath);
            ToastUtils.showToast(context, String.format(context.getString(R.string.file_saved_to), filePath));
        } catch (Exception e) {
            // Covers any failure after the permission step, such as a data string with no ';'
            // making substring throw.
            ToastUtils.showToast(context, decode(""));
        }
    }


    public MainActivity host;


    public SwipeWebView webView;


    /**
     * 进度条
     */
    ProgressBar progressBar;


    /**
     * 进度动画
     */
    ValueAnimator progressAnimator;

    /**
     * 进度
     */
    public int progressValue = 0;

    View loadingView;
    View errorView;
    /**
     * A non-null customView means a fullscreen custom view is showing, and inCustomView tests
     * exactly this.
     */
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    private ValueCallback<Uri[]> filePathCallback;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    Context context;
    private int toolbarHeight;
    /**
     * 历史记录
     */
    private ArrayList<String> history = null;
    /**
     * 无图模式
     */
    private boolean noPictureMode = false;

    private List<ForbidRule> forbidRules;
    private List<String> forbidList;
    private WebSettings webSettings;

    String addUrl;
    String title;

    public WebViewHelper(MainActivity host, SwipeWebView webView, ProgressBar progressBar, Context context) {
        history = new ArrayList<>();
        this.host = host;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;

        // init must follow the field assignments, because it reads webView, progressBar and
        // context.
        init();
    }

    public void setTextSize(int textSize) {
        webSettings.setTextZoom(textSize);
    }

    private void init() {
        // initWebSettings goes first because it assigns webSettings, which setTextSize needs.
        initWebSettings(webView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);

    }

    /**
     * 初始化WebView
     *
     * @param webView webView
     */
    private void initWebSettings(AppWebView webView) {
        // Must come before loadImage and setTextSize, which both dereference webSettings.
        webSettings = webView.getSettings();
        // The bridge exposes this helper to page scripts under a looked-up name.
        webView.addJavascriptInterface(new JsBridge(this), decode(""));
        loadImage();
        AppConfig.textSize = PrefUtil.getInt(AppConfig.getContext(),
                ApkInstaller.textSizeKey, AppConfig.textSize);
        // A stored size below 50 is replaced by the default and written back, so later reads start
        // valid. A stored 40 becomes defaultTextSize, while values of 50 and up are kept.
        if (AppConfig.textSize < 50) {
            AppConfig.textSize = AppConfig.defaultTextSize;
            PrefUtil.putInt(AppConfig.getContext(),
                    ApkInstaller.textSizeKey, AppConfig.textSize);
        }

        setTextSize(AppConfig.textSize);
        webView.setSetting();


    }


    public void initNoPicture() {
        noPictureMode = PrefUtil.getBoolean(AppConfig.getContext(),
                ApkInstaller.noPictureKey, false);
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // 无图
        if (ApkInstaller.imageMode != 0 && (ApkInstaller.imageMode != 1 || !NetworkStatus.wifiAvailable)) {
            // Images are blocked for every imageMode except 0, and except 1 while Wi-Fi is
            // available. So mode 1 on mobile data blocks, and mode 2 always blocks.
            webSettings.setBlockNetworkImage(true);
        } else {
            webSettings.setBlockNetworkImage(false);
        }
    }

    public void setForbidList(List<String> forbidList) {
        this.forbidList = forbidList;
    }

    public void setForbidRules(List<ForbidRule> rules) {
        this.forbidRules = rules;
    }


    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * 退出全屏
     */
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    /**
     * 刷新进度
     */
    public void refreshProgress() {
        progressValue = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Resets to zero and then animates toward 95 over 400 ms, stopping short of 100.
        anim(0, 95, 400);
    }

    /**
     * 进度动画
     *
     * @param start    start
     * @param end      end
     * @param duration 动画时长
     */
    final void anim(int start, int end, int duration) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Update listeners come off first so the cancelled animator writes no more progress.
            // Its ProgressAnimatorListener still receives the cancel and end callbacks.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
        // The int animator matches the Integer cast in ProgressUpdateListener.
        progressAnimator = ValueAnimator.ofInt(start, end);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * 开始加载
     *
     * @param url url
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            // The URL is appended only when the view exists, duplicates included, and nothing in
            // this class removes entries.
            history.add(url);
        }
    }

    /**
     * 暂停WebView
     */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * 恢复WebView
     */
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // Timers are resumed along with the view itself.
            webView.resumeTimers();
        }
    }

    final void addHistory(WebView web, String url) {

    }

    /**
     * Field initializers run before the constructor body, so both clients exist when init installs
     * them. They receive this while host, webView and context are still null.
     */
    public WebViewClient webViewClient = new BrowserWebViewClient(this);

    public WebChromeClient webChromeClient = new BrowserChromeClient(this);
    Callback eventHandler = null;

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
