/*
 * Holds empty draw and touch handlers. Only upData acts: it keeps MC.CX and MC.CY at zero or
 * below, so 5 becomes 0 while -30 is left as is.
 */
package com.tellerex.fire;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class EventData {
	public static int ADD_SW,ADD_SH;
	public void onDraw(Canvas g,Paint paint){
	}
	protected int[] deltaX = new int[2], deltaY = new int[2];
	protected int point_l_star = 0,point_l_end = 0;
	
	public void upData(){
		if(MC.CX>=0)MC.CX=0;
		if(MC.CY>=0)MC.CY=0;
	}
	
	public void onTouch(MotionEvent e){
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			
		}
		if(e.getAction()==MotionEvent.ACTION_MOVE){
			
		}
		if(e.getAction()==MotionEvent.ACTION_UP){
			
		}
	}
}
