package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine's helper: its native is in the native game (stubs/jni/game.c). */
public class Cocos2dxHelper {
	public static native void nativeSetApkPath(String apkPath);
}
