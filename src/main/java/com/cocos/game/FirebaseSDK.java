/*
 * Connects a game's script layer to Firebase Authentication, Firestore and Firebase Cloud
 * Messaging on Android, with Google Play Games sign-in as the identity source. Each static entry
 * point takes a callback key and calls an instance method that returns a Play Services Task,
 * mostly built from a TaskCompletionSource. On completion it hands JSBridge.resolve a map with a
 * status field plus data or a message. init must run first, because it stores the singleton, the
 * Activity and the sign-in options that every sign-in path reads. Interactive sign-in goes out
 * through startActivityForResult and comes back through onActivityResult into a one-shot listener
 * field, and each user's saved data lives in one Firestore document keyed by uid in user_data.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cocos.service.SDKWrapper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PlayGamesAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDKWrapper lifecycle interface so the host can forward Activity callbacks and
 * activity results to this object.
 */
public class FirebaseSDK implements SDKWrapper.SDKInterface {
    public static final String TAG = "FirebaseSDK";

    /**
     * Singleton assigned by init; every static entry point dereferences it, so calling any of them
     * before init throws NullPointerException.
     */
    private static FirebaseSDK inst;
    /**
     * Built by setup; the server auth code it requests is what the sign-in paths later pass to
     * PlayGamesAuthProvider.getCredential to build a Firebase credential.
     */
    public GoogleSignInOptions googleSignInOptions = null;

    private Context context;
    private Activity activity;

    /**
     * ctx is cast to Activity, so passing a plain non-Activity Context throws ClassCastException;
     * setup runs last because it reads the activity field.
     */
    public void init(Context ctx) {
        inst = this;
        this.activity = (Activity) ctx;
        this.context = ctx;
        setup();
    }

    public void setup() {
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                .build();
    }

