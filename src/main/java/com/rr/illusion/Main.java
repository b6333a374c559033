/*
 * Main menu screen that sends the user to one of four other screens, or into an interstitial-ad
 * flow that ends on the home screen. The five menu rows can be tapped, or walked with Volume Down
 * and opened with Volume Up; both keys share the Button_list cursor, which onResume resets to 0.
 * Back must be pressed twice within two seconds. The second press, like the fifth row, goes
 * through Admob2: with a connection it shows a progress dialog, loads an interstitial and calls
 * Exit2 once the ad fails or closes. The window stays on and full screen, and after any system bar
 * visibility change a delayed runnable hides the bars again.
 */
package com.rr.illusion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

@SuppressWarnings("deprecation")
public class Main extends Activity implements View.OnSystemUiVisibilityChangeListener {
	/**
	 * The menu rows in layout order, menu1 to menu5; onKeyDown swaps their backgrounds so that
	 * only the row matching Button_list shows a selected drawable.
	 */
	private LinearLayout menu1, menu2, menu3, menu4, menu5;
	private SharedPreferences  mSettings;
	/**
	 * Progress dialog from the latest DialogReklama call; every interstitial callback dismisses
	 * it, so it must exist before any of those callbacks run.
	 */
	AlertDialog alertDialog;
	int mInApp;
	private int mOrient;
	private AdView mAdView;
	/**
	 * Cursor over the menu rows, 1 to 5 for menu1 to menu5. 0 means no row is selected, which is
	 * the value onResume sets, so Volume Up does nothing until Volume Down has been pressed once.
	 */
	int Button_list = 1;
	int Orient = 0;
	private String TAG = AdActivity.class.getSimpleName();
	/**
	 * Replaced by a new instance on each Admob2 call made with a connection, and null before the
	 * first such call; showInterstitial reads it.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Name of the preferences file that onCreate opens in private mode.
	 */
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_INAPP = "inapp";
	public static final String APP_PREFERENCES_ORIENT = "orient";

	/**
	 * Shows the ad only once its load has finished; the only caller is onAdLoaded, where that
	 * holds.
	 */
	private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
	/** Called when the activity is first created. */
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
	    mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
	    
