/*
 * Holds only an empty init(), so calling it changes no state.
 */
package com.ralsavo.princessrush;

/**
 * Helper set up by PrincessRush.onCreate. Its work is called from the native game.
 */
public class LSHelper {
	public static void init(){
	}
}
