/*
 * Draws and updates the in-round playfield: a scrolling tiled background, a character portrait
 * with short overlay animations, the pause button, the level, fire and score readouts, and a win
 * or lose banner. FullVar builds a new instance for every round, calls upData, onDraw and onDrawUI
 * each frame, and forwards presses to penDown. Win and lose state lives in static flags that the
 * constructor clears. Once a flag is set, upData grows the matching banner and, after a delay,
 * calls FullVar.creatIndex to start the next round or open the pause screen.
 */
package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BG {	
	Bitmap[]  im_bg  = new Bitmap[10];
	/**
	 * Portrait frames per character state. Only the row for LevelMenu.Girl_State is loaded: column
	 * 0 is the resting image and columns 1 to 4 are overlays.
	 */
	Bitmap[][]im_ui  = new Bitmap[4][5];	
    int[] ui_p_x = new int[4];
    int[] ui_p_y = new int[4];
    
    /**
     * Offsets of each overlay frame from the portrait's corner, indexed [Girl_State][ui_p_id - 1];
     * overlay frame 2 of state 0 sits 48 right and 55 down.
     */
    protected int[][][]people_data = {{{49,41},{48,55},{49,44},{49,47},{115,40}},
    		                          {{43,59},{39,54},{38,32},{35,57},{104,52}},
    		                          {{12,26},{14,24},{14,19},{13,18},{77 ,42}},
    		                          {{39,59},{39,59},{32,56},{39,59},{102,58}}};
        
    /**
     * These are static, so they outlive an instance; the constructor clears them so a new round
     * never starts already won or lost.
     */
    static boolean   WIN_data,LOST_data;
    int  over_time;
    double win_sx,lost_sx;
    /**
     * Fire icon scale. upData shrinks any value above 0.9 by 0.05 a tick, so 1.2 settles back at
     * 0.9 after about six ticks.
     */
    static double fire_sx;
    
    public static final int PEOPLE_NULL = 0;
    public static final int PEOPLE_WINSCORE = 1;
    public static final int PEOPLE_LODFAIL  = 2;
    public static final int PEOPLE_FAIL     = 3;
    public static final int PEOPLE_WIN      = 4;
    /**
     * Current overlay frame and its remaining ticks. onDrawUI shows frame ui_p_id only while
     * ui_p_time is positive, so ui_p_id must then be 1 to 4.
     */
    public static int ui_p_id,ui_p_time;
    
    /*背景*/
    static int game_bg_id;
    /**
     * LevelMenu.BG_ID and Girl_State must be set before this runs, since they choose which images
     * load and the portrait position comes from the loaded bitmap.
     */
    public BG(){
    	//暂停 背景图 时钟UI  火UI    分数表现 分数数字  主背景图  胜利 失败  等级数字 UI人物
    	im_bg[0] = Tools.createBitmapByStream("game_pause");
    	im_bg[1] = Tools.createBitmapByStream("game_bg_2");
    	im_bg[2] = Tools.createBitmapByStream("ui_clock"); 
    	im_bg[3] = Tools.createBitmapByStream("ui_huo");
    	im_bg[4] = Tools.createBitmapByStream("ui_str_score");
    	im_bg[5] = Tools.createBitmapByStream("ui_score_num");
    	im_bg[6] = Tools.createBitmapByStream("game_bg"+LevelMenu.BG_ID);
    	im_bg[7] = Tools.createBitmapByStream("game_win");
    	im_bg[8] = Tools.createBitmapByStream("game_lost");
    	im_bg[9] = Tools.createBitmapByStream("game_level_num");    	   	
    	/*人物UI*/
    	for(int j = 0 ; j < im_ui[0].length ; j ++)
    	im_ui[LevelMenu.Girl_State][j] = Tools.createBitmapByStream("ui_p"+LevelMenu.Girl_State+"_"+j);
    	// Anchors the portrait's bottom-right corner to the screen's; an 800-wide screen and a
    	// 200-wide image give x = 600.
    	ui_p_x[LevelMenu.Girl_State] = MC.SCREEN_W - im_ui[LevelMenu.Girl_State][0].getWidth() ; 
    	ui_p_y[LevelMenu.Girl_State] = MC.SCREEN_H - im_ui[LevelMenu.Girl_State][0].getHeight();
    	// Copied to a static so that FullVar_Draw can pick its fill colour from it.
    	game_bg_id = LevelMenu.BG_ID;
    	WIN_data =false ; LOST_data = false; win_sx = 0 ; lost_sx = 0;fire_sx = 0.9;
    }
    
    /**
     * Tiles 800 / width + 2 copies from FullVar.bg_move, which stays in -800..-2; a 400-wide image
     * gives 4 tiles. In time mode the clock bar is cropped to IndexTime_t / TIMEMOSHI of its
     * width, multiplying before dividing so integer division keeps precision: 600 ticks left shows
     * half.
     */
    public void onDraw(Canvas g,Paint paint){
    	/*背景图*/
    	for(int i = 0 ; i < (MC.SCREEN_W / im_bg[6].getWidth()) + 2 ; i ++)
    	Tools.drawImageME(g,im_bg[6],i*im_bg[6].getWidth() + FullVar.bg_move,0,paint);
    	/*蒙面*/
    	Tools.drawImageME(g,im_bg[1],(MC.SCREEN_H - im_bg[1].getHeight()) / 2,(MC.SCREEN_H - im_bg[1].getHeight()) / 2,paint);
    	/*时间限制*/
    	if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time)
    	Tools.paintImage(g, im_bg[2], -5, 0, 0, 0, (LevelMenu.IndexTime_t * im_bg[2].getWidth()) / LevelMenu.TIMEMOSHI, im_bg[2].getHeight(), paint);
    }
    
    /**
     * Draw order sets the layering: portrait, overlay, button and readouts, with the banner last
     * so it covers them. Win is checked first, so if both flags are set only the win banner shows.
     */
    public void onDrawUI(Canvas g,Paint paint){
    	/*人物UI*/
    	Tools.drawImageME(g,im_ui[LevelMenu.Girl_State][0],ui_p_x[LevelMenu.Girl_State],ui_p_y[LevelMenu.Girl_State],paint);
    	/*动画*/
    	if(ui_p_time > 0)
    	Tools.drawImageME(g, im_ui[LevelMenu.Girl_State][ui_p_id],ui_p_x[LevelMenu.Girl_State] +
    			          people_data[LevelMenu.Girl_State][ui_p_id - 1][0],
    			          ui_p_y[LevelMenu.Girl_State] + 
    			          people_data[LevelMenu.Girl_State][ui_p_id - 1][1],paint);
    	// Pause button. penDown tests exactly this rectangle, so moving one means moving the
    	// other.
    	Tools.drawImageME(g, im_bg[0], MC.SCREEN_W - im_bg[0].getWidth() - 20, 15, paint);    	
    	/*游戏关卡*/    	
    	Tools.renderNUM(g,im_bg[9],LevelMenu.GameLevel + 1, 2, 640,30, paint);    	
    	/*火焰UI*/ 
    	Tools.drawRoScImage_S(g, im_bg[3],  645, 55, 0, fire_sx,fire_sx, im_bg[3].getWidth()/2,im_bg[3].getHeight()/2, paint);
        /*火焰数量*/
    	Tools.renderNUM(g,im_bg[5],LevelMenu.FireNum,2, 700, 87, paint);
    	/*分数表现*/
    	Tools.drawRoScImage_S(g, im_bg[4],  680, 130, 0, 1,1, im_bg[4].getWidth()/2,im_bg[4].getHeight()/2, paint);
    	/*分数*/
    	Tools.renderNUM(g,im_bg[5],LevelMenu.GameScore,7, 635, 165, paint);
    	/*判断胜利*/
    	if(WIN_data == true)
    	Tools.drawRoScImage_S(g, im_bg[7],(MC.SCREEN_W - im_bg[7].getWidth()) / 2 - 50, (MC.SCREEN_H - im_bg[7].getHeight()) / 2, 0,win_sx,win_sx, im_bg[7].getWidth() / 2,
    			      im_bg[7].getHeight() / 2,paint);
    	else 
    	if(LOST_data == true)
    	Tools.drawRoScImage_S(g, im_bg[8],(MC.SCREEN_W - im_bg[8].getWidth()) / 2 - 50, (MC.SCREEN_H - im_bg[8].getHeight()) / 2, 0,lost_sx,lost_sx, im_bg[8].getWidth() / 2,
	      		      im_bg[8].getHeight() / 2,paint);        	        
    }
    
    public void upData(){
    	fire_sx -= 0.05;
    	if(fire_sx <= 0.9) fire_sx = 0.9;
    	if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng && LevelMenu.FireNum >= 10)
    	{
    		LevelMenu.FireNum = 10;
    	}
    	//时间减少
    	ui_p_time --;
    	if(ui_p_time <= 0)
    	ui_p_time = 0;    	   	    
    	// Time mode counts down from the TIMEMOSHI set in FullVar.creatIndex until the round is won
    	// or lost. At zero the round is lost and the result screen opens with GameSult 1.
    	if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time && WIN_data != true && LOST_data != true){    	
    	LevelMenu.IndexTime_t --;
    	if(LevelMenu.IndexTime_t <= 0)
    	{
    		LevelMenu.IndexTime_t = 0; 
    		LOST_data = true;
    		PAUSE.GameSult = 1;
    		Gdata.sound_creat(1);  
    		/*获得人物UI*/
        	Gdata.getUI(BG.PEOPLE_FAIL, 20);
    	}}
    	// Adding 0.1 ten times to 0 gives a double just under 1, so the banner reaches full size
    	// on the eleventh tick. over_time counts from that same tick, so the screen changes 41
    	// ticks after the win.
    	if(WIN_data == true){    		
    		win_sx += 0.1;
    		if(win_sx >= 1)
    		{
    			win_sx = 1;
    			over_time ++;
    			if(over_time > 30)
    			{
    				// Survival mode goes straight into the next level, and GameLevel stops at 47.
    				// creatIndex(Index_GAME) skips the fire and score reset in this mode, so both
    				// carry over.
    				if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng){
    				if(LevelMenu.GameLevel < 46)
    		    	LevelMenu.GameLevel ++;
    		    	else
    		    	LevelMenu.GameLevel = 47;
    				FullVar.fullVar.creatIndex(FullVar.Index_GAME);
    				}
    				else
    				FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
    				over_time = 0;
    			}
    	}}
    	// Uses the same timing as the win path, but a loss always ends on the pause screen.
    	if(LOST_data == true){
    		lost_sx += 0.1;
    		if(lost_sx >= 1)
    		{
    			lost_sx = 1;
    			over_time ++;
    			if(over_time > 30)
    			{
    				FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
    				over_time = 0;
    			}
    		}
    	}
    }
    
    /**
     * Presses are ignored once the round is decided, so the result screen is reached only through
     * the timed switch in upData. GameSult 0 marks an ordinary pause, unlike the 1 set when time
     * runs out.
     */
    public void penDown(){
    	if(Tools.getPenDownRect(MC.SCREEN_W - im_bg[0].getWidth() - 20, 
    		    15, im_bg[0].getWidth(), im_bg[0].getHeight()))
    	{
    		if(WIN_data != true && LOST_data != true){//暂停
    		FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
    		PAUSE.GameSult = 0;
    		Gdata.sound_creat(2);  
    		}
    	}
    }  
}
