/*
 * Runs the screen state machine. creatIndex builds the objects a screen needs and stores its index
 * in MC.canvasIndex; the draw, update, back and touch methods then switch on that index to forward
 * work to the live screen. The constructor publishes the instance in the static fullVar so screens
 * can call creatIndex themselves, as BG does when a round ends. Each screen switch restarts a
 * fade-in through game_alph, and getPause and getRestart park the current screen behind a sleep
 * screen and bring it back.
 */
package com.tellerex.fire;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class FullVar {
	
	/** 全局控制对象 */
	public static FullVar fullVar;
	TXManager  tm;
	BG         bg;
	NPCManager nm;
	Map        map;
	PAUSE      pause;
	
	/** 等级 */
	LevelMenu  levelMenu;
	GameMenu   gMenu;
	
	public static int pause_canvas = 0;
	/** 笔的操作 */
	EventData eData;
	
	/** 读条界面 */
	Loading loading;
	
	public static final int Index_MENU  = 5; public static final int Index_LEVEL = 8;
	public static final int Index_GAME  = 20;public static final int Index_PAUSE = 22;public static final int Index_SLEEP = 25;
	public static final int Index_LOAD  = 60;
	public static final int STRSIZE = 25;
	
	/**
	 * Starts on the loading screen headed for the menu. doubleFire is set here, before any round
	 * multiplies the fire count by it.
	 */
	public FullVar(){			
		fullVar = this;
		LevelMenu.doubleFire = 1;
		/** 创建读条类 */
		loading = new Loading();
		loading.creatLoad(Loading.START_TO_MENU);
		Gdata.readData();
		//创建音乐
		Gdata.Sound_init();
	}
	
	static int game_alph;
	/**
	 * Screen objects are rebuilt on every call, so each screen starts fresh. Index_LOAD and
	 * Index_SLEEP build nothing and only change the index.
	 */
	public void creatIndex(int indexCanvas){				
		switch (indexCanvas) {
		case Index_LEVEL:			
			levelMenu = new LevelMenu();
			break;
		case Index_MENU:			
			/**创建游戏菜单*/
			if(Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN)
	        Gdata.open_Music(0);
			gMenu = new GameMenu();
			break;
		case Index_GAME:
			if(Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN){
		    Gdata.music_id = 1;
	        Gdata.open_Music(Gdata.music_id);}
			bg = new BG();		
			nm  = new NPCManager();
			tm = new TXManager();
			map = new Map();
			// map.creatZL is handed nm and tm, so it can only run after both exist.
			map.creatZL(nm, tm);
			/**增加时间*/
			tm.create(4, -1000, -1000, 0);	
			if(LevelMenu.MoshiIndex == LevelMenu.LEV_Index_time)
			{
				tm.create(6, 600, 12, 0);
				// Refills the countdown that BG.upData decrements.
				LevelMenu.IndexTime_t = LevelMenu.TIMEMOSHI;
			}
			/**增加火焰数*/
			if(LevelMenu.MoshiIndex != LevelMenu.LEV_Index_sheng){
			LevelMenu.FireNum = map.RamData[LevelMenu.GameLevel][6] * LevelMenu.doubleFire;
			LevelMenu.GameScore = 0;}
			break;  
		case Index_PAUSE:
			pause = new PAUSE();
			break;
		}
		MC.canvasIndex = indexCanvas;
		// Restarts the fade: FullVar_upData adds 50 a tick, so alpha runs 0, 50, up to 250 and
		// caps at 255 on the sixth tick.
		game_alph = 0;
	}
	
	public void FullVar_Draw(Canvas g,Paint paint){	
		// The fill is drawn at alpha 255 before the fade is applied; an id outside 0 to 3 gets no
		// fill.
		switch(BG.game_bg_id){
		case 0:
			Tools.drawRectFall(g, 0,0, MC.SCREEN_W,MC.SCREEN_H,-16076124, 255,paint);
			break;
		case 1:
			Tools.drawRectFall(g, 0,0, MC.SCREEN_W,MC.SCREEN_H,-7061149, 255,paint);
			break;
		case 2:
			Tools.drawRectFall(g, 0,0, MC.SCREEN_W,MC.SCREEN_H,-6908522, 255,paint);
			break;
		case 3:
			Tools.drawRectFall(g, 0,0, MC.SCREEN_W,MC.SCREEN_H,-13548713, 255,paint);
			break;
		}
		// Every screen draws with the fading alpha, which is set back to 255 at the end.
		paint.setAlpha(game_alph);
		switch (MC.canvasIndex) {
		case Index_MENU:
			gMenu.onDraw(g, paint);
			break;
		// Order sets the layering: NPCs and effects go over the background, the UI over them, and
		// the map on top.
		case Index_GAME:
			//背景图
			bg.onDraw(g, paint);
			//npc类
			nm.onDraw(g,paint);
			//特效类
			tm.onDraw(g,paint);
			//背景UI
			bg.onDrawUI(g, paint);
			/**地形类*/
			map.onDraw(g, paint);							
			break;		
		case Index_PAUSE:
			pause.onDraw(g, paint);			
			break; 
		case Index_LEVEL:
			levelMenu.onDraw(g,paint);
			break;
		case Index_LOAD:
			loading.onDraw(g,paint);
			break;
		case Index_SLEEP:
			Tools.drawRectFall(g, 0,0, MC.SCREEN_W,MC.SCREEN_H,-16777216, 255,paint);
			Tools.drawStringME(g,0,240,25,"点击屏幕继续",-1,1,paint);
			break;
		}  
		paint.setAlpha(255);
	}
	
	static int bg_move;
	public void FullVar_upData(){						
		game_alph += 50;
		if(game_alph >= 255) game_alph = 255;
		/**背景移动*/
		bg_move += 2;
		if(bg_move >= 0)
			bg_move = -MC.SCREEN_W;
		switch (MC.canvasIndex) {
		case Index_MENU:
			gMenu.upData();
			break; 
		case Index_GAME:
			bg.upData();
			nm.upData();
			tm.upData(nm,tm,map);
			map.upData(nm,tm);
			break;	
		case Index_PAUSE:
			pause.upData();
			break;  
		case Index_LEVEL:
			levelMenu.upData();
			break;
		case Index_LOAD:
			 loading.upData(gMenu,levelMenu);
			break;
		}
	}
	
	/**返回按键处理 */
	public void onBack(){
		switch (MC.canvasIndex) { 
		case Index_MENU:
			if(gMenu.GameHelp){
				gMenu.GameHelp = false;
			}else {
			MID.mid.exitGame();
			}
			break;
		case Index_LEVEL:
			// On the level screen, back first leaves state 1 for state 0, and only from state 0
			// does it return to the menu.
			if(levelMenu.LevelState == 0)
			creatIndex(Index_MENU); 
			else
				if(levelMenu.LevelState == 1)
					levelMenu.LevelState = 0;	
			break;
		case Index_GAME:
			creatIndex(Index_PAUSE);
			PAUSE.GameSult = 0;
			break;
		case Index_PAUSE:
			Tools.systemMenu(1, "返回菜单");
			break;
		case Index_SLEEP:
			getRestart();
			break;
		}
		// The click sound plays on every back press, whatever the screen.
		Gdata.sound_creat(2);
	}
	
	public void getPause(){
		if(Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN)
		Gdata.close_Music();
		// Remembers the current screen so getRestart can return to it.
		pause_canvas = MC.canvasIndex;
		MC.canvasIndex = FullVar.Index_SLEEP; 
		MC.isPause = true;
	}
	
	public void getRestart(){
		MC.isPause = false;
		MC.canvasIndex = pause_canvas;
		if(Gdata.MUSIC_MOUNT == Gdata.MUSIC_OPEN)
		{
		// Game and pause screens resume music track 1 and every other screen track 0, matching
		// what creatIndex starts.
		if(MC.canvasIndex == Index_GAME || 
		   MC.canvasIndex == Index_PAUSE)
		Gdata.music_id = 1;
		else
		Gdata.music_id = 0;	
		Gdata.open_Music(Gdata.music_id);
		}
	}
	
	public void FullVar_onTouch(MotionEvent e){
		if(e.getAction() == MotionEvent.ACTION_DOWN){
		 switch (MC.canvasIndex) { 
			case Index_MENU: 
				gMenu.penDown();
				break;
			case Index_GAME: 
				// Both handlers see the same press, so map.penDown still runs even if bg.penDown
				// has just switched to the pause screen.
				bg.penDown();
				map.penDown();
				break;	
			case Index_LEVEL:
				levelMenu.penDown();
				break;
			case Index_PAUSE:
				pause.penDown();
				break;
			case Index_SLEEP:
				getRestart();
			break;
			}				
		}	
		if(e.getAction() == MotionEvent.ACTION_UP){
			 switch (MC.canvasIndex) { 
				case Index_MENU: 
					gMenu.penUp();
					break;
				case Index_LEVEL: 
					levelMenu.penUp();
					break;
				case Index_PAUSE:
					pause.penUp();
					break;
				}
		}  
		if(e.getAction() == MotionEvent.ACTION_MOVE){
			switch (MC.canvasIndex) { 
			case Index_LEVEL:
				levelMenu.penMove();
				break;
			}
		}
	}	
}
