// Stand-in for the game engine's Java-to-script bridge. There is no script engine here: each
// script line it is given is logged under its tag, so a run shows every answer.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logs; the engine would run the script.
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