		    // The layout must be set before the findViewById calls below, or they find no views.
		    setContentView(R.layout.main);
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    // Sends system bar visibility changes to onSystemUiVisibilityChange, which schedules
		    // the bars to be hidden again.
		    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
		    
	       
	        menu1 = findViewById(R.id.menu1);
	        // Each of the first four rows starts its screen with the slide animation and then
	        // finishes this menu, so the menu does not stay on the back stack.
	        menu1.setOnClickListener(new LinearLayout.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent().setClass(Main.this,
	        		MainRGB.class);
	        		startActivity(intent);
	        		overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
	    			finish();	
				}});
	       
	        menu2 = findViewById(R.id.menu2);
	        menu2.setOnClickListener(new LinearLayout.OnClickListener(){
	 			@Override
	 			public void onClick(View v) {
	 				
	 				Intent intent = new Intent().setClass(Main.this,
	    	        		MainPerew.class);
	    	        		startActivity(intent);
	    	        		overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
	    	    			finish();	
	 			}});
	        
	        menu3 = findViewById(R.id.menu3);
	        menu3.setOnClickListener(new LinearLayout.OnClickListener(){
	 			@Override
	 			public void onClick(View v) {
	 				
	 				Intent intent = new Intent().setClass(Main.this,
	    	        		MainStat.class);
	    	        		startActivity(intent);
	    	        		overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
	    	    			finish();	
	 			}});
	        
	        menu4 = findViewById(R.id.menu4);
	        menu4.setOnClickListener(new LinearLayout.OnClickListener(){
	 			@Override
	 			public void onClick(View v) {
	 				
	 				Intent intent = new Intent().setClass(Main.this,
	    	        		MainPict.class);
	    	        		startActivity(intent);
	    	        		overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
	    	    			finish();
						}});
	        
	        menu5 = findViewById(R.id.menu5);
	        menu5.setOnClickListener(new LinearLayout.OnClickListener(){
	 			@Override
	 			public void onClick(View v) {
	 				 // The fifth row goes straight to the ad flow. mFinishOnExit is false unless a
	 				 // double Back has set it, so in that case Exit2 leaves this activity alive.
	 				 Admob2();  
						} });
	        
 
	        // The completion listener is empty, and the banner request below is sent without
	        // waiting for initialization to complete.
	        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);


     }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		 // Volume Up opens the row that Button_list points to, after first marking it with the
		 // second selected drawable. No branch changes Button_list, so at most one branch matches;
		 // with 0, none does.
		 if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) 
		 	{ 
			 if (Button_list==1){menu1.setBackgroundResource(R.drawable.btnall_sel2);
			 					 menu2.setBackgroundResource(R.drawable.btnall);
					    		 menu3.setBackgroundResource(R.drawable.btnall);
					    		 menu4.setBackgroundResource(R.drawable.btnall);
					    		 menu5.setBackgroundResource(R.drawable.btnall);
					    		 Intent intent = new Intent().setClass(Main.this,
					     	        		MainRGB.class);
					     	       startActivity(intent);
				     	           overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
				     	           finish();}
			 if (Button_list==2){menu1.setBackgroundResource(R.drawable.btnall);
				 					 menu2.setBackgroundResource(R.drawable.btnall_sel2);
						    		 menu3.setBackgroundResource(R.drawable.btnall);
						    		 menu4.setBackgroundResource(R.drawable.btnall);
						    		 menu5.setBackgroundResource(R.drawable.btnall);
						    		 Intent intent = new Intent().setClass(Main.this,
						     	        		MainPerew.class);
						     	       startActivity(intent);
					     	           overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
					     	           finish();}			
			
			
			 if (Button_list==3){menu1.setBackgroundResource(R.drawable.btnall);
			 					 menu2.setBackgroundResource(R.drawable.btnall);
			 					 menu3.setBackgroundResource(R.drawable.btnall_sel2);
			 					 menu4.setBackgroundResource(R.drawable.btnall);
		    					 menu5.setBackgroundResource(R.drawable.btnall);
		    					 Intent intent = new Intent().setClass(Main.this,
					     	        		MainStat.class);
					     	       startActivity(intent);
				     	           overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
				     	           finish();}
			 
			 if (Button_list==4){menu1.setBackgroundResource(R.drawable.btnall);
			 					 menu2.setBackgroundResource(R.drawable.btnall);
			 					 menu3.setBackgroundResource(R.drawable.btnall);
			 					 menu4.setBackgroundResource(R.drawable.btnall_sel2);
		    					 menu5.setBackgroundResource(R.drawable.btnall);
		    					 Intent intent = new Intent().setClass(Main.this,
					     	        		MainPict.class);
					     	       startActivity(intent);
				     	           overridePendingTransition(R.anim.slideinx, R.anim.slideoutx);
				     	           finish();}
			 
			 if (Button_list==5){menu1.setBackgroundResource(R.drawable.btnall);
			 					 menu2.setBackgroundResource(R.drawable.btnall);
			 					 menu3.setBackgroundResource(R.drawable.btnall);
			 					 menu4.setBackgroundResource(R.drawable.btnall);
		    					 menu5.setBackgroundResource(R.drawable.btnall_sel2);
		    					 // Unlike the other rows, this one does not finish the activity
		    					 // here; Admob2 and Exit2 decide that.
		    					 Admob2();}
			}
		 if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 
		 	{ 
	    				
	    				// Moves the cursor one row down and wraps 6 back to 1. Starting from
	    				// onResume's 0, the first press selects row 1, the fifth selects row 5 and
	    				// the sixth selects row 1 again.
	    				Button_list++;
	    				if (Button_list >= 6){Button_list = 1;}
	    				// Only the chosen row gets the selected drawable, and the other four are
	    				// reset to the plain one.
	    				if (Button_list==1){menu1.setBackgroundResource(R.drawable.btnall_sel);
	    					menu2.setBackgroundResource(R.drawable.btnall);
	    					menu3.setBackgroundResource(R.drawable.btnall);
	    					menu4.setBackgroundResource(R.drawable.btnall);
	    					menu5.setBackgroundResource(R.drawable.btnall);}
	    				if (Button_list==2){menu1.setBackgroundResource(R.drawable.btnall);
	    									menu2.setBackgroundResource(R.drawable.btnall_sel);
	    					    			menu3.setBackgroundResource(R.drawable.btnall);
	    					    			menu4.setBackgroundResource(R.drawable.btnall);
	    					    		  	menu5.setBackgroundResource(R.drawable.btnall);}
	    				if (Button_list==3){menu1.setBackgroundResource(R.drawable.btnall);
	    					menu2.setBackgroundResource(R.drawable.btnall);
	    					menu3.setBackgroundResource(R.drawable.btnall_sel);
	    					menu4.setBackgroundResource(R.drawable.btnall);
	    					menu5.setBackgroundResource(R.drawable.btnall);}
	    				if (Button_list==4){menu1.setBackgroundResource(R.drawable.btnall);
	    					menu2.setBackgroundResource(R.drawable.btnall);
	    					menu3.setBackgroundResource(R.drawable.btnall);
	    					menu4.setBackgroundResource(R.drawable.btnall_sel);
	    					menu5.setBackgroundResource(R.drawable.btnall);}
	    				if (Button_list==5){menu1.setBackgroundResource(R.drawable.btnall);
		    					menu2.setBackgroundResource(R.drawable.btnall);
		    					menu3.setBackgroundResource(R.drawable.btnall);
		    					menu4.setBackgroundResource(R.drawable.btnall);
		    					menu5.setBackgroundResource(R.drawable.btnall_sel);}
	    				 				   
			}
		 // Every key but Back is reported as handled, so the volume keys never change the volume
		 // here. Back goes to the default Activity handling, which calls onBackPressed.
		 return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event) : true;
		}
	@Override
	public void onDestroy() {
	
		super.onDestroy();
	}
	
	public void Home(){
		finish();
	}
	
	/**
	 * Length, in milliseconds, of the window within which a second Back press counts as exit.
	 */
	private static final long TIME_INTERVAL_TO_EXIT = 2000;
	/**
	 * Time of the last Back press that fell outside the exit window. It starts at 0, so the first
	 * press always lands in the else branch and only shows the toast.
	 */
	private long mLastTimeBackPresed;
	/**
	 * Assigned only by the second Back press, and only Exit2 reads it. Once set to true, it is
	 * never set back to false.
	 */
	private boolean mFinishOnExit;

	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() - mLastTimeBackPresed < TIME_INTERVAL_TO_EXIT) {
			
			// The interstitial flow starts first. Without a connection it goes home at once and the
			// default back handling finishes the activity; with one, Exit2 finishes it when the flow
			// ends, so the progress dialog and the ad callbacks do not outlive it.
			mFinishOnExit = isConnected();
			Admob2();        
			if (!mFinishOnExit) {
            super.onBackPressed();
			}
		} else {
			// Records this press, so a second press within 2000 ms takes the branch above. A later
			// press starts a new window instead.
			mLastTimeBackPresed = System.currentTimeMillis();
			
    		Toast.makeText(Main.this, getString(R.string.exit3), Toast.LENGTH_SHORT).show();		
		}
	}
	

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		// Clears the selection and the highlights each time the menu comes back into view, so the
		// volume cursor starts with no row selected.
		Button_list = 0;
		menu1.setBackgroundResource(R.drawable.btnall);
		menu2.setBackgroundResource(R.drawable.btnall);
		menu3.setBackgroundResource(R.drawable.btnall);
		menu4.setBackgroundResource(R.drawable.btnall);
		menu5.setBackgroundResource(R.drawable.btnall);
		super.onResume();
		
		// From KitKat on, the bars are hidden in sticky immersive mode. From API 27 the layout
		// also extends under them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {	Window w = this.getWindow();
		if (w != null) {
			View decorView = w.getDecorView();
			if (decorView != null) {
				decorView.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
						? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						  View.SYSTEM_UI_FLAG_FULLSCREEN |
						  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						: View.SYSTEM_UI_FLAG_FULLSCREEN |
						  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}}}
	}
	
	/**
	 * A single shared instance, so that removeCallbacks in setSystemUiFlags can cancel what
	 * onSystemUiVisibilityChange posted.
	 */
	Runnable hideUiRunnable = new HideUiRunnable();
	/**
	 * Builds the flags for the running API level. For example, on API 19 or later with show false,
	 * the result is HIDE_NAVIGATION | FULLSCREEN | LAYOUT_FULLSCREEN | IMMERSIVE_STICKY |
	 * LOW_PROFILE. Passing true drops only LOW_PROFILE and cancels any pending re-hide; the bars
	 * stay hidden either way.
	 */
	public void setSystemUiFlags(boolean show) {
		
		View decorView = getWindow().getDecorView();		
				
		int flags = 0;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    }
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
	    }
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	    } 

		
	    if(!show && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
			flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		// If the bars are already in the wanted state, or show is set, a pending re-hide is
		// cancelled; the flags are applied in every case.
		if (flags==decorView.getSystemUiVisibility() || show) {
        	Handler h = decorView.getHandler();
			if (h!=null) {
				h.removeCallbacks(hideUiRunnable);
			}
	    }
	    
		decorView.setSystemUiVisibility(flags);
	    
	}
	
	@Override
    public void onSystemUiVisibilityChange(int visibility) {    	
    	View decorView = getWindow().getDecorView();
    	if (decorView!=null) {
    		// Every visibility change that is reported posts a re-hide two seconds later, through
    		// the shared runnable.
    		decorView.getHandler().postDelayed(hideUiRunnable, 2000);
    	}
    }	 
	    
  
	/**
	 * Runs on the decor view's handler and reapplies the hidden state with LOW_PROFILE.
	 */
	class HideUiRunnable implements Runnable {
		public void run() {
			setSystemUiFlags(false);
		}		
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	
	}
	
	/**
	 * Ad-then-home flow, shared by the fifth row and by the double Back. Both outcomes, the ad
	 * failing or the ad being closed, end in Exit2.
	 */
	public void Admob2() {
		// Without a connection the flow skips the dialog and the ad and goes home at once.
		if (!isConnected()) { Exit2();}
			else {
				
			  // The dialog is shown before the request is made, so it is on screen while the ad
			  // loads.
			  DialogReklama();
			  		  	
	        // Each call builds a fresh ad with its own listener and overwrites the field, so
	        // showInterstitial always sees the latest one.
	        mInterstitialAd = new InterstitialAd(this);
	        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

	        AdRequest adRequest = new AdRequest.Builder().build();
	        
	       
	        
	        mInterstitialAd.loadAd(adRequest);

	        mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	            	// The progress dialog is dismissed before the loaded ad is shown.
	            	alertDialog.dismiss();
	            	showInterstitial();
	            }
	           
				@Override
	            public void onAdFailedToLoad(int errorCode) {
	                
					alertDialog.dismiss();
					// A load failure ends the same way as having no connection.
					Exit2();
	                }
	            @Override
	            public void onAdOpened() {
	                // Dismissing a dialog that is no longer showing has no effect, so the repeated
	                // dismiss calls in these callbacks are harmless.
	                alertDialog.dismiss();
	            }
	            
	            @Override
	            public void onAdClosed() {
	            	// Closing the ad ends the flow: the launcher comes forward, and the activity
	            	// finishes only if a double Back started the flow.
	            	alertDialog.dismiss();
	            	Exit2();
	            }

	            @Override
	            public void onAdLeftApplication() {
	            	alertDialog.dismiss();
	            }

	            private void showToast(String message) {
	                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	            }
	        });
	        
		}
	}

