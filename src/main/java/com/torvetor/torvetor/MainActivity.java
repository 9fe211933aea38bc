/*
 * Shows a full-screen WebView whose start address comes from a server call made in onCreate. A
 * Volley GET returns a JSON array; the first object's "sts" is loaded as the page URL. Its
 * "r_code" is compared with this build's versionName stripped of letters and hyphens, and an
 * update dialog appears when they differ. WebViewClient callbacks show a ProgressBar while each
 * page loads and hide it when the page finishes, and Back moves through the WebView's history. A
 * separate pair of methods shows and hides a shared ProgressDialog.
 */
package com.torvetor.torvetor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity   {
  WebView mWebView;
    ProgressBar progress;

    public ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);
        mWebView = findViewById(R.id.activity_main_webview);



        progress  = findViewById(R.id.progress);
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("Receive Error", "");
            }
        });
        // Subscribes this install to the "News" messaging topic on every onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("News");
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);


        webSettings.setAllowFileAccess( true );
        webSettings.setAppCacheEnabled( true );

        mWebView.getSettings().setDatabasePath("/data/data/" + mWebView.getContext().getPackageName() + "/databases/");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Cached copies are used even when expired, and the network is used only for uncached
        // resources, so a page seen before can open without a connection.
        webSettings.setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            // Remote inspection of page contents is turned on only for debuggable builds running
            // API 19 or later.
            if (0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) )
            { WebView.setWebContentsDebuggingEnabled( true ); }
        }

        // Final so the anonymous response listener below can read it later.
        final String packageName = getPackageName(); // getPackageName() from Context or Activity object
        String url = "https://api.shop.example/react_services.asmx/HelloWorld";
        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
        // The response must be a JSON array whose first object has "sts" and "r_code". If either
        // key is missing, or the JSON is malformed, or the request fails, no page is loaded and a
        // message says so.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // Only the first element is read; an empty array makes get(0) throw
                            // JSONException, which reaches the catch below.
                            JSONObject object = new JSONObject(array.get(0).toString());
                            String status = object.getString("sts");
                            String rcode = object.getString("r_code");

                            // Exact text match: a server code "1.2" against a local "1.2.0" counts
                            // as different and shows the dialog.
                            if (!TextUtils.equals(rcode,getAppVersion(getApplicationContext()))) {
                                onUpdateNeeded(packageName);
                            }
                            // Runs whether or not the dialog appeared, so the page loads behind it
                            // and Cancel just leaves the user there.
                            loadWebsite(status);


                        }catch(JSONException e) {
                            Toast.makeText(MainActivity.this, "Could not load the page. Please, try again later.", Toast.LENGTH_LONG).show();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "Could not load the page. Please, try again later.", Toast.LENGTH_LONG).show();
            }
        });
        // Runs asynchronously; the listeners fire on the main thread after onCreate has returned.
        queue.add(stringRequest);

    }

    public void onUpdateNeeded( final String appPackageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please, update app to new version to continue.")
                .setTitle("New version available")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    finish();
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    finish();
                                }
                            }
                        })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
    }
    /**
     * Example: versionName "1.4.2-beta" loses its letters and hyphen, giving "1.4.2"; digits and
     * dots are kept. If the package lookup fails, the initial value is returned unchanged.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    /**
     * The dialog is built only on the first call, so later calls reuse the first message and
     * context and ignore the ones they pass.
     */
    public void showProgressDialog(String message,Context context) {

        if (mProgressDialog == null) {

            mProgressDialog = new ProgressDialog(context);

            mProgressDialog.setMessage(message);

            mProgressDialog.setIndeterminate(true);

        }
        mProgressDialog.show();

    }
    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null ){
            if ( mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
    private void loadWebsite(String linkResponse)
    {
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no network is active, which the check below treats as disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();


        if (isConnected){
            mWebView.loadUrl(linkResponse);
        }
        else
        {
            mWebView.loadUrl(linkResponse);
        }
    }

    @Override
    public void onBackPressed() {

        // Back always steps through WebView history and never finishes the activity; on the first
        // page goBack has no effect.
        mWebView.goBack();

    }

}
