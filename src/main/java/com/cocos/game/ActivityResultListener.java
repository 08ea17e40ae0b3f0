package com.cocos.game;

import android.content.Intent;

/**
 * Receives an activity result; FirebaseSDK sets one while an interactive sign-in is pending.
 */
public interface ActivityResultListener {
    /**
     * data may be null, as for a cancelled result.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
