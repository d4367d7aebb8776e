/*
 * Holds the static audio and save state shared by the whole game. SaveData and readData write and
 * read a fixed sequence of ints in a private file: for each LevelData cell its value and then its
 * LevelScore, then each GIRL_OPEN entry, then ShengCunMoshi_Score and doubleFire. Both must walk
 * the same order and array sizes, or values land in the wrong fields. Music uses one MediaPlayer
 * per track, with musicGmax tracking whether it must be created. MUSIC_MOUNT gates both music and
 * sound effects, and Sound_init must run before sound_creat.
 */
package com.tellerex.fire;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Gdata {
	public static final int MUSIC_OPEN=0,MUSIC_CLOSE=1;
	public static MediaPlayer mp[]=new MediaPlayer[2];
	public static int music_id=0;
	/**
	 * Counts Music_init calls since the player was last released; 0 means a new player must be
	 * created.
	 */
	public static int musicGmax[]=new int[2];
	public static int MUSIC_MOUNT=MUSIC_OPEN;
	public static SoundPool sp;
	public static int sp_id[]=new int[3];
	public static final String SaveStr="mndzdcool.txt";
	 public static void SaveData(){
 		try{
 		// MODE_PRIVATE replaces the file's contents on each save.
 		FileOutputStream fos=MID.mid.openFileOutput(SaveStr, Context.MODE_PRIVATE);
 		DataOutputStream dos=new DataOutputStream(fos);
 		// The inner bound uses row 0's length, so every row is expected to be that long.
 		for(int i=0;i<LevelMenu.LevelData.length;i+=1){
 			for(int i1=0;i1<LevelMenu.LevelData[0].length;i1+=1){
 				dos.writeInt(LevelMenu.LevelData[i][i1]);
 				dos.writeInt(LevelMenu.LevelScore[i][i1]);
 			}}
 		for(int i=0;i<LevelMenu.GIRL_OPEN.length;i+=1){
 			dos.writeInt(LevelMenu.GIRL_OPEN[i]);}
 		dos.writeInt(LevelMenu.ShengCunMoshi_Score);
 		dos.writeInt(LevelMenu.doubleFire);
 		dos.close();
 		fos.close();	
 		}catch (Exception e) { e.printStackTrace(); }}	
public static void readData(){ 
 			// On a first run openFileInput throws because the file does not exist; the stack trace
 			// is printed and all fields keep their defaults. A short file leaves the fields read
 			// before the EOF updated.
 			try (FileInputStream fis=MID.mid.openFileInput(SaveStr)) {
 					if(fis!=null){
 					DataInputStream dis=new DataInputStream(fis);
 					for(int i=0;i<LevelMenu.LevelData.length;i+=1){
 			 			for(int i1=0;i1<LevelMenu.LevelData[0].length;i1+=1){
 			 				LevelMenu.LevelData[i][i1]=dis.readInt();
 			 				LevelMenu.LevelScore[i][i1]=dis.readInt();
 			 			}}
 			 		for(int i=0;i<LevelMenu.GIRL_OPEN.length;i+=1){
 			 			LevelMenu.GIRL_OPEN[i]=dis.readInt();}
 			 		LevelMenu.ShengCunMoshi_Score=dis.readInt();
 			 		LevelMenu.doubleFire=dis.readInt();
 					dis.close();
 					fis.close();}  
 			}catch (Exception e) { e.printStackTrace(); }}
 public static void Music_init(int _id){
		 // A player already in use is reused; only a count of 0 creates a new one.
		 if(Gdata.musicGmax[_id]<=0)
		 	switch(_id){	 
		 		case 0:Gdata.mp[0] = MediaPlayer.create(MID.mid,R.raw.music_menu);break; 
		 	    case 1:Gdata.mp[1] = MediaPlayer.create(MID.mid,R.raw.music_game);break;
		 }	                                                                       
		 Gdata.musicGmax[_id]+=1;
		 }
	 public static void open_Music(int _music_id) {
			// Switching tracks closes the old player first, so only one plays.
			if(_music_id!=Gdata.music_id)Gdata.close_Music();
			Gdata.music_id=_music_id;
		 	Gdata.Music_init(Gdata.music_id);
		 	Gdata.mp[Gdata.music_id].setLooping(true);
		 	if(!Gdata.mp[Gdata.music_id].isPlaying()) Gdata.mp[Gdata.music_id].start();
		 	}
	 public static void close_Music() {
		 				// While muted (MUSIC_CLOSE) nothing is stopped. MusicMount closes the
		 				// player before muting.
		 				if(Gdata.mp[Gdata.music_id]!=null && Gdata.MUSIC_MOUNT==Gdata.MUSIC_OPEN){
		 					if(Gdata.mp[Gdata.music_id].isPlaying())Gdata.mp[Gdata.music_id].stop();
		 					Gdata.mp[Gdata.music_id].release();
		 					// Resetting the count makes the next Music_init create a new player in
		 					// place of the released one.
		 					Gdata.musicGmax[Gdata.music_id]=0;
		 				}}
	 public static void pause_Music() {
		 if(Gdata.mp[Gdata.music_id]!=null && Gdata.MUSIC_MOUNT==Gdata.MUSIC_OPEN){
				if(Gdata.mp[Gdata.music_id].isPlaying())Gdata.mp[Gdata.music_id].pause();
		 }}
	 public static void MusicMount() {
		 if(Gdata.MUSIC_MOUNT==Gdata.MUSIC_OPEN){
			 // Must close before setting MUSIC_CLOSE, because close_Music does nothing once muted.
			 Gdata.close_Music();
			 Gdata.MUSIC_MOUNT=Gdata.MUSIC_CLOSE;
		 }else{
			 // The game and pause screens get the game track (id 1), and the others the menu track.
			 if(MC.canvasIndex==FullVar.Index_GAME||MC.canvasIndex==FullVar.Index_PAUSE){
		 		Gdata.music_id=1;
			 }else{Gdata.music_id=0;}
			 Gdata.open_Music(Gdata.music_id);
			 Gdata.MUSIC_MOUNT=Gdata.MUSIC_OPEN;
		 }}
	 public static void Sound_init(){
		 // Up to four effects can play at once.
		 sp=new SoundPool(4,AudioManager.STREAM_MUSIC,100);
		 sp_id[0]=sp.load(MID.mid, R.raw.sound_success, 1);
		 sp_id[1]=sp.load(MID.mid, R.raw.sound_full, 1);
		 sp_id[2]=sp.load(MID.mid, R.raw.sound_button, 1);
	 }
	 public static void sound_creat(int _shound_id) {
		 if(MUSIC_MOUNT==MUSIC_OPEN){
			 sp.play(sp_id[_shound_id], 1, 1,1,0, 1f);
			 // Effects 0 and 1 pause the music; the button sound (2) does not.
			 if(_shound_id<2)pause_Music();
		 }}
	 public static void sound_pause(int _shound_id) {
		 sp.pause(sp_id[_shound_id]);
		 }	
	 public static void sound_close(int _shound_id) {
		 sp.release();
		 }
	 public static void getUI(int id,int time){ 
			BG.ui_p_id=id;
			// The time is set only when ui_p_time is 0, so a running timer is not restarted,
			// though the id is always replaced.
			if(BG.ui_p_time==0)BG.ui_p_time=time;	
			}
	}
