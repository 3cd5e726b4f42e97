/*
 * Static fields holding bitmaps, a context, strings and counters that any code in the process can
 * read and write; with no methods or setters, each value stays until something overwrites it or
 * the process ends.
 */
package com.zalvolia.dragtextview;

import android.content.Context;
import android.graphics.Bitmap;

public class Utilmy
{	
	public static Bitmap bitmap;	
	public static Bitmap bit_temp;
	public static Context photocontext;
	public static Bitmap bitmap_edit;
	public static Bitmap bitmap_glry;
	public static Bitmap bitmap_croper;
	
	public static int position=0;
	public static String s="Double tab";
	public static String tx1;
	public static int act_type;
	public static int text_position;
	public static int actType;
	
	/**
	 * Starts as null, unlike boolOnresume, so unboxing it before it is first assigned throws a
	 * NullPointerException.
	 */
	public static Boolean b1;
	
	public static  int one=0;
	public static   int length=0;
	public static  String imge_text; 
	public static Bitmap bitmap_blur;
	
	public static  int int_emoji=0;
	public static Boolean boolOnresume=false;
	
	
}
