package com.cocos.game;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

import java.util.Map;

/**
 * Answers the script side: settles its pending request id with the result as JSON.
 */
public class JSBridge {
    public static void resolve(int id, Map<String, Object> result) {
        String json = new JSONObject(result).toString();
        // Example: id 3 with {code=0} evaluates JSBridge.resolve(3,{"code":0});
        CocosJavascriptJavaBridge.evalString("JSBridge.resolve(" + id + "," + json + ");");
    }
}
