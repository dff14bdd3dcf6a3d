/*
 * Seven colour constants in two groups: white, yellow, orange, then blue, red, green, black.
 */
package pl.telderix.truefootballnm.enums;

public enum Color {
	WHITE,
	YELLOW,	
	ORANGE,
	
	BLUE,	
	RED,
	GREEN,
	BLACK;
}