/**
 * This starts the launcher as a new task. It finishes this activity only when a double Back
 * started the exit.
 */
public void Exit2() {  
    
    final Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    // A home intent with NEW_TASK brings the launcher to the front. By itself it does not end this
    // activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);                                
    if (mFinishOnExit) {
        finish();
    }

     }
	private static void onInitializationComplete(InitializationStatus initializationStatus) {
    }
    /**
     * Builds and shows the progress dialog and stores it in alertDialog for the ad callbacks to
     * dismiss.
     */
    private void DialogReklama (){  
		  
		   ViewGroup viewGroup = findViewById(android.R.id.content);
		   // The content view is passed as parent so the layout params resolve, but the view is
		   // not attached to it, because the dialog hosts it.
		   View dialogView = LayoutInflater.from(this).inflate(R.layout.reklama_progress, viewGroup, false);
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setView(dialogView);
		   alertDialog = builder.create();
		   // A transparent window background, so only the inflated layout is drawn.
		   alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		   // A touch outside does not close it; the ad callbacks do.
		   alertDialog.setCanceledOnTouchOutside(false);
		  alertDialog.show();
		  
	  }
	   
	public boolean isConnected() {
	    boolean rv = false;
	    try {
	        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().
	                getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo ani = manager.getActiveNetworkInfo();
	        if (ani != null) {
	            // No active network gives false; a network that exists must be both available and
	            // connected to give true.
	            rv = ani.isAvailable() && ani.isConnected();
	        }

	    } catch (Exception e) {
	        rv = false;
	    }
	    return rv;
	}
	
}
