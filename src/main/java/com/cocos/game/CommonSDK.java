/*
 * Exposes device and app queries to the script side: each static entry point takes a request id,
 * builds a map of results and passes it to JSBridge.resolve with that id, the review flow doing so
 * from asynchronous callbacks. init stores the instance in a static field and keeps its context as
 * both Activity and Context, so the network and review entry points must not be called before init
 * has run. The lifecycle overrides forward to the interface defaults.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.HashMap;

public class CommonSDK implements SDKWrapper.SDKInterface {
    /**
     * Set by init; the static entry points reach context and activity through it.
     */
    private static CommonSDK inst;
    private Activity activity;
    private Context context;
    /**
     * Static, so it starts true once per process; no shown code sets it back to true.
     */
    private static boolean isFirstCall = true;

  /**
   * Returns true on the first call and false on every later call, e.g. true, false, false.
   */
  public static boolean canShowSplashScreen(){
    boolean ret = isFirstCall;
    isFirstCall = false;
    return ret;
  }
  /**
   * Resolves at once with version code, version name, application id and build type, all fixed at
   * build time in BuildConfig.
   */
  public static void getBuildInfo(int id) {
      HashMap<String, Object> out = new HashMap<>();
      out.put("version_code", BuildConfig.VERSION_CODE);
      out.put("version_name", BuildConfig.VERSION_NAME);
      out.put("app_id", BuildConfig.APPLICATION_ID);
      out.put("build_type", BuildConfig.BUILD_TYPE);
      JSBridge.resolve(id, out);
    }

    public static void isNetworkAvailable(int id) {
      HashMap<String, Object> out = new HashMap<>();
      ConnectivityManager cm = (ConnectivityManager)inst.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      // With no active network the info is null, which counts as disconnected rather than
      // throwing.
      boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
      out.put("netWorkAvailable", isConnected);
      JSBridge.resolve(id, out);
    }

    /**
     * Resolves with code 0 when the review flow completes, -1 plus the error message when
     * launching the flow fails, or -2 plus the message when the request for review info fails.
     */
    public static void launchReviewFlow(int id) {
      HashMap<String, Object> out = new HashMap<>();
      ReviewManager manager = ReviewManagerFactory.create(inst.context);
      Task<ReviewInfo> request = manager.requestReviewFlow();
      request.addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          // We can get the ReviewInfo object
          ReviewInfo reviewInfo = task.getResult();
          // Launching the flow needs the Activity stored by init, not just a context.
          Task<Void> flow = manager.launchReviewFlow(inst.activity, reviewInfo);
          flow.addOnCompleteListener(flowTask -> {
            if (flowTask.isSuccessful()) {
              out.put("code", 0);
            } else {
              out.put("code", -1);
              out.put("message", flowTask.getException().getMessage());
            }
            JSBridge.resolve(id, out);
          });
        } else {
          // The review request failed; report the error.
          out.put("code", -2);
          out.put("message", task.getException().getMessage());
          JSBridge.resolve(id, out);
        }
      });
    }

    @Override
    public void init(Context ctx){
        inst = this;
        // ctx must be an Activity; any other Context makes this cast throw ClassCastException.
        activity = (Activity) ctx;
        context = ctx;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { SDKWrapper.SDKInterface.super.onActivityResult(requestCode, resultCode, data); }
    @Override
    public void onNewIntent(Intent intent) { SDKWrapper.SDKInterface.super.onNewIntent(intent); }
    @Override
    public void onBackPressed() { SDKWrapper.SDKInterface.super.onBackPressed(); }
    @Override
    public void onRestart() { SDKWrapper.SDKInterface.super.onRestart(); }
    @Override
    public void onStart() { SDKWrapper.SDKInterface.super.onStart(); }
    @Override
    public void onStop() { SDKWrapper.SDKInterface.super.onStop(); }
    @Override
    public void onResume() { SDKWrapper.SDKInterface.super.onResume(); }
    @Override
    public void onPause() { SDKWrapper.SDKInterface.super.onPause(); }
    @Override
    public void onDestroy() { SDKWrapper.SDKInterface.super.onDestroy(); }
    @Override
    public void onSaveInstanceState(Bundle outState) { SDKWrapper.SDKInterface.super.onSaveInstanceState(outState); }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) { SDKWrapper.SDKInterface.super.onRestoreInstanceState(savedInstanceState); }
    @Override
    public void onLowMemory() { SDKWrapper.SDKInterface.super.onLowMemory(); }
    @Override
    public void onConfigurationChanged(Configuration newConfig) { SDKWrapper.SDKInterface.super.onConfigurationChanged(newConfig); }
}
