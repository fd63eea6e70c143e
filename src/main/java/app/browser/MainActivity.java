/*
 * Runs a single-screen web browser. onCreate sets up the window from AppSettings, binds the
 * toolbar and download views, and can show a welcome and agreement layer with a short countdown.
 * It also starts the ad, update and reward-countdown helpers. The web view is configured in init()
 * and stays null until then, which is why loadUrl checks for null. Typed text goes through
 * formatUrl into the web view, and EventBus messages arrive in message(). File picks from a page
 * are held in three callback fields, and onActivityResult or releaseUpload must answer each one
 * once and then clear it.
 */
package app.browser;

import strings.StringLookup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ads.webview.AppUtil;
import app.ads.webview.ApiResponse;
import app.web.browser.util.SystemConfig;
import app.ads.webview.AdManager;
import app.ads.webview.AppConfig;
import app.web.browser.util.EventBusUtil;
import app.ads.webview.FloatAd;
import app.ads.webview.BaseSplashAd;
import app.ads.webview.ToastUtils;
import app.ads.webview.PopupAd;
import app.ads.webview.PrefUtil;
import app.ads.webview.NativeAdLoader;
import app.ads.webview.ImageHelper;
import app.ads.webview.AppHelper;
import app.ads.webview.PermissionUtils;
import app.browser.web.WebViewHelper;
import app.browser.web.SwipeWebView;
import app.web.browser.scanner.activity.CameraChecker;
import app.web.browser.scanner.activity.CameraActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {

    /**
     * Request code for the generic file chooser. onActivityResult and onActivityResultAboveL only
     * treat a result as a chooser pick when the code equals this value.
     */
    public static final int REQUEST_FILE_CHOOSER = 10000;


    private static final String TAG = "==";
    private static final int DEFAULT_PROGRESS_MAX = 100;
    /**
     * Alpha on the 0–255 scale for a back or forward button with no history in that direction;
     * 120/255 is roughly 47% opacity. enabledAlpha (255) is fully opaque.
     */
    private final int disabledAlpha = 120;
    private final int enabledAlpha = 255;
    private final int initialValue = 0;
    public Activity activity;
    private ProgressBar progressBar = null;
    /**
     * Pending upload callbacks. uploadMessage and uploadCallback each take one Uri, and
     * filePathCallback takes an array. Every path that answers one of them sets it to null
     * afterwards, so a later result cannot reach a request that was already answered.
     */
    public ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> filePathCallback;
    Handler uiHandler = AppConfig.getHandler();
    private boolean fullScreenMode = false;
    String startPage = "";
    boolean loadFlag = false;
    private ImageView qrCodeIcon;
    /**
     * Static, so it is shared by every instance and lasts for the whole process. exit() compares
     * the current time with it to detect a second back press within 2000 ms.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    View downloadLayout;
    Button downloadAddButton;
    TextView downloadInfoLabel;

    Button downloadPauseButton;
    private Button downloadCancelButton;

    int loadCount = 0;
    /**
     * The web view actually in use, chosen in init(): webview2 when pull-to-refresh is on,
     * otherwise webview1. defaultWebView always refers to webview1 and is only used to switch that
     * view's visibility.
     */
    SwipeWebView webView;//网页控件
    private SwipeWebView defaultWebView;

    public static boolean isWebAddress(String url) {
        if (url == null || url.equals("")) {
            return false;
        }

        return url.toLowerCase().startsWith(StringLookup.decode("")) || url.toLowerCase()
                                                                           .startsWith(StringLookup.decode(""))
               || (url.split("\\.").length > 2);
    }

    /**
     * Lists the activities that match an intent built from a configured action and category. The
     * first one whose lowercased app label contains any of three configured substrings gets an
     * explicit intent for the URL. Otherwise the user picks from a chooser.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        Intent localIntent = new Intent(StringLookup.decode(""), null);
        localIntent.addCategory(StringLookup.decode(""));
        List<ResolveInfo> homeInfos = pm.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);

        String action = StringLookup.decode("");

        //使用第一个名称匹配的应用打开
        if (homeInfos != null && homeInfos.size() > 0) {
            for (ResolveInfo applicationInfo : homeInfos) {
                String name = pm.getApplicationLabel(applicationInfo.activityInfo.applicationInfo).toString()
                                .toLowerCase(Locale.ROOT);
                if (name.contains(StringLookup.decode(""))
                    || name.contains(StringLookup.decode(""))
                    || name.contains(StringLookup.decode(""))
                ) {
                    Intent webIntent = new Intent();
                    webIntent.setAction(action);
                    Uri uri = Uri.parse(url);
                    webIntent.setData(uri);
                    webIntent.setClassName(applicationInfo.activityInfo.packageName,
                            applicationInfo.activityInfo.name);
                    context.startActivity(webIntent);
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(url));
        // The chooser only opens when some activity can handle the intent. If none can, the method
        // returns and nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.jhjifcddecs)));
        }
    }

    /**
     * Starts the analytics SDK only when an app key is configured, then asks for storage
     * permission if AppSettings requests that at startup. onCreate calls this only once the
     * agreement is confirmed or the welcome screen is turned off.
     */
    final void givePermissionEx() {
        if (!AppSettings.umengAppKey.equals("")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        if (AppSettings.storageAtStart) {
            ImageHelper.givePermission(this, false);
        }
    }
    private     ImageButton backButton;
    private     ImageButton forwardButton;
    private     ImageButton exitButton;

    private ImageButton homeButton;
    EditText searchText;
    private ImageButton moreButton;


    /**
     * 应用入口函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(AppSettings.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // A launch that only brings an existing task to the front finishes this new instance at
        // once. It returns before setContentView, so none of the view fields are set.
        int flags = getIntent().getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The stored config value decides whether the user has already agreed. When the welcome
        // screen is disabled the check is skipped and the user counts as confirmed.
        boolean confirmed = SystemConfig.GetConfig(this, StringLookup.decode(""), StringLookup.decode(""))
                                        .equals(StringLookup.decode(""));
        if (!AppSettings.welcomeEnabled)
            confirmed = true;
        if (confirmed) {
            givePermissionEx();
        }

        // requestWindowFeature must run before setContentView, so the fullscreen window setup has
        // to come before the layout is inflated below.
        if (AppSettings.fullScreenWindow) {
            super.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!AppSettings.statusBarColor.isEmpty()) // the hidden status-bar colour may be empty: the bar then keeps its own
        AppConfig.setStatusBarColor(this, Color.parseColor(AppSettings.statusBarColor));
        setContentView(R.layout.bgjdfajbebp);
        startPage = AppSettings.startPage;

        // Registration lets message() receive events. onDestroy unregisters.
        EventBusUtil.register(this);
        //接受外部链接
        Intent intent = this.getIntent();
        // Only http or https data from the launching intent becomes startUrl, which init() loads
        // instead of startPage. Parse failures are logged or ignored, and in either case startUrl
        // stays null.
        if (intent != null) {
            try {
                Uri data = intent.getData();
                if (data != null && isWebScheme(data)) {
                    startUrl = new URL(data.toString());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        //开启硬件加速
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }

        adInfoText = findViewById(R.id.txtAdInfo);
        welcomeLayout = findViewById(R.id.divWelcome);
        this.websiteLayout = findViewById(R.id.divWebsite);


        this.defaultWebView = findViewById(R.id.webview1);


        // FLAG_SECURE stops screenshots and screen recording of this window when AppSettings does
        // not allow them.
        if(!AppSettings.screenshotsAllowed){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        }

        initButtonListeners();

        // Exactly one of webview1 and the pull-to-refresh frame is visible. This matches init(),
        // which picks webview2 inside the frame when pull-to-refresh is on.
        PtrClassicFrameLayout ptrClassicFrameLayout = findViewById(
                R.id.fragment_rotate_header_with_text_view_frame);

        defaultWebView.setVisibility(AppSettings.pullToRefresh ? View.GONE : View.VISIBLE);
        ptrClassicFrameLayout.setVisibility(AppSettings.pullToRefresh ? View.VISIBLE : View.GONE);
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PullRefreshHandler(this, ptrClassicFrameLayout));
        // The message is queued on the main thread, so UrlLoopHandler can handle it no earlier
        // than the end of onCreate.
        delayHandler.sendEmptyMessageDelayed(1, 10);

        if (AppSettings.adsEnabled) {
            // Requests the exit ad early. exit() later asks AdManager for the same id and shows a
            // plain dialog if that returns null.
            AdManager.getInstance().getAd(this, AppSettings.exitAdId);
        }
        if (AppSettings.floatAdEnabled) {
            FloatAd.show(this, AppSettings.floatAdId, AppSettings.filterList, AppSettings.popupBlocked);
        }
        if (AppSettings.updateCheckEnabled) {
            AppUtil.show(this, AppSettings.updateUrl, AppSettings.updateShowsAppIcon);
        }

        if (AppSettings.showAds) {
            PopupAd.show(this);
        }



        // rewardAdMinutes is a string. A non-numeric value throws NumberFormatException out of
        // onCreate, and zero or a negative value skips the countdown.
        if (Integer.parseInt(AppSettings.rewardAdMinutes) > 0) {
            startRewardAdCountdown();
        }

        welcomeLayout.setVisibility(AppSettings.welcomeEnabled ? View.VISIBLE:View.GONE);

        EditText keywordsText = new EditText(this);
        keywordsText.setOnTouchListener(new EditTouchListener(this));

        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadLayout = findViewById(R.id.divDownload);


        if(!AppSettings.screenshotsAllowed){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        }

        // Without the welcome screen, setup ends here and the welcome-related fields below stay
        // null.
        if (!AppSettings.welcomeEnabled)
            return;
        adLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        lawWebView = findViewById(R.id.dbcbjifdebl);
        lawFrame = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);

        countDownText = findViewById(R.id.counterDown);
        // An unconfirmed user who must agree sees the agreement frame and no countdown. Everyone
        // else skips the frame and goes through initWelcome().
        if(!confirmed && AppSettings.agreementRequired){
            if (countDownText != null) {
                countDownText.setVisibility(View.GONE);
            }

            if (lawFrame != null)
                lawFrame.setVisibility(View.VISIBLE);
        }else {
            if (lawFrame != null)
                lawFrame.setVisibility(View.GONE);
            initWelcome();
        }
        // The agree button always passes true, while the welcome image and the countdown pass
        // whatever confirmed was at startup.
        findViewById(R.id.tv_disagree)
                .setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.tv_agree)
                .setOnClickListener(new PermissionClickListener(this, true));
        findViewById(R.id.iv_welcome)
                .setOnClickListener(new PermissionClickListener(this, confirmed));
        findViewById(R.id.counterDown).setOnClickListener(new PermissionClickListener(this, confirmed));
        findViewById(R.id.linkLaws).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));
        countDownText.setVisibility(View.GONE);
        // Equivalent to "agreement not required, or already confirmed". Only then does the skip
        // timer start, given 3000 ms in total and a 1000 ms interval.
        if ((AppSettings.agreementRequired && confirmed) || !AppSettings.agreementRequired) {
            countDownText.setVisibility(!AppSettings.showCountDown ? View.GONE:View.VISIBLE);
            SkipCountDownTimer countDownTimer = new SkipCountDownTimer(this, 3000, 1000);
            countDownTimer.start();
        }
    }
    public void hideWelcome(){
        welcomeLayout.setVisibility(View.GONE);
    }
    /**
     * Shows the download bar and clicks its add button in code, so the download starts without a
     * tap. The cancel and pause listeners are attached only after that click.
     */
    public void down(String downUrl){
        downloadLayout.setVisibility(View.VISIBLE);
        downloadAddButton.setOnClickListener(new DownloadAddListener(this, downUrl));
        downloadAddButton.performClick();
        downloadCancelButton.setOnClickListener(new CancelDownloadClickListener(this));

        downloadPauseButton.setOnClickListener(new PauseDownloadClickListener(this));

    }
ViewGroup welcomeLayout;
    ViewGroup websiteLayout;
    TextView adInfoText;

    /**
     * Has the same effect as hideWelcome(): jump() only hides the welcome layer.
     */
    final void jumpWithPermission(){
        this.jump();
    }

    RelativeLayout adLayout;

    ImageView welcomeImage;
            WebView lawWebView;
    FrameLayout lawFrame;
   TextView disagreeText;
    TextView agreeText;
    FrameLayout websiteFrame;
    TextView countDownText;
    /**
     * When an agreement is required and the stored config value differs from the expected one, a
     * fresh MainActivity is started and this one finishes before any splash ad loads. Otherwise,
     * with ads enabled, the native splash ad loads into adLayout.
     */
    private void initWelcome() {
        if (AppSettings.agreementRequired) {
            String jump_num = SystemConfig.GetConfig(MainActivity.this, StringLookup.decode(""), StringLookup.decode(""));
            if (!jump_num.equals(StringLookup.decode(""))) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }

        if (AppSettings.adsEnabled) {
            splashAd = new NativeAdLoader(this);
            splashAd.load(adLayout);

        }
    }

    BaseSplashAd splashAd;

    private void jump() {
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * The duration is minutes × 1000 × 60 ms, so "5" gives 300000 ms with 1000 ms ticks. The
     * product is an int, so values above 35791 minutes overflow. Each call, including ones from
     * message(), starts a new timer.
     */
    private void startRewardAdCountdown() {
        if (AppSettings.showAdCountdown)
            adInfoText.setVisibility(View.VISIBLE);
        AdCountdownTimer timer = new AdCountdownTimer(this, Integer.parseInt(AppSettings.rewardAdMinutes) * 1000 * 60, 1000L);
        timer.start();
    }

    /**
     * Splits a seconds count into hours, minutes and seconds. For 3725: minute = 62 and second =
     * 5, then hour = 1 and minute = 2. Zero hours and zero minutes are left out, but the seconds
     * part always appears. The input is truncated with intValue, and a null argument throws.
     */
    public String formatLongToTimeStr(Long seconds) {
        int hour = 0, minute = 0, second = seconds.intValue();
        String unit = StringLookup.decode("");
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + getString(R.string.hour_unit) : "") + (minute > 0 ? minute + unit : "") + second + StringLookup.decode("");
    }

    private static final int DEFAULT_ICON_SIZE = 14;

    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 0;


    /**
     * 进入选择图片页面
     */
    public void openImageChooserActivity() {
        //请求相关权限

        ImageHelper.givePermission(this);

        selectImage();


    }

    Uri cameraImageUri;
    Uri selectedImageUri;

    /**
     * Names the photo file after the current time in milliseconds, inside the app's private files
     * directory. It creates the parent directory if the file is missing and deletes any old file
     * of that name. The camera result returns with request code 11.
     */
    final void takePhoto() {

        String action = StringLookup.decode("");
        Intent intent = new Intent(action);
        File imageFile = new File(getFilesDir(), System.currentTimeMillis() + StringLookup.decode(""));
        if (!imageFile.exists()) {
            File dir = imageFile.getParentFile();
            dir.mkdirs();
        } else {
            //如果文件已存在，则删除
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
        try {
            // The FileProvider authority is the package name plus a configured suffix. If building
            // the URI or starting the camera fails, the toast shows the error and releaseUpload
            // answers every pending callback.
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + StringLookup.decode(""), imageFile);
            intent.putExtra(StringLookup.decode(""), cameraImageUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, e.getMessage());
            releaseUpload();
        }

    }

    /**
     * Builds a new time-stamped file name and hands that path to addImageGallery.
     */
    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + StringLookup.decode(""));
        addImageGallery(f);
    }

    // from file path update to gallery
    private void addImageGallery(File file) {
        // Inserts a MediaStore image row built from the file's absolute path and one more
        // configured value. No file content is written here.
        ContentValues values = new ContentValues();
        values.put(StringLookup.decode(""), file.getAbsolutePath());
        values.put(StringLookup.decode(""), StringLookup.decode(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Opens a system chooser over an intent built from a configured action, category and MIME
     * type. The pick returns under REQUEST_FILE_CHOOSER.
     */
    final void openFileChooseProcess() {
        String action = StringLookup.decode("");
        String category = StringLookup.decode("");
        String type = StringLookup.decode("");
        String title = StringLookup.decode("");

        Intent i = new Intent(action);
        i.addCategory(category);
        i.setType(type);
        startActivityForResult(Intent.createChooser(i, title), REQUEST_FILE_CHOOSER);
    }

    /**
     * The dialog's two entries go to ChooserClickListener. Dismissing the dialog goes to
     * UploadCancelListener, so a pending upload callback can be answered even when nothing is
     * picked.
     */
    protected void selectImage() {
        final CharSequence[] items = {getString(R.string.cdceacgjedp), getString(R.string.bcfeaejdedh)};
        new AlertDialog.Builder(MainActivity.this).setItems(items, new ChooserClickListener(this))
                                                                         .setOnCancelListener(new UploadCancelListener(this))
                                                                         .show();
    }

    /**
     * 释放回调
     */
    final void releaseUpload() {
        // Answers every pending callback with an empty or null value and clears it. Each of the
        // three fields is handled independently, so any combination of them can be pending.
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(Uri.parse(""));
            uploadCallback = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request code, the result code and the returned intent before anything else is
        // handled.
        Log.e(TAG, StringLookup.decode("") + requestCode + StringLookup.decode("") + resultCode
                   + StringLookup.decode("") + data);

        // Success results are routed by request code. Code 0 goes to uploadCallback and code 11
        // (the camera) goes to the photo callbacks. Other codes are handled only by the chooser
        // block further down.
        if (resultCode == RESULT_OK) {//成功
            switch (requestCode) {
                case 0:
                    if (uploadCallback != null) {
                        // An intent without data still answers the callback, with null.
                        Uri result = data == null || resultCode != RESULT_OK ? null:data.getData();
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }

                    break;
                case 11:
                    // The camera hands back cameraImageUri, stored by takePhoto. When both photo
                    // callbacks are pending, the array callback takes priority.
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallback = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(cameraImageUri);
                        uploadMessage = null;
                    }
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {//取消
            releaseUpload();

        }

        // This block runs for any result code under the chooser request, separately from the
        // switch above.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadMessage == null && filePathCallback == null) {//两种方式都为空，直接返回
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null:data.getData();
            // The array callback takes priority and is handled by onActivityResultAboveL. The
            // single-Uri callback only gets the plain data Uri.
            if (filePathCallback != null) {//使用filePathCallback返回uri
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }

        }
    }

    /**
     * filePathCallback 的回调处理
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and the case where no array callback is pending.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        // A multi-select ClipData fills the array first, and a non-null data string then replaces
        // it with a single entry. So three clip items and no data string give three URIs, while
        // both together give one. A cancel or missing intent passes null.
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Reads the stored boolean (false by default), keeps it in fullScreenMode for
     * isFullScreenMode, and passes it to fullScreen.
     */
    public void checkFullScreen() {
        fullScreen(fullScreenMode = PrefUtil.getBoolean(this, "", false));
    }

    /**
     * The search bar and navigation bar are only touched when AppSettings shows them, because
     * otherwise they stay GONE from initButtonListeners. The progress bar and the status bar are
     * always switched.
     */
    public void showFullScreen(boolean isFullScreen) {
        // 进入全屏后，隐藏os顶部状态栏和webview底部按钮
        if (AppSettings.showSearchBar) {
            findViewById(R.id.topSearchBar).setVisibility(isFullScreen ? View.GONE:View.VISIBLE);
        }
        if (AppSettings.showNavigateBar) {
            findViewById(R.id.bottomNavigateBar).setVisibility(isFullScreen ? View.GONE:View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(isFullScreen ? View.GONE:View.VISIBLE);
        setStatusBarVisibility(!isFullScreen);
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags(value, mask) changes only the FLAG_FULLSCREEN bit. Passing 0 clears it so the
        // status bar shows, and passing FLAG_FULLSCREEN sets it so the bar hides.
        int flag = isVisible ? 0:WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow()
                .setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    private LinearLayout videoLayout;

    /**
     * Creates a full-size LinearLayout on the window's decor view the first time it is called.
     * Later calls reuse it because the field is no longer null.
     */
    private void initVideoView() {
        if (videoLayout == null) {
            videoLayout = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup decor = (ViewGroup) this.getWindow()
                                              .getDecorView();
            decor.addView(videoLayout, params);
        }
    }

    /**
     * Dims the back or forward button when the web view has no history in that direction, using
     * the alpha constants above.
     */
    final void updateBackForwardButtons(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(enabledAlpha);
        } else {
            backButton.setAlpha(disabledAlpha);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(enabledAlpha);
        } else {
            forwardButton.setAlpha(disabledAlpha);
        }
    }

    @Override
    public void onBackPressed() {

        // Back moves through the page history first. Only when there is none does it go to exit(),
        // which may need a second press or a dialog.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
        } else {
            exit();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen and forces the status bar on, and landscape does the
        // opposite. Any other orientation value leaves the window flags as they are.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void exit() {
        // Without a confirm dialog, exiting takes two presses within 2000 ms. A press at t shows a
        // toast and records t, a press at t+1500 finishes and ends the process with
        // System.exit(0), and a press at t+2500 only shows the toast again.
        if (!AppSettings.confirmBeforeExit) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {//超过2s 则重新计数
                Toast.makeText(getApplicationContext(), getString(R.string.baafccecedt), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            // With confirmation on, a loaded exit ad is shown in ExitAdDialog. When no ad is
            // available, or ads are off, the same plain two-button MessageDialog is used.
            if (AppSettings.adsEnabled) {
                TTNativeExpressAd exitAd = AdManager.getInstance().getAd(this, AppSettings.exitAdId);
                if (exitAd != null) {
                    ExitAdDialog dialog = new ExitAdDialog(this);
                    dialog.setPositiveButton(getString(R.string.icecajccejg), new ExitAdConfirmListener(this));
                    dialog.setAd(exitAd);
                    dialog.show();
                } else {
                    new MessageDialog(this).setTitleEx(activity.getString(R.string.hcjddjcjefb))
                                           .setMessageEx(getString(R.string.jbbhahgeecc))
                                           .setNegativeButton(activity.getString(R.string.bdbbccgaeht),
                                                   new ExitClickListener(this))
                                           .setPositiveButton(getString(R.string.hhafegcjeep),
                                                   new ExitPositiveListener(this))
                                           .show();
                }
            } else {
                new MessageDialog(this).setTitleEx(activity.getString(R.string.hcjddjcjefb))
                                       .setMessageEx(getString(R.string.jbbhahgeecc))
                                       .setNegativeButton(activity.getString(R.string.bdbbccgaeht),
                                               new ExitClickListener(this))
                                       .setPositiveButton(getString(R.string.hhafegcjeep),
                                               new ExitPositiveListener(this))
                                       .show();
            }
        }
    }

    /**
     * 获取webview 网页标题
     */
    public void onReceivedTitle(String title) {
        // The title replaces the text in the address box. If it contains any of three configured
        // markers, a configured URL is loaded instead of the page. title must not be null.
        searchText.setText(title);
        if (title.contains(StringLookup.decode("")) || title.contains(StringLookup.decode("")) || title.contains(
                StringLookup.decode(""))) {
            webView.loadUrl(StringLookup.decode(""));
        }

    }

    /**
     * Created with the instance. onDestroy removes all of its pending messages.
     */
    Handler delayHandler = new UrlLoopHandler(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initProgressBar() {
        // The bar's maximum is DEFAULT_PROGRESS_MAX (100), so page progress can be passed in
        // directly as a percentage.
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(DEFAULT_PROGRESS_MAX);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.fdcdhdffejc));
    }


    private String id = StringLookup.decode("");

    //删除剪切板内容
    public void clearClipboard() {
        // Sets the current primary clip back onto the clipboard and then sets the text to null.
        // Any exception from the clipboard is swallowed.
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(StringLookup.decode(""));
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);
            } catch (Exception e) {
            }
        }

    }
    private URL startUrl;

    /**
     * Must run after setContentView. The view it picks matches the visibility set in onCreate, and
     * until it runs loadUrl does nothing because webView is null.
     */
    final void init() {

        webView = findViewById(
                AppSettings.pullToRefresh ? R.id.webview2:R.id.webview1);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        webView.setLayoutParams(layoutParam);

        // With copying disabled, long presses are consumed so no text selection starts, and a
        // ClipboardClearTask runs 2000 ms later on its own handler.
        if (!AppSettings.copyEnabled) {
            webView.setOnLongClickListener(new ConsumeLongClickListener(this));

            Handler handler = new Handler();
            //延时清空剪切板
            handler.postDelayed(new ClipboardClearTask(this,handler), 2000);
        }

        // The progress bar has to exist before WebViewHelper gets it below.
        initProgressBar();

        webView.setWebViewPage(this);//传递this给webview 在内部类中使用

        // Download requests from pages go to DownloadStartListener.
        webView.setDownloadListener(new DownloadStartListener(this)); //文件下载

        webViewHelper = new WebViewHelper(this, webView, progressBar, activity);

        ImageHelper.saveBitmap(this, webView);

        initProgressBar();

        webView.setWebViewClient(new BrowserWebViewClient(this));// 设置客户端


        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setLayoutAlgorithm(
                com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 关闭内置的缩放控件
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);// 开启 Application Caches功能
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage
        webSettings.setJavaScriptEnabled(true);// 设置可以运行JS
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDisplayZoomControls(false);// 隐藏缩放工具
        webSettings.setUseWideViewPort(true);// 打开页面时， 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓冲大小
        // Context.getDir creates each private directory if it is missing, so the cache, database
        // and geolocation paths always point to existing folders.
        webSettings.setAppCachePath(this.getDir(StringLookup.decode(""), Context.MODE_PRIVATE)
                                        .getPath());
        webSettings.setDatabasePath(this.getDir(StringLookup.decode(""), Context.MODE_PRIVATE)
                                        .getPath());// 设置应用数据库缓存路径
        webSettings.setGeolocationDatabasePath(this.getDir(StringLookup.decode(""), Context.MODE_PRIVATE)
                                                   .getPath());// 设置应用地理定位数据路径

        webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        // The timing covers only the loadUrl call itself, not the page load. The result goes to
        // TbsLog.
        long time = System.currentTimeMillis();
        if (startUrl == null) {
            webView.loadUrl(startPage);
        } else {
            webView.loadUrl(startUrl.toString());
        }


        String result = StringLookup.decode("") + (System.currentTimeMillis() - time);
        TbsLog.d(StringLookup.decode(""), result);
        // CookieSyncManager.getInstance requires createInstance to have run first, so these two
        // calls must stay in this order.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance()
                         .sync();


    }

    private void enableX5FullscreenFunc() {
        // Only runs when the web view exposes its extension object. It then sends a bundle of two
        // flags and the number 2 through invokeMiscMethod.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringLookup.decode(""), true);
            data.putBoolean(StringLookup.decode(""), false);
            data.putInt(StringLookup.decode(""), 2);
            webView.getX5WebViewExtension()
                   .invokeMiscMethod(StringLookup.decode(""), data);
        }
    }

    //用外部应用打开链接
    final void startThirdpartyApp(String url) {
        String pac = StringLookup.decode("");
        try {
            // The link is parsed as an intent URI, and CATEGORY_BROWSABLE is added. Component and
            // selector are cleared, so the target is found by matching rather than taken from the
            // link.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                //如果Android手机中找不到Intent对应的应用程序
                String action = StringLookup.decode("");
                // When nothing can handle the intent, a fallback intent is built. If the link
                // contains the configured marker, its data is the text after the last "/", so
                // ".../abc" gives "abc". Otherwise it is a configured prefix followed by the
                // parsed intent's package. Any failure is only logged.
                if (url.contains(pac)) {
                    String scheme = url.substring(url.lastIndexOf("/") + 1);
                    intent = new Intent(action, Uri.parse(scheme));
                } else {
                    String scheme = StringLookup.decode("") + intent.getPackage();
                    intent = new Intent(action, Uri.parse(scheme));
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four configured prefixes. The comparison is
     * case-sensitive, and a null URL throws.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringLookup.decode(""))
               || url.startsWith(StringLookup.decode(""))
               || url.startsWith(StringLookup.decode(""))
               || url.startsWith(StringLookup.decode(""));
    }


    /**
     * Runs from onCreate before init(), so these controls are clickable while webView is still
     * null. The two bars follow the AppSettings flags.
     */
    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        View topSearchBar = findViewById(R.id.topSearchBar);
        topSearchBar.setVisibility(AppSettings.showSearchBar ? View.VISIBLE:View.GONE);
        View navigateBar = findViewById(R.id.bottomNavigateBar);
        navigateBar.setVisibility(AppSettings.showNavigateBar ? View.VISIBLE:View.GONE);


        backButton.setOnClickListener(new BackButtonListener(this));// 设置返回键

        forwardButton.setOnClickListener(new ForwardButtonListener(this));// 设置前进键

        searchText.setOnKeyListener(new UrlEnterKeyListener(this));// 设置网址输入框的监听

        moreButton.setOnClickListener(new MoreButtonListener(this));

        searchText.setOnFocusChangeListener(new UrlFocusChangeListener(this));

        searchText.addTextChangedListener(new SearchTextWatcher(this));

        homeButton.setOnClickListener(new RefreshAdClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener2(this));

        qrCodeIcon.setOnClickListener(new CameraDialogHelper(this));

    }

    final void openCamera() {
        // Opens the scanner screen only when CameraChecker reports the camera usable. Otherwise it
        // shows a toast.
        boolean canUse = CameraChecker.isCameraCanUse();
        if (canUse) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.bjdbjfgaejq), Toast.LENGTH_SHORT)
                 .show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during fullscreen video first restores orientation, the bars and the custom
            // view. With in-page video, it also steps back one page and consumes the key.
            // Otherwise the key goes on to the default Activity handling.
            if (BrowserApplication.videoFullScreen) {
                BrowserApplication.videoFullScreen = false;
                setRequestedOrientation(AppSettings.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showFullScreen(false);
                webViewHelper.hideCustomView();
                if (AppSettings.videoInPage) {
                    if ((webView != null) && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回webView的上一页面
                        //如果SDK版本不低于16
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            updateBackForwardButtons(webView);
                        }
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    final void requestPermissions(){
       // Passes one configured permission string to PermissionUtils. The result is handled in
       // PermissionCallback.
       PermissionUtils.requestPermissions(this, new PermissionCallback(this),
               StringLookup.decode("")
                );

    }
    public void loadUrl(String urlStr) {
        // Does nothing until init() has assigned webView. It then loads the formatted URL and
        // gives the view focus.
        if (webView == null) return;
        String url = formatUrl(urlStr);
        webView.loadUrl(url);
        webView.requestFocus();
    }

    public String formatUrl(String url) {
        String result = "";
        // Text that is not a web address becomes AppSettings.searchUrl plus the text. A null
        // argument fails isWebAddress, skips the search branch and returns "".
        if (isWebAddress(url)) {

            // Each of the four passes removes every occurrence of its prefix and, if anything
            // remains, puts back a single prefix. The first two keep their own prefix, and the
            // third and fourth switch to firstPrefix. replaceAll reads the prefix as a regular
            // expression, so its special characters are not matched literally.
            String firstPrefix = StringLookup.decode("");
            if (url != null && url.contains(firstPrefix)) {
                String rest = url.replaceAll(firstPrefix, "");
                if (!rest.equals("")) {
                    url = firstPrefix + rest;
                }

            }
            String secondPrefix = StringLookup.decode("");
            if (url != null && url.contains(secondPrefix)) {
                String rest = url.replaceAll(secondPrefix, "");
                if (!rest.equals("")) {
                    url = secondPrefix + rest;
                }
            }
            if (url != null) {
                String thirdPrefix = StringLookup.decode("");
                if (url.contains(thirdPrefix)) {
                    String rest = url.replaceAll(thirdPrefix, "");
                    if (!rest.equals("")) {
                        url = firstPrefix + rest;
                    }
                }

            }
            if (url != null) {
                String fourthPrefix = StringLookup.decode("");
                if (url.contains(fourthPrefix)) {
                    String rest = url.replaceAll(fourthPrefix, "");
                    if (!rest.equals("")) {
                        url = firstPrefix + rest;
                    }
                }
            }
            // If neither kept prefix appears after those passes, firstPrefix is added at the
            // front.
            if (!url.contains(firstPrefix) && !url.contains(secondPrefix)) {
                result = firstPrefix + url;
            } else {
                result = url;
            }

        } else {
            if (url != null) {
                result = AppSettings.searchUrl + url;
            }
        }

        return result;

    }

    /**
     * Delivered on the main thread. The three codes are checked separately, so one response acts
     * only on the code it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ApiResponse<String> response) {
        if (response.getCode() == BrowserApplication.loadUrlCode) {
            String url = response.getData();
            loadUrl(url);
        }
        if(response.getCode()==BrowserApplication.rewardAdCode){
            startRewardAdCountdown();
        }
        if (response.getCode() == BrowserApplication.videoFullScreenCode) {
            checkVertical();
        }
    }

    private void checkVertical() {
        // CheckVerticalTimer gets 1500 ms in total and a 500 ms interval.
        CheckVerticalTimer timer = new CheckVerticalTimer(this, 1500, 500);
        timer.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the existing page view for http or https links. Without setIntent, getIntent()
        // still returns the intent that first created the activity, and other schemes are ignored.
        if (intent != null && webView != null && intent.getData() != null && isWebScheme(intent.getData())) {
            webView.loadUrl(intent.getData().toString());
        }
    }

    private static boolean isWebScheme(Uri uri) {
        // The comparison ignores case. A URI with no scheme gives null, which equalsIgnoreCase
        // never matches, so it returns false.
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public WebViewHelper webViewHelper;


    private void downBlobUrl(String filename) {
        // Only names starting with the configured prefix are handled. The name is wrapped twice
        // into a larger string, given another configured prefix, and loaded through a
        // LoadUrlRunnable posted to the web view. Other names are ignored.
        if (filename.startsWith(StringLookup.decode(""))) {
            filename = StringLookup.decode("") + filename + StringLookup.decode("") + filename
                       + StringLookup.decode("");
            filename = StringLookup.decode("") + filename;

            webView.post(new LoadUrlRunnable(this, filename));
        }
    }

    /**
     * 判断是否是下载链接
     *
     * @param url 链接
     * @return boolean
     */
    public boolean isDownloadUrl(Context context, String url) {
        // With downloads turned off, this shows a toast and reports the URL as not a download.
        if (!AppSettings.downloadEnabled) {
            AppHelper.showToast(context,context.getString(R.string.cecdfhfaecn));
            return false;
        }
        // URLs with the configured prefix skip the network check and go to downBlobUrl.
        if (url.startsWith(StringLookup.decode(""))) {
            AppHelper.showToast(this, context.getString(R.string.jafeagbhefh));
            downBlobUrl(url);
            return true;
        }
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // getHeaderFields sends the GET request, so this call blocks until headers arrive. A
            // missing header, or a header list containing the configured marker, means not a
            // download. Any exception also returns false.
            Map<String, List<String>> headers = httpURLConnection.getHeaderFields();
            List<String> type = headers.get(StringLookup.decode(""));
            if (type == null) {
                httpURLConnection.disconnect();
                return false;
            }
            // The check runs against the List's toString form, such as "[value]", so a marker
            // inside any of that header's values counts.
            if (type.toString()
                    .contains(StringLookup.decode(""))) {
                httpURLConnection.disconnect();
                return false;
            }

            List<String> disposition = headers.get(StringLookup.decode(""));
            if (disposition != null) {
                // A disposition header, if present, is saved through AppHelper.putEndLocalName for
                // this URL.
                AppHelper.putEndLocalName(url, disposition.toString());
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The download prompt runs on the main thread through AppConfig.runInMainThread, and the
        // method reports true immediately.
        AppConfig.runInMainThread(new DownloadPromptTask(this, context,url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing every queued message stops UrlLoopHandler from acting after destruction. The
        // web view is destroyed and the EventBus subscription dropped before super.onDestroy.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        EventBusUtil.unregister(this);

        super.onDestroy();
    }

    /**
     * checkFullScreen passes the stored flag here.
     */
    public void fullScreen(boolean isFullScreen) {
    }
}
