/*
 * Draws and animates the main menu and turns its touches into screen changes, purchases and
 * settings. The constructor loads the menu bitmaps and lays out three bottom buttons and a column
 * of three side icons. Each frame, upData advances the animation state and onDraw renders it.
 * penDown reads MC.tx and MC.ty to toggle the side column, open the help or about panel, start a
 * purchase or switch to the level screen, and penUp restores the pressed button scale. The
 * purchase callback for the third button only increments billing0, and the next upData call
 * performs the screen change.
 */
package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.emagsoftware.gamebilling.api.GameInterface;

/**
 * Main menu screen in a fixed 800x480 layout: draws the menu, animates it each frame and handles
 * touches while MC.canvasIndex is FullVar.Index_MENU.
 */
public class GameMenu {
 /**
  * Indexes 0–5 are backgrounds, 6–8 the three bottom buttons, 9–10 the two music icon states
  * picked by Gdata.MUSIC_MOUNT, 11 the round toggle, 12–13 the help and about icons, 14–15 the
  * panels picked by HelpAbout, and 16–17 the two top-right buttons; the last two slots are never
  * loaded.
  */
 Bitmap im_gmenu[]=new Bitmap[20];
 /**
  * Left edges of two scrolling images; upData moves each 10 px left per frame.
  */
 int yun_x[]=new int[2];
 public int menu_x[]=new int[3],menu_y[]=new int[3];
 public double menu_sx[]=new double[3];
 /**
  * Base y of each side icon with the column retracted; mount_roat is added at draw and hit-test
  * time, so the whole column slides down as it grows.
  */
 public int mount_y[]=new int[3];
 public double mount_sx[]=new double[3];
 /**
  * 0 shows panel image 14 and 1 shows image 15.
  */
 int HelpAbout;
 int chilun_x,chilun_y;
 int roat_menu,mount_roat;
 boolean chilun_mount,GameHelp;
 /**
  * Panel scale, stepped by 0.2 per frame between 0 (hidden) and 1 (full size).
  */
 double help_sx;
 public GameMenu(){
	 if(im_gmenu[0]==null){
		 im_gmenu[ 0] = Tools.createBitmapByStream("menu_bg");
		 im_gmenu[ 1] = Tools.createBitmapByStream("menu_bg1");
		 im_gmenu[ 2] = Tools.createBitmapByStream("menu_bg2");
		 im_gmenu[ 3] = Tools.createBitmapByStream("menu_bg3");
		 im_gmenu[ 4] = Tools.createBitmapByStream("menu_bg4");
		 im_gmenu[ 5] = Tools.createBitmapByStream("menu_bg5");
		 im_gmenu[ 6] = Tools.createBitmapByStream("menu_putong");
		 im_gmenu[ 7] = Tools.createBitmapByStream("menu_time");
		 im_gmenu[ 8] = Tools.createBitmapByStream("menu_shengcong");
		 im_gmenu[ 9] = Tools.createBitmapByStream("im_music1");
		 im_gmenu[10] = Tools.createBitmapByStream("im_music2");
		 im_gmenu[11] = Tools.createBitmapByStream("menu_mount");
		 im_gmenu[12] = Tools.createBitmapByStream("menu_help");
		 im_gmenu[13] = Tools.createBitmapByStream("menu_about");
		 im_gmenu[14] = Tools.createBitmapByStream("game_help");
		 im_gmenu[15] = Tools.createBitmapByStream("about");
		 im_gmenu[16] = Tools.createBitmapByStream("shop");
		 im_gmenu[17] = Tools.createBitmapByStream("moregame");
		 }
	 HelpAbout=0;
	 yun_x[0]=25;yun_x[1]=615;
	 chilun_x=60;chilun_y=50;
	 mount_roat=0;
	 chilun_mount=false;
	 GameHelp=false;
	 help_sx=0;
	for(int i=0;i<menu_sx.length;i++){
		menu_sx[i]=1;
		// With gap = (SCREEN_W - 3*buttonWidth)/4, button i starts at gap + (width + gap)*i; for
		// SCREEN_W 800 and 200 px buttons the gap is 50 and the left edges are 50, 300 and 550.
		menu_x[i]=((MC.SCREEN_W-im_gmenu[6].getWidth()*3)/4)+(im_gmenu[i+6].getWidth()+(MC.SCREEN_W-im_gmenu[6].getWidth()*3)/4)*i;
		menu_y[i]=MC.SCREEN_H-im_gmenu[6].getHeight()-20;
		mount_sx[i]=1;
		// With step = iconHeight + 10, the y values are 40 - 3*step + step*i; for 50 px icons that
		// gives -140, -80 and -20, all above the clip line, and mount_roat's cap of 250 moves them
		// to 110, 170 and 230.
		mount_y[i]=(40-(im_gmenu[12].getHeight()+10)*3)+(im_gmenu[12].getHeight()+10)*i+mount_roat;
		}
	 }
 public void closeBitmap(){
	 for(int i=0;i<im_gmenu.length;i++){
		 Tools.closeimage(im_gmenu[i]);
		}
	 }
 int billing0=0;
 public void onDraw(Canvas g,Paint paint){
	 Tools.drawRectFall(g,0,0,MC.SCREEN_W,MC.SCREEN_H,0xff42c1fc,255,paint); 
	 paint.setAlpha(180);
	 Tools.drawImageME(g, im_gmenu[0], 0,MC.SCREEN_H-im_gmenu[0].getHeight(), paint);
	 paint.setAlpha(255);
	 // Twelve copies rotated 30 degrees apart make a full circle, turned by roat_menu; they are
	 // skipped while a panel is open or still shrinking.
	 if(!GameHelp&&help_sx<=0){
	 for(int i=0;i<12;i++){
	 Tools.drawRoScImage_S(g, im_gmenu[4], (MC.SCREEN_W-im_gmenu[4].getWidth())/2,240-im_gmenu[4].getHeight(),roat_menu+i*30,1,1,im_gmenu[4].getWidth()/2,im_gmenu[4].getHeight(),paint);}}
	 Tools.drawImageME(g, im_gmenu[1], 0,MC.SCREEN_H-im_gmenu[1].getHeight(), paint);
	 Tools.drawImageME(g, im_gmenu[0], 0,MC.SCREEN_H-im_gmenu[0].getHeight(), paint);
	 Tools.drawImageME(g, im_gmenu[2], yun_x[1],85, paint);
	 Tools.drawImageME(g, im_gmenu[5], yun_x[0],15, paint);
	 Tools.drawImageME(g, im_gmenu[3], (MC.SCREEN_W-im_gmenu[3].getWidth())/2,(MC.SCREEN_H-im_gmenu[3].getHeight())/2-30, paint);
	 g.save();
	 // Only the area below the toggle's centre is drawn, so icons above it stay hidden and appear
	 // to slide out of the toggle as mount_roat grows.
	 g.clipRect(0, chilun_y, chilun_x+im_gmenu[11].getWidth(), MC.SCREEN_H);
	 for(int i=0;i<mount_y.length;i++){
		 switch(i){
			 case 0:Tools.drawRoScImage_S(g, im_gmenu[12],chilun_x-im_gmenu[12].getWidth()/2,mount_y[i]+mount_roat-im_gmenu[12].getHeight()/2,0,mount_sx[i],mount_sx[i],0,0,paint);break;
			 // MUSIC_MOUNT is 0 or 1, so this draws image 9 when sound is on and image 10 when
			 // muted.
			 case 1:Tools.drawRoScImage_S(g, im_gmenu[9+Gdata.MUSIC_MOUNT],chilun_x-im_gmenu[9+Gdata.MUSIC_MOUNT].getWidth()/2,mount_y[i]+mount_roat-im_gmenu[9+Gdata.MUSIC_MOUNT].getHeight()/2,0,mount_sx[i],mount_sx[i],0,0,paint);break;
			 case 2:Tools.drawRoScImage_S(g, im_gmenu[13],chilun_x-im_gmenu[13].getWidth()/2,mount_y[i]+mount_roat-im_gmenu[13].getHeight()/2,0,mount_sx[i],mount_sx[i],0,0,paint);break;
		 }}
	 g.restore();
	 // The toggle rotates by mount_roat, the same value that offsets the column, so it spins while
	 // the column moves.
	 Tools.drawRoScImage_S(g, im_gmenu[11],chilun_x-im_gmenu[11].getWidth()/2,chilun_y-im_gmenu[11].getHeight()/2,mount_roat,1,1,im_gmenu[11].getWidth()/2,im_gmenu[11].getHeight()/2,paint);
	 for(int i=0;i<3;i++){
	 Tools.drawRoScImage_S(g, im_gmenu[i+6], menu_x[i], menu_y[i], 0,menu_sx[i], menu_sx[i], im_gmenu[i+6].getWidth()/2,im_gmenu[i+6].getHeight()/2, paint);}
	 Tools.drawImageME(g, im_gmenu[16],MC.SCREEN_W-im_gmenu[16].getWidth()-20,20, paint);
	 Tools.drawImageME(g, im_gmenu[17],MC.SCREEN_W-im_gmenu[16].getWidth()-20,im_gmenu[16].getHeight()+40, paint);
	 // The panel is drawn last, over everything, and is invisible at scale 0.
	 Tools.drawRoScImage_S(g, im_gmenu[HelpAbout+14],0,0,0,help_sx,help_sx,im_gmenu[14].getWidth()/2,im_gmenu[14].getHeight()/2, paint);
	 }
 public void upData(){
	 // Set by billingCallback0; the screen change waits for this frame update rather than running
	 // inside the callback.
	 if(billing0>0){
		 FullVar.fullVar.creatIndex(FullVar.Index_LEVEL); 
		 LevelMenu.MoshiIndex=LevelMenu.LEV_Index_sheng; 
		 billing0=0;
	 }
	 roat_menu+=2;
	 for(int i=0;i<yun_x.length;i++){
		 yun_x[i]-=10;
		 // Once an image is fully off the left edge (judged by image 5's width), it restarts at
		 // the right edge.
		 if(yun_x[i]<-im_gmenu[5].getWidth())yun_x[i]=MC.SCREEN_W;
		}
	 if(chilun_mount){
		 mount_roat+=30;
		 // 30 px per frame, capped at five icon heights.
		 if(mount_roat>=im_gmenu[12].getHeight()*5)mount_roat=im_gmenu[12].getHeight()*5;
	 }else{
		 mount_roat-=30;
		 if(mount_roat<=0)mount_roat=0;
		 }
	 if(GameHelp){
		 help_sx+=0.2;
		 if(help_sx>=1)help_sx=1;
	 }else{
	 help_sx-=0.2;
	 if(help_sx<=0)help_sx=0;
	 }
	 }
 public void penDown(){
	 switch(MC.canvasIndex){
		 case FullVar.Index_MENU:
			 // Hit box centred on the toggle, with half its width and height.
			 if(Tools.isHit(MC.tx, MC.ty, chilun_x, chilun_y,im_gmenu[11].getWidth()/2,im_gmenu[11].getHeight()/2)){
				if(chilun_mount){chilun_mount=false;
				}else{chilun_mount=true;}
				Gdata.sound_creat(2);
				}
			 // The close area is a 100x100 square at (0, 380) and is checked only while a panel is
			 // open; the same tap still goes through the checks below.
			 if(GameHelp&&Tools.getPenDownRect(0,380,100,100)){
				 GameHelp=false;
				 Gdata.sound_creat(2);
				 }
			 if(Tools.getPenDownRect(MC.SCREEN_W-im_gmenu[16].getWidth()-20,20,im_gmenu[16].getWidth(),im_gmenu[16].getHeight())){
					// On success, billingCallback1 sets LevelMenu.doubleFire to 2 and saves at
					// once.
					GameInterface.doBilling( true,false, "001",billingCallback1);
				}
			 if(Tools.getPenDownRect(MC.SCREEN_W-im_gmenu[16].getWidth()-20,im_gmenu[16].getHeight()+40,im_gmenu[16].getWidth(),im_gmenu[16].getHeight())){
				 MID.mid.startActivity(MID.mid.intent);
				 }
			 // Icons react only while the column is marked as extended, and hit tests use the
			 // current offset, so icons still sliding can be tapped.
			 if(chilun_mount)for(int i=0;i<mount_y.length;i++){
			 if(Tools.isHit(chilun_x, mount_y[i]+mount_roat,MC.tx, MC.ty,im_gmenu[12].getWidth()/2,im_gmenu[12].getHeight()/2)){
				switch(i){
					// Opening a panel also retracts the column.
					case 0:HelpAbout=0;GameHelp=true;chilun_mount=false;break;
					case 1:Gdata.MusicMount();break;
					case 2:HelpAbout=1;GameHelp=true;chilun_mount=false;break;
				}
				Gdata.sound_creat(2);
			 }}
			for(int i=0;i<menu_sx.length;i++){
				// help_sx<=0 blocks the buttons while a panel is visible or fading. The hit box is
				// the unscaled rectangle from the button's top-left corner.
				if(MC.tx>menu_x[i]&&MC.ty>menu_y[i]&&MC.tx<menu_x[i]+im_gmenu[i+6].getWidth()&&MC.ty<im_gmenu[i+6].getHeight()+menu_y[i]&&help_sx<=0){
				   // The pressed look stays until penUp resets the scale to 1.
				   menu_sx[i]=0.9; 
				   Gdata.sound_creat(2);
					if(i==2){
						// The third mode needs activation "003"; without it a purchase starts, and
						// only a successful one leads, through billing0, to the level screen.
						if(!GameInterface.getActivateFlag("003")){
							GameInterface.doBilling( true,false, "003",billingCallback0);
						}else{
							FullVar.fullVar.creatIndex(FullVar.Index_LEVEL); 
							LevelMenu.MoshiIndex=i;
						}
					}else{
						FullVar.fullVar.creatIndex(FullVar.Index_LEVEL); 
						LevelMenu.MoshiIndex=i;
						}
				  }}
		 break;}
	 
	 }
	 GameInterface.BillingCallback billingCallback0=new GameInterface.BillingCallback(){
		@Override
		public void onBillingSuccess() {billing0++;}
		@Override
		public void onBillingFail() {}
		@Override
		public void onUserOperCancel() {}
		};
	GameInterface.BillingCallback billingCallback1=new GameInterface.BillingCallback(){
		@Override
		public void onBillingSuccess() {LevelMenu.doubleFire=2;Gdata.SaveData();}
		@Override
		public void onBillingFail() {}
		@Override
		public void onUserOperCancel() {}
		};
 /**
  * Every button is reset, not just the pressed one.
  */
 public void penUp(){
	 for(int i=0;i<menu_sx.length;i++){
			menu_sx[i]=1;
		  } 
	 }
}