    /**
     * Reports under "code": 0 on success, or -1 plus the exception message when the write fails,
     * including the "need auth" and JSON parse failures raised by doWriteData.
     */
    public static void writeDataAsync(int key, String data) {
        inst.doWriteData(data).addOnCompleteListener(t -> {
            Map<String,Object> ret = new HashMap<>();
            if (t.isSuccessful()) {
                ret.put("code", 0);
            } else {
                ret.put("code", -1);
                ret.put("message", t.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * On success "data" carries the field map that doGetData produced from the user's document.
     */
    public static void getDataAsync(int key) {
        inst.doGetData().addOnCompleteListener(t -> {
            Map<String,Object> ret = new HashMap<>();
            if (t.isSuccessful()) {
                ret.put("code", 0);
                ret.put("data", t.getResult());
            } else {
                ret.put("code", -1);
                ret.put("message", t.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * fields is handed to doDelete as-is; an empty list there removes the whole document rather
     * than nothing.
     */
    public static void deleteAsync(int key, String fields) {
        inst.doDelete(fields).addOnCompleteListener(t -> {
            Map<String,Object> ret = new HashMap<>();
            if (t.isSuccessful()) {
                ret.put("code", 0);
            } else {
                ret.put("code", -1);
                ret.put("message", t.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * Unlike the storage calls, the sign-in calls report status under "error" rather than "code",
     * and on success "data" is the user2map view of the signed-in user.
     */
    public static void loginAsync(int key) {
        inst.doLogin().addOnCompleteListener(r -> {
            Map<String,Object> ret = new HashMap<>();
            if (r.isSuccessful()) {
                ret.put("data", user2map(r.getResult()));
                ret.put("error", 0);
            } else {
                ret.put("error", -1);
                ret.put("message", r.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * Takes no callback key; the outcome of the two-step sign-out is only logged.
     */
    public static void logout() {
        inst.doLogout().addOnCompleteListener(r -> {
            Log.d(TAG, "logout: " + r.isSuccessful());
        });
    }

    /**
     * Resolves synchronously from the cached Firebase user without any network call; "data" stays
     * null when nobody is signed in.
     */
    public static void getCurrentUserAsync(int key) {
        Map<String,Object> ret = new HashMap<>();
        Map<String,Object> userMap = null;
        FirebaseUser u = FirebaseAuth.getInstance().getCurrentUser();
        if (u != null){
            userMap = user2map(u);
            ret.put("error",0);
        } else {
            ret.put("error",0);
        }
        ret.put("data", userMap);
        JSBridge.resolve(key, ret);
    }

    /**
     * Static overload that forwards to the private instance method of the same name; Java tells
     * them apart by their parameter lists.
     */
    public static void linkWithPlayService(int key) {
        inst.linkWithPlayService().addOnCompleteListener(r -> {
            Map<String,Object> ret = new HashMap<>();
            if (r.isSuccessful()) {
                ret.put("data", user2map(r.getResult()));
                ret.put("error", 0);
            } else {
                ret.put("error", -1);
                ret.put("message", r.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * A missing user resolves at once with the message "not login", and an anonymous user resolves
     * at once without data; only other users reach the unlink call.
     */
    public static void unlinkWithPlayService(int key) {
        Map<String,Object> ret = new HashMap<>();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            ret.put("error", 0);
            ret.put("message", "not login");
            JSBridge.resolve(key, ret);
            return;
        }

        if (user.isAnonymous()){
            ret.put("error", 0);
            JSBridge.resolve(key, ret);
            return;
        }

        // "playgames.google.com" is Firebase Auth's provider id for Play Games; ret is the map
        // created above, captured by the listener, and user2map reads the same user object once
        // the unlink finishes.
        user.unlink("playgames.google.com").addOnCompleteListener(l -> {
            if (l.isSuccessful()){
                ret.put("error",0);
               ret.put("data", user2map(user));
            } else {
                ret.put("error",0);
                ret.put("message", l.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * Always starts a fresh anonymous sign-in, whatever user is currently signed in.
     */
    public static void loginIsAnonymous(int key) {
        inst.doLoginIsAnonynous().addOnCompleteListener(r -> {
            Map<String,Object> ret = new HashMap<>();
            if (r.isSuccessful()) {
                ret.put("data", user2map(r.getResult()));
                ret.put("error",0);
            } else {
                ret.put("error", -1);
                ret.put("message",r.getException().getMessage());
            }
            JSBridge.resolve(key, ret);

        });
    }

    public static void setupCloudMessage(int key) {
        // Cloud messaging is set up only when the service check resolves successfully with true.
        inst.setupPlayService().addOnCompleteListener(t -> {
            Map<String,Object> ret = new HashMap<>();
            if (t.isSuccessful() && t.getResult()) {
                ret.put("code", 0);
                inst.setupCloudMessaging();
            } else {
                ret.put("code", -1);
                // A successful task with a false result means Play services is unavailable and
                // cannot be repaired, so the fixed text is used; only a failed task has an
                // exception to report.
                ret.put("message", t.isSuccessful() ? "gps is not available!" : t.getException().getMessage());
            }
            JSBridge.resolve(key, ret);
        });
    }

    /**
     * Background-restriction status only exists from API 28 (P), hence the version check before
     * the log line.
     */
    private void setupCloudMessaging() {
        ActivityManager am = (ActivityManager)this.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            Log.d(TAG, "isBGRestricted：" + am.isBackgroundRestricted());

        // The device token is only logged here and is not handed back to the script layer.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "FirebaseMessaging getToken failed:" + task.getException().getMessage());
                return;
            }
            //获取新的DeviceToken
            String deviceToken = task.getResult();
            Log.d(TAG, "FirebaseMessaging getToken suc:" + deviceToken);
        });

        // String concatenation binds tighter than the conditional, so the failure branch logs the
        // prefix plus the message and the success branch logs the prefix alone.
        FirebaseMessaging.getInstance().subscribeToTopic("weather").addOnCompleteListener(task -> {
            Log.d(TAG, task.isSuccessful() ? "subscribeToTopic suc:" : "subscribeToTopic failed:" + task.getException().getMessage());
        });
    }

    /**
     * Has three outcomes: available resolves true at once; a user-resolvable error asks Play
     * services to repair itself on the activity and resolves true or fails with that attempt's
     * exception; any other status resolves false.
     */
    private Task<Boolean> setupPlayService() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();

        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int status = instance.isGooglePlayServicesAvailable(this.context);
        Log.d(TAG, "isGooglePlayServicesAvailable: " + status);
        if (status == ConnectionResult.SUCCESS) {
            source.setResult(true);
        } else if (instance.isUserResolvableError(status)) {
            Task<Void> task = instance.makeGooglePlayServicesAvailable(activity);
            task.addOnCompleteListener(t -> {
                if (!t.isSuccessful()){
                    Log.d(TAG, "makeGooglePlayServicesAvailable failed:" + t.getException().getMessage());
                    source.setException(t.getException());
                } else {
                    Log.d(TAG, "makeGooglePlayServicesAvailable suc");
                    source.setResult(true);
                }
            });
        } else {
            Log.d(TAG, "gps is not available!");
            source.setResult(false);
        }
        return source.getTask();
    }

    /**
     * A signed-in non-anonymous user is returned unchanged. An anonymous user gets a Google
     * account from silent or else interactive sign-in, and its server auth code becomes a Play
     * Games credential linked onto that anonymous user.
     */
    private Task<FirebaseUser> linkWithPlayService(){
        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();

        FirebaseUser u = FirebaseAuth.getInstance().getCurrentUser();
        if (u == null)
        {
            source.setException(new Exception("not login"));
        }else if(!u.isAnonymous()){
            Log.d(TAG, "linkWithPlayService: not anonymous");
            source.setResult(u);
        }else{
            // Any failure of the silent attempt, whatever its cause, falls through to the
            // interactive sign-in screen.
            inst.signInSilently().continueWithTask(task -> {
                if (!task.isSuccessful())
                    return inst.startSignInIntent();
                else
                    return Tasks.forResult(task.getResult());
            }).continueWithTask(task -> {
                if (task.isSuccessful()){
                    Log.d(TAG, "linkWithPlayService: link:" + "-1");
                    // idToken holds the account's server auth code, which is the value
                    // PlayGamesAuthProvider.getCredential takes.
                    String idToken = task.getResult().getServerAuthCode();
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    AuthCredential credential = PlayGamesAuthProvider.getCredential(idToken);
                    // The current user is read again at this point, after the possibly long
                    // interactive sign-in.
                    return auth.getCurrentUser().linkWithCredential(credential);
                }else{
                    return Tasks.forException(task.getException());
                }
            }).continueWithTask(task -> {
                Log.d(TAG, "linkWithPlayService: link:" + (task.isSuccessful()?1:0));
                // A link failure other than a user collision is passed on unchanged; only a
                // collision switches to signing in with the Play Games credential, which replaces
                // the anonymous user rather than merging into it.
                if (task.isSuccessful()){
                    return Tasks.forResult(task.getResult());
                }else{
                    // The Play Games account already belongs to another user: sign in with it instead
                    if (task.getException() instanceof FirebaseAuthUserCollisionException){
                        FirebaseAuthUserCollisionException fe = (FirebaseAuthUserCollisionException)task.getException();
                        Log.d(TAG, "linkWithPlayService: user collision exception:"+fe.getErrorCode());
                        // The Google account is fetched again so that a new server auth code backs
                        // the sign-in credential instead of the one used in the failed link.
                        return inst.signInSilently().continueWithTask(task1 -> {
                            if (!task1.isSuccessful())
                                return startSignInIntent();
                            else
                                return Tasks.forResult(task1.getResult());
                        }).continueWithTask(task1 -> {
                            if (!task1.isSuccessful()){
                                return Tasks.forException(task1.getException());
                            }
                            Log.d(TAG, "linkWithPlayService: re-get the credential and signInWithCredential");
                            String idToken1 = task1.getResult().getServerAuthCode();
                            AuthCredential updatedCredential = PlayGamesAuthProvider.getCredential(idToken1);

                            FirebaseAuth auth = FirebaseAuth.getInstance();
                            return auth.signInWithCredential(updatedCredential);
                        });
                    }else{
                       return Tasks.forException(task.getException());
                    }
                }
            }).addOnCompleteListener(task -> {
                if (task.isSuccessful()){
                    // Both the link result and the sign-in result expose the user through
                    // getUser(), so one completion handler serves both branches.
                    source.setResult(task.getResult().getUser());
                }else{
                    Log.d(TAG, "linkWithPlayService: sign with updated credential failed:" + task.getException().getMessage());
                    source.setException(task.getException());
                }
            });
        }
        // Returned at once; in the no-user and non-anonymous cases the task is already complete
        // when the caller receives it.
        return source.getTask();
    }

    /**
     * Needs a signed-in uid. Each top-level key of the JSON object is stored through getString, so
     * values are written as text: {"level":3,"name":"a"} stores level as "3".
     */
    private Task<Void> doWriteData(String data) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid == null) {
            source.setException(new Exception("need auth"));
            return source.getTask();
        }
        Map<String, Object> mapData = new HashMap<>();
        try {
            JSONObject m = new JSONObject(data);
            Iterator<String> iter = m.keys();
            while(iter.hasNext()) {
                String key = iter.next();
                mapData.put(key, m.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed string fails the task with the JSONException and nothing is written.
            source.setException(e);
            return source.getTask();
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Merge the fields into the user's document
        db.collection("user_data").document(uid)
                .set(mapData, SetOptions.merge())
                .addOnCompleteListener(t -> {
                    if (t.isSuccessful()) {
                        Log.d(TAG, "DocumentSnapshot successfully written!");
                        source.setResult(null);
                    } else {
                        Log.w(TAG, "Error writing document", t.getException());
                        source.setException(t.getException());
                    }
                });
        return source.getTask();
    }

    /**
     * Needs a signed-in uid and reads the single document at user_data/uid.
     */
    private Task<Map<String, Object>> doGetData() {
        TaskCompletionSource<Map<String, Object>> source = new TaskCompletionSource<>();
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid == null) {
            source.setException(new Exception("need auth"));
            return source.getTask();
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("user_data").document(uid)
        .get().addOnCompleteListener(t -> {

                if (t.isSuccessful()) {
                    DocumentSnapshot document = t.getResult();
                    // getData() is used for the log and the result; for a document that does not
                    // exist the result carries whatever getData() returns, not an error.
                    Log.d(TAG, "Cached document data: " + document.getData());
                    source.setResult(document.getData());
                } else {
                    Log.d(TAG, "Cached get failed: ", t.getException());
                    source.setException(t.getException());
                }
            });
        return source.getTask();
    }

    /**
     * Each element of the parsed list is cast to String, so a non-string element throws
     * ClassCastException. For ["coins","level"] one update removes both fields; Firestore's update
     * fails if the document does not exist yet.
     */
    private Task<Void> doDelete(String fields) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid == null) {
            source.setException(new Exception("need auth"));
            return source.getTask();
        }

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference dRef = db.collection("user_data").document(uid);

        List<Object> deleteFileds = Utils.toList(fields);
        Task<Void> task;
        // delete all data
        if (deleteFileds.size() == 0) {
            task = dRef.delete();
        } else {
            Map<String, Object> updates = new HashMap<>();
            for (Object obj : deleteFileds) {
                updates.put((String)obj, FieldValue.delete());
            }

            task = dRef.update(updates);
        }

        // Only relays success or failure; no data is returned for either branch.
        task.addOnCompleteListener(t -> {
                if (t.isSuccessful()) {
                    source.setResult(null);
                } else {
                    source.setException(t.getException());
                }
            });
        return source.getTask();
    }

    /**
     * The Firebase sign-out is synchronous and always takes effect; the task's outcome reflects
     * only the Google client sign-out that follows.
     */
    private Task<Boolean> doLogout() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();

        // Firebase sign out
        FirebaseAuth.getInstance().signOut();
        // Google sign out
        GoogleSignIn.getClient(inst.context, inst.googleSignInOptions)
            .signOut()
            .addOnCompleteListener(t -> {
                if (t.isSuccessful()) {
                    source.setResult(true);
                } else {
                    source.setException(t.getException());
                }
            });
        return source.getTask();
    }

    /**
     * Copies the outcome of firebaseAuthAnonymously, including its timeout failure, into a task of
     * its own.
     */
    private Task<FirebaseUser> doLoginIsAnonynous() {
        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();
        inst.firebaseAuthAnonymously().continueWith(task -> {
            if (task.isSuccessful()){
                source.setResult(task.getResult());
            }else{
                source.setException(task.getException());
            }
            return null;
        });
        return source.getTask();
    }

    /**
     * An anonymous current user is upgraded by linking instead of being replaced. Everyone else,
     * including a user who is already signed in, goes through silent sign-in, then interactive
     * sign-in, then Firebase sign-in with Play Games.
     */
    private Task<FirebaseUser> doLogin() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && user.isAnonymous()){
            Log.d(TAG, "doLogin: has login and is anonymous");
            return inst.linkWithPlayService();
        }

        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();

        inst.signInSilently().continueWithTask(task -> {
            if (!task.isSuccessful())
                return inst.startSignInIntent();
            else
                return Tasks.forResult(task.getResult());
        }).continueWithTask(task ->{
            if (task.isSuccessful()) {
                return inst.firebaseAuthWithPlayGames(task.getResult());
            } else {
                // When both Google sign-in attempts fail, login falls back to anonymous sign-in,
                // so a successful result may be an anonymous user.
                return inst.firebaseAuthAnonymously();
            }
        }).continueWith(task -> {
            if (task.isSuccessful()) {
                source.setResult(task.getResult());
            }else{
                source.setException(task.getException());
            }
            return null;
        });

        return source.getTask();
    }

    private void test(){

        doLoginIsAnonynous().continueWithTask(r -> {
            if (r.isSuccessful()){
                Log.d(TAG, "test: ssssss");
                return linkWithPlayService();
            }else{
                return Tasks.forException(r.getException());
            }
        }).addOnCompleteListener(r -> {
            Log.d(TAG, "test: " + (r.isSuccessful()?"true":"false"));
        });

    }

    /**
     * The listener is registered with the activity as its scope; on success the account it
     * resolves with is what later supplies the server auth code.
     */
    private Task<GoogleSignInAccount> signInSilently() {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();

        GoogleSignIn.getClient(context, this.googleSignInOptions)
                .silentSignIn().addOnCompleteListener(activity, t ->{
                    if (t.isSuccessful()) {
                        source.setResult(t.getResult());
                    } else {
                        // This cast assumes every failure of the silent sign-in is an ApiException; any
                        // other exception type throws ClassCastException inside the listener and
                        // the returned task is never completed.
                        ApiException exception = (ApiException)t.getException();
                        Log.d(TAG, "signInSilently failed: " + exception.getStatusCode() + ", " + exception.getMessage());
                        source.setException(exception);
                    }
                });

        return source.getTask();
    }

    /**
     * Only one interactive sign-in can be pending, because each call overwrites the shared
     * listener field. The result comes back through onActivityResult, so the host must forward
     * activity results for this task to complete.
     */
    private Task<GoogleSignInAccount> startSignInIntent() {
         Log.d(TAG, "startSignInIntent:-1");
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        Intent intent = GoogleSignIn.getClient(activity, this.googleSignInOptions).getSignInIntent();
        // Installed before startActivityForResult so the listener is already in place when the
        // result is delivered.
        sign_activityResultListener = (requestCode, resultCode, data) -> {
            // Results for other request codes are ignored and leave the listener installed;
            // resultCode is not consulted, because the outcome is read from the returned intent.
            if (RC_GOOGLE_SIGN_IN == requestCode) {
                sign_activityResultListener = null;
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result.isSuccess()) {
                    Log.d(TAG, "startSignInIntent:1");
                    source.setResult(result.getSignInAccount());
                }else {
                    Log.d(TAG, "startSignInIntent:0");
                    Status status = result.getStatus();
                    String msg = status.getStatusMessage();
                    // Without a status message, the text becomes the resource string plus ":" and
                    // the status code, for example the resource text followed by ":12501".
                    if (msg == null || msg.isEmpty()) {
                        msg = activity.getString(R.string.status_exception_error);
                        msg += ":" + status.getStatusCode();
                    }
                    source.setException(new Exception(msg));
                }
            }
        };
        activity.startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
        return source.getTask();
    }

    /**
     * Marks the sign-in screen's result so the listener can tell it apart from other activity
     * results forwarded through onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 8989;

    /**
     * Points the Games client's popups at the activity's decor view, then signs in to Firebase
     * with a credential built from the account's server auth code.
     */
    private Task<FirebaseUser> firebaseAuthWithPlayGames(GoogleSignInAccount acct) {

        Games.getGamesClient(context, acct)
                .setViewForPopups(activity.getWindow().getDecorView());

        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();

        Log.d(TAG, "firebaseAuthWithPlayGames:" + acct.getId());
        String idToken = acct.getServerAuthCode();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        AuthCredential credential = PlayGamesAuthProvider.getCredential(idToken);

        auth.signInWithCredential(credential).addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInWithCredential:success");
                        // The result is the auth object's current user read after success, not
                        // taken from the task's own result.
                        FirebaseUser user = auth.getCurrentUser();
                        source.setResult(user);
                    } else {
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        source.setException(task.getException());
                    }
                }
        );

        // Tasks.withTimeout fails the returned task with a TimeoutException if Firebase sign-in
        // takes more than 10 seconds.
        return Tasks.withTimeout(source.getTask(), 10, TimeUnit.SECONDS);
    }

    /**
     * Anonymous Firebase sign-in, bounded by the same 10-second timeout as the Play Games path.
     */
    private Task<FirebaseUser> firebaseAuthAnonymously() {
        Log.d(TAG, "firebaseAuthAnonymously:-1");
        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "firebaseAuthAnonymously:1");

                        source.setResult(task.getResult().getUser());
                    } else {
                        Log.d(TAG, "firebaseAuthAnonymously:0", task.getException());
                        source.setException(task.getException());
                    }
                });
        return Tasks.withTimeout(source.getTask(), 10, TimeUnit.SECONDS);

    }


    /**
     * Always produces the same five keys; name, photo and email can be null, and photo holds the
     * Uri object rather than a string.
     */
    private static HashMap<String,Object> user2map(FirebaseUser user){
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", user.getUid());
        map.put("name", user.getDisplayName());
        map.put("photo", user.getPhotoUrl());
        map.put("email", user.getEmail());
        map.put("isAnonymous", user.isAnonymous());
        return map;
    }

    /**
     * Set only while an interactive sign-in is pending and cleared when its result arrives; null
     * means activity results are ignored here.
     */
    ActivityResultListener sign_activityResultListener = null;
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sign_activityResultListener != null) {
            sign_activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These lifecycle overrides only call the interface defaults; onStart below is empty and does
     * not call its default.
     */
    public void onRestart() {
        SDKWrapper.SDKInterface.super.onRestart();
    }

    public void onStart() {
    }

    public void onStop() {
        SDKWrapper.SDKInterface.super.onStop();
    }

    public void onDestroy() {
        SDKWrapper.SDKInterface.super.onDestroy();
    }

    public void onBackPressed() {
        SDKWrapper.SDKInterface.super.onBackPressed();
    }

    public void onPause() {
        SDKWrapper.SDKInterface.super.onPause();
    }

    public void onResume() {
        SDKWrapper.SDKInterface.super.onResume();
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        SDKWrapper.SDKInterface.super.onConfigurationChanged(newConfig);
    }

    public void onNewIntent(Intent intent)
    {
        SDKWrapper.SDKInterface.super.onNewIntent(intent);
    }

    public void onSaveInstanceState(Bundle outState)
    {
        SDKWrapper.SDKInterface.super.onSaveInstanceState(outState);
    }
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        SDKWrapper.SDKInterface.super.onRestoreInstanceState(savedInstanceState);
    }

    public void onLowMemory() {
        SDKWrapper.SDKInterface.super.onLowMemory();
    }
}
