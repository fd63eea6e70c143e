/*
 * Activity hosting a web view whose chrome client is handed this activity. openFileChooseProcess
 * starts a system chooser with request code 0, and onActivityResult passes the picked URI to
 * whichever of the two callback fields is set. Those fields are package-visible, so package code
 * assigns them before the chooser opens. Each is cleared after one delivery, so it is called at
 * most once.
 */
package app.browser;

import strings.StringLookup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;

import app.ads.webview.AppWebView;

public class FileChooserActivity extends Activity {

	private AppWebView webView;
	/**
	 * Two callback shapes, one taking a single Uri and one an array; onActivityResult serves each
	 * one that is non-null.
	 */
	ValueCallback<Uri> filePathCallback;
	ValueCallback<Uri[]> filePathCallbacks;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.febdbeejeha);
		webView = findViewById(R.id.web_filechooser);
		webView.setWebChromeClient(new FileChooserChromeClient(this));
		webView.loadUrl(StringLookup.get(""));
	}


    final void openFileChooseProcess() {
        Intent intent = new Intent(StringLookup.get(""));
        intent.addCategory(StringLookup.get(""));
        intent.setType("*/*");
		Intent pickFile = Intent.createChooser(intent,StringLookup.get(""));
        // Request code 0 is the only one onActivityResult delivers a picked file for.
        startActivityForResult(pickFile, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {		
          if (requestCode == 0) {
			  if (filePathCallback != null) {
				    Uri result = data == null ||resultCode != Activity.RESULT_OK ? null : data.getData();
					filePathCallback.onReceiveValue(result);
					filePathCallback = null;
			  }
			  if (filePathCallbacks != null) {
				  
				    Uri result = data == null ||resultCode != Activity.RESULT_OK ? null : data.getData();
				    // A missing URI reaches the array callback as null, not as an empty array.
				    filePathCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
					filePathCallbacks = null;
			  }
		  }
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (filePathCallbacks != null) {
				filePathCallbacks.onReceiveValue(null);
				filePathCallbacks = null;
			}
		}
	}
	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy and skipped if it was never found.
		if (webView != null)
			webView.destroy();
		super.onDestroy();
	}
}
