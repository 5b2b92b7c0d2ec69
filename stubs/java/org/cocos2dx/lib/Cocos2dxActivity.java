package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): it shows the view from
 * onCreateView(). There is no GL thread here, so GL work is queued on a Handler.
 */
public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	private final Handler mGLQueue = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public static Context getContext() {
		return sContext;
	}

	public void runOnGLThread(Runnable runnable) {
		mGLQueue.post(runnable);
	}
}
