package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cocos.service.SDKWrapper;

/**
 * The launcher activity: creates the three SDKs the game's scripts call, inits each with this
 * activity and hands every activity result on to them.
 */
public class AppActivity extends Activity {
    private SDKWrapper.SDKInterface[] sdks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order is the order of init and of result delivery.
        sdks = new SDKWrapper.SDKInterface[] {new CommonSDK(), new NotificationSDK(), new FirebaseSDK()};
        for (SDKWrapper.SDKInterface sdk : sdks) {
            sdk.init(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three SDKs, whatever its request code, so each must check the
        // code itself.
        for (SDKWrapper.SDKInterface sdk : sdks) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }
}
