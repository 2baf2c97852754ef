/*
 * Unity activity that keeps the latest accelerometer and magnetometer readings and turns them into
 * a rotation matrix or orientation angles when asked. It also shows an AdMob banner, and hands
 * Facebook sign-in results on to the SDK. The sensor listeners run only between onResume and
 * onPause. Each one replaces its reading array whole, and the two getters read those arrays when
 * called. The banner has to be created by InitAd before HideAd or ShowAd can use it.
 */
package org.BrivoTia.QCAR_AdsPlugin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.qualcomm.QCARUnityPlayer.QCARPlayerNativeActivity;

public class QCAR_AdsPluginNativeActivity extends QCARPlayerNativeActivity
{
 
    /**
     * Latest accelerometer values, replaced on every event; all zeros until the first reading
     * arrives.
     */
    private float[] mAccelValues = new float[3];
    
    public float[] getRotationMatrix()
    {
    	float Rot_R[] = new float[16];
    	// Until both sensors have delivered a reading, the matrix stays all zeros. A 16-element
    	// array receives a 4x4 matrix.
    	SensorManager.getRotationMatrix(Rot_R, null, mAccelValues , mMagValues);
    	return Rot_R;
    }
    
    public float[] getOrientation()
    {
    	// The getter builds the same raw matrix as getRotationMatrix and then remaps it.
    	float inR[] = new float[16];
    	SensorManager.getRotationMatrix(inR, null, mAccelValues , mMagValues );
    	float outR[] = new float[16];
    	// Remapping the device's Y axis onto Z makes the angles match a device held upright, as
    	// when looking through the camera, instead of lying flat.
    	SensorManager.remapCoordinateSystem(inR, SensorManager.AXIS_X, SensorManager.AXIS_Z, outR);
    	float orientation[] = new float[3];
    	// The result is azimuth, pitch and roll in radians, in that order.
    	SensorManager.getOrientation(outR, orientation);
    	
    	return orientation;
    }
	
	Sensor accelerometer;
	Sensor magnetometer;
    private SensorManager mSensorManager;
    
    Float azimut;
	
    ProgressDialog dialog;
    
    /**
     * Latest magnetic-field values, kept the same way as the accelerometer values.
     */
    private float[] mMagValues = new float[3];

	public static final int PICK_EXISTING_PHOTO_RESULT_CODE = 1;
    public static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
	
	public static String userUID = null;
	
	public static AndroidHttpClient httpclient = null;
	public static Facebook mFacebook = null;
	public static AsyncFacebookRunner mAsyncRunner = null;
	
	private SensorEventListener mMagnetometerListener = new SensorEventListener()
    {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		
		public void onSensorChanged(SensorEvent e) {
			// The values are cloned so the stored reading does not depend on the event object,
			// which the framework may reuse.
			mMagValues = e.values.clone();	  
		}
    };
    
    private SensorEventListener mACCELEROMETERListener = new SensorEventListener()
    {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
			
		public void onSensorChanged(SensorEvent e) {
			mAccelValues = e.values.clone();  
		}
    };
    
    private AdView adView;
    
    // Unity calls these from its own thread; the banner is changed on the UI thread.
    public void InitAd(final String PublisherID)
    {
    	Log.i("AdMobTest", "initAd");
    	runOnUiThread(new Runnable() {
    		public void run() {
    			LinearLayout layout = new LinearLayout(QCAR_AdsPluginNativeActivity.this);
    			// A full-screen layout is laid over the Unity view, and the banner sits at its top
    			// with only the height it needs.
    			addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    			adView = new AdView(QCAR_AdsPluginNativeActivity.this, AdSize.BANNER, PublisherID);
    			layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    			adView.setAdListener(new AdmobEventListener());
    			adView.loadAd(new AdRequest());
    		}
    	});
    }
    
    public void HideAd()
    {
    	runOnUiThread(new Runnable() {
    		// adView is still null until InitAd's runnable has run. Because runOnUiThread posts
    		// runnables in order, a HideAd call made after InitAd on the same thread runs after
    		// the banner exists.
    		public void run() { adView.setVisibility(View.INVISIBLE); }
    	});
    }
    public void ShowAd()
    {
    	runOnUiThread(new Runnable() {
    		public void run() { adView.setVisibility(View.VISIBLE); }
    	});
    }
    
    
    @Override protected void onCreate(Bundle savedInstanceState)
    {
    	Log.i("AdMobTest", "onCreate");
    	super.onCreate(savedInstanceState);
    	
    	// Both sensors are looked up only once, here; they are registered in onResume.
    	mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
	    accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }
    
	@Override protected void onResume() {
	  super.onResume();
	  // SENSOR_DELAY_GAME asks for a rate fast enough for per-frame use.
	  mSensorManager.registerListener(mACCELEROMETERListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	  mSensorManager.registerListener(mMagnetometerListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
  }
	
  @Override protected void onPause() {
	  super.onPause();
	  // While paused, the stored readings keep their last values.
	  mSensorManager.unregisterListener(mACCELEROMETERListener);
	  mSensorManager.unregisterListener(mMagnetometerListener);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only the authorize request is handled, and mFacebook must already be set when its result
      // arrives.
      switch (requestCode) {
      case AUTHORIZE_ACTIVITY_RESULT_CODE: {
          mFacebook.authorizeCallback(requestCode, resultCode, data);
          break;
      }
  }
}
  
/**
 * Only failed and received ads are logged; the other callbacks do nothing.
 */
class AdmobEventListener implements AdListener
{
	public void onDismissScreen(Ad ad) {}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
	{
		Log.d("AdListener", "onFailedToReceiveAd: " + error.toString());
	}

	public void onLeaveApplication(Ad ad) {}

	public void onPresentScreen(Ad ad) {}

	public void onReceiveAd(Ad ad)
	{
		Log.d("AdListener", "onReceiveAd: " + ad.toString());
    }
	
}
  
}
