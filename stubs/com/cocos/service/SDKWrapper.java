// Stand-in for the game engine's SDK wrapper: the lifecycle interface that the engine's activity
// calls on each SDK. Every method is empty by default.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class SDKWrapper {
    public interface SDKInterface {
        default void init(Context context) {}
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onNewIntent(Intent intent) {}
        default void onBackPressed() {}
        default void onRestart() {}
        default void onStart() {}
        default void onStop() {}
        default void onResume() {}
        default void onPause() {}
        default void onDestroy() {}
        default void onSaveInstanceState(Bundle outState) {}
        default void onRestoreInstanceState(Bundle savedInstanceState) {}
        default void onLowMemory() {}
        default void onConfigurationChanged(Configuration newConfig) {}
    }
}
