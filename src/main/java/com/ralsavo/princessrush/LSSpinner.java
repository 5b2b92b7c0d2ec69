/*
 * Draws a loading spinner as a rotating image over a backing image, placed on top of the
 * activity's content, with sizes and positions given in a 480x320 design space and scaled to the
 * screen. init must run once first: it computes the shared contentScaleFactor, creates both views
 * with fixed ids and adds them hidden. The other methods look the views up again by those ids on
 * the UI thread, so calling them before init makes findViewById return null. setIsVisible animates
 * the spinner, setIsBackgroundVisible toggles the backing image, and setPosition moves both around
 * one centre point.
 */
package com.ralsavo.princessrush;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.megaxus.princessrush.R;

public class LSSpinner {
	/**
	 * Spinner and background sizes are in design units; each is multiplied by contentScaleFactor
	 * to get pixels.
	 */
	private static float width = 32;
	private static float height = 32;
	private static float bgWidth = 52;
	private static float bgHeight = 52;
	/**
	 * Stays 0 until init runs, so any size derived before then is 0 pixels.
	 */
	private static float contentScaleFactor = 0.0f;
	
	public static void init(){
		final Activity activity = PrincessRush.getActivity();
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float aspectRatio = (float)metrics.widthPixels / (float)metrics.heightPixels;
		// Screens at least 3:2 wide fit the 320-unit height; e.g. 1920x1080 has ratio 1.78, so the
		// factor is 1080/320 = 3.375 and the spinner is 32 * 3.375 = 108 px. Narrower screens fit
		// the 480-unit width instead; e.g. 1024x768 gives 1024/480 ≈ 2.133.
		if(aspectRatio >= 1.5){
			contentScaleFactor = (float)(metrics.heightPixels / 320.0);
		}
		else{
			contentScaleFactor = (float)(metrics.widthPixels / 480.0);
		}
		
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		ImageView spinnerbg = new ImageView(activity);
		// setIsBackgroundVisible and setPosition find this view by this id.
		spinnerbg.setId(82820);
		spinnerbg.setImageResource(R.drawable.spinner_bg);
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams((int)(bgWidth * contentScaleFactor), (int)(bgHeight * contentScaleFactor));
    	bgParams.leftMargin = 0;
    	bgParams.topMargin = 0;
    	spinnerbg.setLayoutParams(bgParams);
    	// Added before the spinner, so it is drawn beneath it.
    	layout.addView(spinnerbg);
    	
		ImageView spinner = new ImageView(activity);
		// setIsVisible and setPosition find this view by this id.
		spinner.setId(8282);
		spinner.setImageResource(R.drawable.spinner);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(width * contentScaleFactor), (int)(height * contentScaleFactor));
    	params.leftMargin = 0;
    	params.topMargin = 0;
    	spinner.setLayoutParams(params);
    	layout.addView(spinner);
    	
    	activity.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    	// Both views start hidden; the visibility setters reveal them.
    	spinner.setVisibility(View.GONE);
    	spinnerbg.setVisibility(View.GONE);
	}
	
	public static void setIsVisible(final int value){
		final Activity activity = PrincessRush.getActivity();
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				ImageView spinner = activity.findViewById(8282);
				// Only 1 shows the spinner; any other value hides it.
				if(value == 1){
					// The check stops a repeated show call from restarting the rotation from 0
					// degrees.
					if(spinner.getVisibility() != View.VISIBLE){
						spinner.setVisibility(View.VISIBLE);
						
						// Turns from 0 to 350 degrees about the image centre in pixels, e.g. 54,54
						// for a 108 px spinner.
						RotateAnimation spinnerAni = new RotateAnimation(0.0f,350.0f,(int)(width * contentScaleFactor / 2.0f),(int)(height * contentScaleFactor / 2.0f));
						spinnerAni.setInterpolator(new LinearInterpolator());
						// The turn, 800 ms per cycle, repeats until clearAnimation() on hide.
						spinnerAni.setRepeatCount(Animation.INFINITE);
						spinnerAni.setDuration(800);
						spinner.startAnimation(spinnerAni);
					}
				}
				else{
					// The animation is cleared before hiding so it does not keep running on a
					// hidden view.
					if(spinner.getVisibility() == View.VISIBLE){
						spinner.clearAnimation();
						spinner.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	public static void setIsBackgroundVisible(final int value){
		final Activity activity = PrincessRush.getActivity();
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				ImageView spinnerbg = activity.findViewById(82820);
				// Only 1 shows the background; any other value hides it, with no animation
				// involved.
				if(value == 1){
					if(spinnerbg.getVisibility() != View.VISIBLE){
						spinnerbg.setVisibility(View.VISIBLE);
					}
				}
				else{
					if(spinnerbg.getVisibility() == View.VISIBLE){
						spinnerbg.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	/**
	 * Centres both views on the design point (x, y) by setting their top-left margins.
	 */
	public static void setPosition(final int x, final int y){
		final Activity activity = PrincessRush.getActivity();
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				ImageView spinner = activity.findViewById(8282);
				RelativeLayout.LayoutParams spinnerParams = (RelativeLayout.LayoutParams)spinner.getLayoutParams();
				
				ImageView spinnerBg = activity.findViewById(82820);
				RelativeLayout.LayoutParams spinnerBgParams = (RelativeLayout.LayoutParams)spinnerBg.getLayoutParams();
				
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// The aspect ratio is read again here, but the scale comes from the value init
				// stored.
				float aspectRatio = (float)metrics.widthPixels / (float)metrics.heightPixels;
				// x and y are in a 480x320 design space with y counted from the bottom
				if(aspectRatio >= 1.5){
					// Half the view size is subtracted so (x, y) becomes the centre; e.g. x=240,
					// y=160 at factor 3.375 gives left (240-16)*3.375 = 756 and top
					// (320-160-16)*3.375 = 486.
					spinnerParams.leftMargin = (int)((x - (width / 2.0f)) * contentScaleFactor);
					spinnerParams.topMargin = (int)((320 - y - (height / 2.0f)) * contentScaleFactor);
					
					spinnerBgParams.leftMargin = (int)((x - (bgWidth / 2.0f)) * contentScaleFactor);
					spinnerBgParams.topMargin = (int)((320 - y - (bgHeight / 2.0f)) * contentScaleFactor);
				}
				else{
					// narrower screens are scaled by width, so the design space is centred vertically
					spinnerParams.leftMargin = (int)((x - (width / 2.0f)) * contentScaleFactor);
					// The added term is the spare height split in two; at 1024x768 the factor is
					// about 2.133, the design height fills about 682.7 px, so the offset is
					// (768-682.7)/2 ≈ 42.7 px.
					spinnerParams.topMargin = (int)((320 - y - (height / 2.0f)) * contentScaleFactor + (metrics.heightPixels - contentScaleFactor * 320.0f) / 2.0f);
					
					spinnerBgParams.leftMargin = (int)((x - (bgWidth / 2.0f)) * contentScaleFactor);
					spinnerBgParams.topMargin = (int)((320 - y - (bgHeight / 2.0f)) * contentScaleFactor + (metrics.heightPixels - contentScaleFactor * 320.0f) / 2.0f);
				}
				// The params are assigned back so the layout applies the new margins.
				spinner.setLayoutParams(spinnerParams);
				spinnerBg.setLayoutParams(spinnerBgParams);
			}
		});
	}
}
