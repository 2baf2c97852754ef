/*
 * An Android activity, built on the QCAR Unity player, that shows a banner ad, reports device
 * orientation from sensors, and handles Facebook login, feed posts, photo uploads and logout.
 * Public methods do not touch views or Facebook dialogs themselves; they queue numbered messages
 * on two Handlers, and the work is done when those messages are handled. Facebook results return
 * to Unity through UnitySendMessage to the game object named in initFacebookSection. That call
 * must come before any other Facebook method, because it creates mFacebook, mAsyncRunner and
 * mHandler. Between onResume and onPause, two sensor listeners keep the latest accelerometer and
 * magnetometer samples, which getRotationMatrix and getOrientation combine.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.UpdateStatusResultDialog;
import com.facebook.android.Util;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.qualcomm.QCARUnityPlayer.QCARPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class QCAR_AdsPluginActivity extends QCARPlayerActivity
{
    /**
     * Passed as the activity code to mFacebook.authorize, and onActivityResult forwards to
     * authorizeCallback only those results whose request code equals it.
     */
    public static final int AUTHORIZE_ACTIVITY_RESULT_CODE = -1;
    public static final int PICK_EXISTING_PHOTO_RESULT_CODE = 1;
    
    
    protected String[] mpermissions;
    protected String mGameObjectName;
    protected Bundle mParams;
    public static String userUID = null;
    /**
     * These are static, so a later initFacebookSection on any instance replaces the session object
     * and runner that every instance uses.
     */
    public static Facebook mFacebook;
    public static AsyncFacebookRunner mAsyncRunner;
    
    
    
    /**
     * Created in initFacebookSection and used only by LogoutRequestListener, so logout completion
     * depends on that call having run.
     */
    private Handler mHandler;
    private String mPublisherID;
    /**
     * Set by either FacebookLogin overload just before message 1 is queued, and read by FBhandler
     * case 1 when that message is handled.
     */
    private String[] mPermissions;
    
    
    
    public static AndroidHttpClient httpclient = null;
    
    
    //IMU
    private SensorManager mSensorManager;
    Sensor accelerometer;
    Sensor magnetometer;
    
    Float azimut;
    /**
     * Both arrays start as zeros and are replaced whole by a fresh clone on each event, so an
     * array passed to getRotationMatrix always holds a single sample.
     */
    private float[] mAccelValues = new float[3];
    private float[] mMagValues = new float[3];
    
    
    
    private final SensorEventListener mMagnetometerListener = new SensorEventListener() {
      
      public void onSensorChanged(SensorEvent event) {
          // Keeps a copy, as the framework writes later samples into the same event.
          mMagValues = event.values.clone();
      }
      
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }
    };
    
    private final SensorEventListener mACCELEROMETERListener = new SensorEventListener() {
      
        public void onSensorChanged(SensorEvent event) {
            mAccelValues= event.values.clone();
            
        }
        
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
      };
      
      
      
      
      
    /**
     * Returns a 4x4 matrix in 16 floats and asks for no inclination matrix. If
     * SensorManager.getRotationMatrix fails, R is never written and stays all zeros; this happens
     * with the initial zero samples, because the cross product of two zero vectors is zero.
     */
    public float[] getRotationMatrix() 
    {
        float[] R = new float[16];
        
        SensorManager.getRotationMatrix(R, null, mAccelValues, mMagValues);
        
        return R;
    }
    
    
    /**
     * Gives zeros until both an accelerometer and a magnetometer event have arrived. Remapping
     * X to X and Z to Y suits a device held upright with the camera facing the horizon. The result
     * holds azimuth, pitch and roll in radians.
     */
    public float[] getOrientation() 
    {
        float[] R = new float[16];
        float[] RR = new float[16];
        
        SensorManager.getRotationMatrix(R, null, mAccelValues, mMagValues);
      
        SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, RR);
      
        // orientation contains azimut, pitch and roll
        float[] orientation = new float[3];
        SensorManager.getOrientation(RR, orientation);
      
        return orientation;
    }
    
    
    
    /**
     * Reads the configuration; when it is undefined, this compares the display's width with its
     * height. For example, 480x800 gives portrait, 800x480 landscape and 600x600 square. setupAds
     * passes the result to LinearLayout.setOrientation.
     */
    public int getscrOrientation()
    {
        
        Display display = getWindowManager().getDefaultDisplay();
        
        int orientation = getResources().getConfiguration().orientation;
        // Sometimes you may get undefined orientation Value is 0
        // simple logic solves the problem compare the screen
        // X,Y Co-ordinates and determine the Orientation in such cases
        if (orientation == Configuration.ORIENTATION_UNDEFINED) 
        {
            // if height and widht of screen are equal then
            // it is square orientation
            if (display.getWidth() == display.getHeight()) 
            {
                orientation = Configuration.ORIENTATION_SQUARE;
            } 
            else 
            { // if widht is less than height than it is portrait
                if (display.getWidth() < display.getHeight()) 
                {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                } 
                else 
                { // if it is not any of the above it will defineitly
                  // be landscape
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
        }
        
       return orientation;
      }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("AdMobTest", "onCreate");
                
        super.onCreate(savedInstanceState);
        
        
        // initialize orientation sensor
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); 
        // Both sensors are looked up once here, and onResume reuses them for every registration.
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
        magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); 
        
        
    }
    
    
    /**
     * Only stores the ID and queues message 2. setupAds therefore runs later, on the looper of the
     * thread that constructed the activity, because the Handler is created in a field initializer.
     */
    public void InitAd(String publisherID) { 
        
        mPublisherID = publisherID;
        
        handler.sendEmptyMessage(2);
        
        Log.i("AdMobTest", "initAd");

    }
    
    /**
     * Cases 0 and 1 dereference adView, so the message 2 from InitAd must be handled before either
     * of them.
     */
    public void HideAd() {        
        handler.sendEmptyMessage(0);
    }
    
    public void ShowAd() {
        handler.sendEmptyMessage(1);
    }
    
    
    
    /**
     * Starts true to match setupAds, which makes the banner visible. The handler checks this flag,
     * so a hide after a hide, or a show after a show, changes nothing.
     */
    private Boolean adVisible = true;
    
    private AdmobEventListener mAdmobEventListener = new AdmobEventListener();
    
    /**
     * Message codes: 0 hides the banner, 1 shows it, 2 builds it through setupAds; any other code
     * is ignored.
     */
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            
            switch (msg.what) {
            
                case 0:
                    
                    if (adVisible) {
                        adView.setVisibility(View.INVISIBLE);
                        adVisible = false;
                    }
                    break;
                    
                case 1:
                    
                    if (!adVisible) {
                        adView.setVisibility(View.VISIBLE);
                        adVisible = true;
                    }
                    break;
            
                case 2:
                    
                    setupAds();
                
                    break;
            
                default:
                
                break;
            }
        }
    };
    
    
    /**
     * Only logs the load success and failure callbacks; the other three callbacks do nothing.
     */
    class AdmobEventListener implements AdListener {
        
        @Override
        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
            Log.d("AdListener", "onFailedToReceiveAd: " + error.toString());
        }

        @Override
        public void onReceiveAd(Ad ad) {
            Log.d("AdListener", "onReceiveAd: " + ad.toString());
        }
        
        @Override
        public void onDismissScreen(Ad ad) {}

        @Override
        public void onLeaveApplication(Ad ad) {}

        @Override
        public void onPresentScreen(Ad ad) {}
    }
    
    
    private AdView adView = null;
    
    /**
     * Adds a new full-screen LinearLayout on top of the existing content with addContentView, then
     * puts the banner in it at full width and wrapped height, so the banner sits at the layout's
     * start. The layout's direction comes from getscrOrientation.
     */
    private void setupAds() {
                
        Log.i("AdMobPlugin", "setupAds");
        
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(getscrOrientation());
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));               
              

        // Create the adView.        
        adView = new AdView(this, AdSize.BANNER, mPublisherID);        
        
        layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));      
        
        adView.setVisibility(View.VISIBLE);
        
        adView.setAdListener(mAdmobEventListener);
        
        // Initiate a generic request.
        adView.requestFocus();
        
        // A plain request with no targeting fields set; the load result arrives in
        // AdmobEventListener.
        AdRequest request = new AdRequest();
        
        adView.loadAd(request);
        
        
        
        
    }
    
    
    
    
    
    /**
     * Registration happens here and removal in onPause, so while the activity is paused the arrays
     * keep their last samples and orientation reads return stale values.
     */
    @Override
    protected void onResume() 
    {
      super.onResume();
      
   // register this class as a listener for the orientation and 
   // magnetic sensors
      mSensorManager.registerListener(mACCELEROMETERListener, accelerometer, 
        SensorManager.SENSOR_DELAY_GAME);
      mSensorManager.registerListener(mMagnetometerListener, magnetometer, 
       SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    protected void onPause() 
    {
      // unregister listener
      super.onPause();
      
      mSensorManager.unregisterListener(mACCELEROMETERListener);
      mSensorManager.unregisterListener(mMagnetometerListener);
      
    }
    
    
    
    
    
    
    
    /*
     * Callback for the authorization activity. 
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        
        // Only the authorization code is handled; results for any other request code, including
        // PICK_EXISTING_PHOTO_RESULT_CODE, fall through and are dropped.
        switch (requestCode) {
                        
            case AUTHORIZE_ACTIVITY_RESULT_CODE: {
                mFacebook.authorizeCallback(requestCode, resultCode, data);
                break;
            }
            default: {
                break;
            }
        }      
    }
    
    
    
    
    
    /**
     * Returns null when any step throws, because the exception is printed and swallowed; the
     * finally block still closes httpclient if one is set.
     */
    public static Bitmap getBitmap(String imageUri) {
        // From URL
        Bitmap bm = null;
        
        try {
           
            try {
                URL aURL  = new URL(imageUri);       
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                
                // The raw stream is wrapped in FlushedInputStream, so any skip the decoder asks
                // for goes through its retry loop.
                bm = BitmapFactory.decodeStream(new FlushedInputStream(is));
                bis.close();
                is.close();
                
            } catch(Exception e) {
                
                e.printStackTrace();
            }
        } finally {
            if (httpclient != null) {
                httpclient.close();
            }
            
        }
        
        return bm;
    }

    /**
     * Makes skip keep going until n bytes are passed or the stream ends, instead of returning
     * early when the wrapped stream skips nothing.
     */
    static class FlushedInputStream extends FilterInputStream{
        public FlushedInputStream(InputStream inputStream){
              super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException{
          long totalBytesSkipped = 0L;
          // For example, with n = 10: in.skip returns 4, then 0, so one byte is read and the total
          // becomes 5; the next in.skip(5) returns 5, giving 10. If read returns -1 first, the
          // loop ends and the method returns fewer than n.
          while (totalBytesSkipped < n) {
                    long bytesSkipped = in.skip(n - totalBytesSkipped);
                    if (bytesSkipped == 0L) {
                          int b = read();
                          if (b < 0) {
                              break;  // we reached EOF
                          } else {
                              bytesSkipped = 1; // we read one byte
                          }
                    }
                    totalBytesSkipped += bytesSkipped;
                }
           return totalBytesSkipped;

        }
    };
    
    /**
     * Creates the session object and runner, restores any saved session through SessionStore,
     * records the Unity target for every callback, and binds mHandler to the calling thread. That
     * thread therefore needs a Looper, or new Handler() throws.
     */
    public void initFacebookSection(String APP_ID/*!=null*/, String GameObjectName) 
    { 
        Log.i("UnityFacebookSDK","initFacebookSection");
        
        mFacebook = new Facebook(APP_ID);
        mAsyncRunner = new AsyncFacebookRunner(mFacebook);
        SessionStore.restore(mFacebook, this);
        
        mGameObjectName=GameObjectName;
        
        
        mHandler = new Handler();
    }
    
    public boolean isFacebookSessionValid()
    {
        Log.i("UnityFacebookSDK","isFacebookSessionValid");
        return mFacebook.isSessionValid();      
    }
    
    /**
     * Uses a fixed set of three permissions; the overload below takes the caller's set instead.
     */
    public void FacebookLogin(){
        String[] permissions = { "offline_access", "publish_stream","photo_upload" };
        mPermissions = permissions;
        FBhandler.sendEmptyMessage(1);
    }
    
    public void FacebookLogin(String[] permissions){
        Log.i("UnityFacebookSDK","Login");
        mPermissions = permissions;
        FBhandler.sendEmptyMessage(1);
    }
    
    /**
     * Returns true only when the session is valid and the feed dialog has been queued. Otherwise
     * it queues the login warning and returns false, and Unity gets no callback on this path.
     */
    public boolean FacebookPostUpdate(String Caption, String Description, String AppIconUri, String ActName)
    {
        boolean isLogin = false;

        if(isFacebookSessionValid())
        {
            mParams = new Bundle();
            mParams.putString("caption", Caption);
            mParams.putString("description", Description);
            mParams.putString("picture", AppIconUri);
            mParams.putString("name", ActName);
            FBhandler.obtainMessage(2, mParams).sendToTarget();
            isLogin = true;
        }
        else
        {
            Log.i("UnityFacebookSDK","FacebookPostUpdate Fail");
            FBhandler.sendEmptyMessage(0);
        }     
            return isLogin;
    }
    
    /**
     * With no valid session, shows the warning and sends an error string to UploadPhotoCallBack at
     * once. Otherwise the result reaches Unity later through PhotoUploadListener.
     */
    public void FacebookUploadPhoto(byte[] imgData, String PhotoMsg)
    {
        if(!mFacebook.isSessionValid()){
            FBhandler.sendEmptyMessage(0);
            
            UnityPlayer.UnitySendMessage(mGameObjectName, "UploadPhotoCallBack", "Facebook Error: Did not login");
        }
        else 
        {
            Log.i("UnityFacebookSDK","FacebookUploadPhoto");
            
            mParams = new Bundle();
            mParams.putByteArray("photo", imgData);
            mParams.putString("caption", PhotoMsg);
            FBhandler.obtainMessage(5, mParams).sendToTarget();
        }     
       
    }
    
    
    /**
     * Queued with no session check; completion is handled by LogoutRequestListener.
     */
    public void FacebookLogout() {
        Log.i("UnityFacebookSDK","FacebookLogout");
        FBhandler.sendEmptyMessage(3);
    }
    
  /**
   * Message codes: 0 shows the login warning, 1 starts authorization, 2 opens the feed dialog, 3
   * logs out, 4 shows the post result, and 5 uploads a photo. Every dialog is attached to
   * UnityPlayer.currentActivity.
   */
  private Handler FBhandler = new Handler()
  {
      @Override
      public void handleMessage(Message msg)
      {
          switch (msg.what) 
          {
              // Failed to do post=0  show the error msg
              case 0:
                  Util.showAlert(UnityPlayer.currentActivity, "Warning",  "You must first log in.");
                  break;
                  
      
              // Login the Facebook
              case 1:
                  mFacebook.authorize(UnityPlayer.currentActivity, mPermissions,AUTHORIZE_ACTIVITY_RESULT_CODE, new LoginDialogListener());
                  break;      
              //Update status    
              case 2:
                  // Messages 2, 4 and 5 carry their own Bundle, so a later post or upload that
                  // replaces mParams does not change one that is already queued.
                  mFacebook.dialog(UnityPlayer.currentActivity, "feed", (Bundle) msg.obj, new UpdateStatusListener());
                  break;
                 
              //Logout the Facebook
              case 3: 
                  // A new runner is built around the shared mFacebook for this logout only;
                  // uploads use the static mAsyncRunner.
                  AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFacebook);
                  asyncRunner.logout(UnityPlayer.currentActivity.getApplicationContext(), new LogoutRequestListener());
                  break;
                  
              //Show update result   
              case 4:
                  new UpdateStatusResultDialog(UnityPlayer.currentActivity, "Update Status executed", (Bundle) msg.obj).show();
                  // post_id comes from the dialog result that UpdateStatusListener sent.
                  UnityPlayer.UnitySendMessage(mGameObjectName, "UpdateStatusCallBack", ((Bundle) msg.obj).getString("post_id"));
                  break;       
             
              //Upload Photo 
              case 5:
                  // Posts the bundle, which holds the photo bytes and caption, to the me/photos
                  // Graph path with no state object; the reply goes to PhotoUploadListener.
                  mAsyncRunner.request("me/photos", (Bundle) msg.obj, "POST", new PhotoUploadListener(), null);
                  break;
                  
              default:
                  break;   
          }
      }

  };
    
  public class UpdateStatusListener extends BaseDialogListener 
  {

      /**
       * Only a non-null post_id counts as success, and then the values are queued as message 4,
       * which shows the result and forwards the id to Unity. Without a post_id the user sees only
       * a toast, and Unity receives nothing.
       */
      public void onComplete(Bundle values) {
          final String postId = values.getString("post_id");
          if (postId != null) {
           
              mParams = values;
              FBhandler.obtainMessage(4, values).sendToTarget();

          } else {
              Toast toast = Toast.makeText(getApplicationContext(), "No wall post made", Toast.LENGTH_SHORT);
              toast.show();
          }
      }

      @Override
      public void onFacebookError(FacebookError error) {
          Toast.makeText(getApplicationContext(), "Facebook Error: " + error.getMessage(),
                  Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onCancel() {
          Toast toast = Toast.makeText(getApplicationContext(), "Update status cancelled", Toast.LENGTH_SHORT);
          toast.show();
      }

      @Override
      public void onError(DialogError e) {
      }
  };
  

    
  
  
  //Login listener    
  private final class LoginDialogListener implements Facebook.DialogListener 
  {
      
      /**
       * Saves the session so that a later initFacebookSection can restore it. Unity gets no
       * success message here, unlike the three failure paths below, which all send
       * LoginErrorCallback.
       */
      public void onComplete(Bundle values) 
      {
        SessionEvents.onLoginSuccess();
        SessionStore.save(mFacebook, getBaseContext());
        
      }

      public void onFacebookError(FacebookError error) 
      {
          Log.i("UnityFacebookSDK","onFacebookError");
          UnityPlayer.UnitySendMessage(mGameObjectName, "LoginErrorCallback",error.getMessage() );
          SessionEvents.onLoginError(error.getMessage());
      }
      
      public void onError(DialogError error) 
      {
          Log.i("UnityFacebookSDK","onFacebookError");
          UnityPlayer.UnitySendMessage(mGameObjectName, "LoginErrorCallback",error.getMessage() );
          SessionEvents.onLoginError(error.getMessage());
      }

      public void onCancel() 
      {
          UnityPlayer.UnitySendMessage(mGameObjectName, "LoginErrorCallback","Action Canceled" );
          SessionEvents.onLoginError("Action Canceled");
      }
      
  }
      
      
    //Log out listener
  private class LogoutRequestListener extends BaseRequestListener 
  {
      /**
       * Posted to mHandler, so this runs on the thread that called initFacebookSection. It clears
       * the saved session so that the next restore finds nothing.
       */
      public void onComplete(String response, Object state) {
          mHandler.post(new Runnable() {
              public void run() {
                  SessionEvents.onLogoutFinish();
                  SessionStore.clear(getBaseContext());
              }
          });
      }

      @Override
      public void onFacebookError(FacebookError e, Object state) {
      }
  }
  
  //Upload photo
  public class PhotoUploadListener extends BaseRequestListener 
  {    
      /**
       * The raw response string is forwarded to Unity unchanged; it is not parsed here.
       */
      public void onComplete(final String response, final Object state) {
        
          Log.i("UnityFacebookSDK","FacebookUploadPhoto onComplete");
          UnityPlayer.UnitySendMessage(mGameObjectName, "UploadPhotoCallBack", response);
      }

      public void onFacebookError(final FacebookError error, final Object state) {
          
        UnityPlayer.UnitySendMessage(mGameObjectName, "UploadPhotoCallBack", "Facebook Error:"+error.getMessage());
        // The runner calls back off the UI thread, and a toast must be shown on it.
        runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(
              QCAR_AdsPluginActivity.this.getApplicationContext(),
              "Facebook Error: " + error.getMessage(),
              Toast.LENGTH_LONG).show();
          }
        });
      }
  }
  
}
