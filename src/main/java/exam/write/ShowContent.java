/*
 * Shows one article from the Skill table, chosen by the static SkillID that the caller sets before
 * starting this activity. onCreate applies the day or night colours kept in DBHelper's static
 * fields, loads the title and content, and finds the neighbouring ids within the same SubjectID.
 * It then reformats the text into indented paragraphs. The buttons switch colour mode, export the
 * text to a file, set and store the font size, and add the article to the Favor table. Previous
 * and Next put a neighbour's id into SkillID and restart this activity.
 */
package exam.write;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ShowContent extends Activity
{
	/**
	 * -1 until a caller or the previous and next handlers assign an id, and it is read only in
	 * onCreate, so the id must be set before the activity starts.
	 */
	public static int SkillID=-1;
	String title="",content="";
	TextView lblContent=null;
	/**
	 * -1 means there is no neighbour in that direction, and the Previous and Next handlers test
	 * for exactly this value.
	 */
	int PreID=-1,NextID=-1;
	TextView lblTitle=null;
	ImageView imgMode=null;
	TextView lblMode=null;
	LinearLayout down=null;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT); //使背景透明
		// The no-title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //标题栏不可见
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  //设置窗口为全屏显示
	    setContentView(R.layout.showcontent);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    lblContent=(TextView)findViewById(R.id.lblContent);
	    lblTitle=(TextView)findViewById(R.id.lblTiTle);
	    ImageView imgPre=(ImageView)findViewById(R.id.imgPre);
	    ImageView imgNext=(ImageView)findViewById(R.id.imgNext);
	    imgMode=(ImageView)findViewById(R.id.imgMode);
	    lblMode=(TextView)findViewById(R.id.lblMode);
	    down=(LinearLayout)findViewById(R.id.down);
	    
	    // When the day foreground colour is active, the button shows the moon and offers night
	    // mode; otherwise it shows the sun. The colours come from DBHelper statics, so a new
	    // instance opens in the mode last chosen.
	    if(DBHelper.foreColor==R.color.foreColor1)
	    {
	    	imgMode.setImageDrawable(getResources().getDrawable(R.drawable.moon));
	    	lblMode.setText("夜间");
	    	lblTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
	    }
	    else
	    {
	    	imgMode.setImageDrawable(getResources().getDrawable(R.drawable.sun));
	    	lblMode.setText("白天");
	    	lblTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title2));
	    }
	    lblContent.setTextColor(getResources().getColor(DBHelper.foreColor));
	    getWindow().setBackgroundDrawable(getResources().getDrawable(DBHelper.backColor));
	    try {
	    	String sql="select SubjectID,Title,Content from Skill where SkillID=" + SkillID;
	    	SQLiteDatabase db=DBHelper.helper.getReadableDatabase();
            Cursor result=db.rawQuery(sql,null);
	    	// If no row has this SkillID, reading the columns throws, and the catch below shows
	    	// the error text in place of the article.
	    	result.moveToFirst();
	    	title=result.getString(1);
	        content=result.getString(2);
	        
	        //获得上一篇和下一篇：
	        int SubjectID=result.getInt(0);
	        // Ids come in descending order, so the row before the current one becomes PreID and
	        // the row after it becomes NextID. previousID 0 means no earlier row yet, so an id of 0
	        // would never count as a previous article.
	        sql="select SkillID from Skill where SubjectID=" + SubjectID + " order by skillid desc";
	        Cursor idResult=db.rawQuery(sql,null);
            // Example: the subject's ids come back as 9, 7, 4 and SkillID is 7. Row 9 becomes
            // previousID; row 7 matches, so PreID is 9, and moving on gives NextID 4.
            int previousID=0;
	        while(idResult.moveToNext()){
            	int id=idResult.getInt(0);
            	if(id==SkillID){
            		// The neighbour icons are switched to their active images only when that
            		// neighbour exists.
            		if(previousID!=0){ PreID=previousID; imgPre.setImageDrawable(getResources().getDrawable(R.drawable.icon_previous1)); }
            		if(idResult.moveToNext()){ NextID=idResult.getInt(0); imgNext.setImageDrawable(getResources().getDrawable(R.drawable.icon_next1)); }
            		break;
            	}
            	previousID=id;
            }
			result.close(); idResult.close();
			db.close();
	        
	        // Trims the text, drops two ASCII spaces, one ASCII space or two full-width spaces
	        // after each newline, and turns each pair of newlines into one. For example, "A\n  B"
	        // becomes "A\nB".
	        content=content.trim().replace("\n  ","\n").replace("\n ","\n").replace("\n　　","\n").replace("\n\n","\n");
	        // Each line then opens with two full-width spaces and is followed by a blank line, so
	        // "A\nB" becomes two indented paragraphs ending in a blank line. The export below
	        // writes this formatted text.
	        content=("　　"+content.replace("\n","\n\n　　")+"\n\n");
	        lblTitle.setText(title);
	        lblContent.setText(content);
	        // The size comes from the helper, where the font dialog stores it.
	        int fontSize=DBHelper.helper.getFontSize();
	        lblContent.setTextSize(fontSize);
	    } catch (Exception e) {
			Toast.makeText(this, "出错了！", Toast.LENGTH_SHORT).show();
			lblContent.setText("出错了！");
		}
	    
	    //日夜切换：
	    LinearLayout btnMode=(LinearLayout)findViewById(R.id.btnMode);
	    btnMode.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					// Swaps both static colours together, then repaints the window and text, so
					// the setting carries over to later instances.
					if(DBHelper.foreColor==R.color.foreColor1)
					{
						DBHelper.backColor=R.color.bgColor2;
						DBHelper.foreColor=R.color.foreColor2;
						imgMode.setImageDrawable(getResources().getDrawable(R.drawable.sun));
						lblMode.setText("白天");
						lblTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title2));
					
					}
					else
					{
						DBHelper.backColor=R.color.bgColor1;
						DBHelper.foreColor=R.color.foreColor1;
						imgMode.setImageDrawable(getResources().getDrawable(R.drawable.moon));
						lblMode.setText("夜间");
						lblTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
					}
					
					getWindow().setBackgroundDrawable(getResources().getDrawable(DBHelper.backColor));
				    lblContent.setTextColor(getResources().getColor(DBHelper.foreColor));
				}
			}
		);
	    
	    //底部菜单切换：
	    lblContent.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					// Tapping the text shows or hides the bottom bar.
					if(down.getVisibility()==View.VISIBLE) down.setVisibility(View.GONE);
					else down.setVisibility(View.VISIBLE);
				}
			}
		);
	    
	    //导出：
	    Button btnSave=(Button)findViewById(R.id.btnSave);
		btnSave.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					try{ 
						// The export goes ahead only when external storage is mounted.
						if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
							Toast.makeText(ShowContent.this, "请插入SD卡！", Toast.LENGTH_LONG).show();
							return;
						}
						// mkdir creates one level only, so the parent folder is made before the
						// export folder.
						File yyaspDir=new File("/sdcard/yyasp"); //建立目录，如果不存在则建立目录
						if(!yyaspDir.exists()||!yyaspDir.isDirectory())  		        			
							yyaspDir.mkdir();
						File exportDir=new File("/sdcard/yyasp/导出的作文资料"); //建立目录，如果不存在则建立目录
						if(!exportDir.exists()||!exportDir.isDirectory())  		        			
							exportDir.mkdir();
					}catch(Exception e){
						Toast.makeText(ShowContent.this, "导出错误！", Toast.LENGTH_LONG).show();
						return;
					}
					//导出文件：
					File exportFile=new File("/sdcard/yyasp/导出的作文资料/"+title+".txt");
					if(exportFile.exists()){
						Toast.makeText(ShowContent.this, "该文章已导出过了！", Toast.LENGTH_SHORT).show();
						return;
					}else{
						try{
							exportFile.createNewFile(); //建立文件，文件名：题目+".txt"
							FileWriter fw=new FileWriter(exportFile);
							// The finally block closes the writer even when the write fails; an
							// IOException then shows the error toast.
							try{ fw.write(content); }finally{ fw.close(); }
							Toast.makeText(ShowContent.this, "导出成功！", Toast.LENGTH_SHORT).show();
						}catch(IOException e){
							Toast.makeText(ShowContent.this, "导出错误！", Toast.LENGTH_LONG).show();
							return;
						}
					}
				}		    			
			}
		);
		
		//字体大小：
		LinearLayout btnFont=(LinearLayout)this.findViewById(R.id.btnFont);
		btnFont.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					LayoutInflater factory = (LayoutInflater)  
						getApplicationContext().getSystemService
						(Context.LAYOUT_INFLATER_SERVICE);
					final View dialog = factory.inflate(R.layout.fontdialog, null);
					AlertDialog.Builder builder=new AlertDialog.Builder(ShowContent.this);
					builder.setView(dialog); //通过inflate动态加载XML
				    builder.setTitle("设置字体大小：");
			        builder.setPositiveButton("大字体",new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int whichButton) {
					        // Each of the three sizes (20, 16 or 12) is saved through the helper
					        // and applied right away.
					        DBHelper.helper.setFontSize(20);
					        lblContent.setTextSize(20);
						}
					}).setNeutralButton("中字体", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
					        DBHelper.helper.setFontSize(16);
					        lblContent.setTextSize(16);
						}
					}).setNegativeButton("小字体", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							DBHelper.helper.setFontSize(12);
							lblContent.setTextSize(12);
						}
					}).show();
				}		    			
			}
		);
		
		//收藏：
		LinearLayout btnFavor=(LinearLayout)this.findViewById(R.id.btnFavor);
		btnFavor.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					//判断是否已收藏过：
					try{
						SQLiteDatabase db=DBHelper.helper.getWritableDatabase();
			            // Any existing Favor row with this SkillID stops the add. If the check
			            // itself throws, a toast is shown and the dialog still opens.
			            String sql="select * from Favor where SkillID=" + SkillID;
						Cursor result=db.rawQuery(sql,null); int count=result.getCount(); result.close();
			            if(count>0){
							db.close();
							Toast.makeText(ShowContent.this, "该文章已收藏过了！", Toast.LENGTH_SHORT).show();
							return;
			            }
						db.close();
			    	} catch (Exception e) {Toast.makeText(ShowContent.this, "收藏出错了！", Toast.LENGTH_SHORT).show();}
					
					LayoutInflater factory = (LayoutInflater)
					getApplicationContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
					final View dialog = factory.inflate(R.layout.favordialog, null);
					EditText txtFavorTitle = (EditText) dialog.findViewById(R.id.txtFavorTitle);  
					// The field starts with the article title, and whatever the user leaves in it
					// is stored as the favourite's title.
					txtFavorTitle.setText(title);
					AlertDialog.Builder builder=new AlertDialog.Builder(ShowContent.this);
					builder.setView(dialog); //通过inflate动态加载XML
				    builder.setTitle("加入收藏：");
				    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog2, int whichButton) {}
				    }).setPositiveButton("确定",new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog2, int whichButton) {
							EditText txtFavorTitle=(EditText)dialog.findViewById(R.id.txtFavorTitle);  
							try{
								SQLiteDatabase db=DBHelper.helper.getWritableDatabase();  
								String sql="insert into Favor (SkillID,Title) values (?,?)";
								// The id and title go in as bound arguments, not as text joined
								// into the SQL.
								db.execSQL(sql, new Object[]{SkillID, txtFavorTitle.getText().toString()});
								Toast.makeText(ShowContent.this, "收藏成功",Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								Toast.makeText(ShowContent.this, "收藏出错",  Toast.LENGTH_SHORT).show();
							}
						}
				    }).create().show();
				}		    			
			}
		);
		
	    //上一篇：
	    LinearLayout btnPre=(LinearLayout)this.findViewById(R.id.btnPre);
		btnPre.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					if(PreID==-1){
						Toast.makeText(ShowContent.this, "已是第一篇了！", Toast.LENGTH_SHORT).show();
					}else{
						// Sets the static id, starts a fresh instance that will load it, and
						// finishes this one so the back stack does not grow with each step.
						SkillID=PreID;
						Intent intent=new Intent();
		    			intent.setClass(ShowContent.this, ShowContent.class);
		    			startActivity(intent);
		    			finish();
					}
				}		    			
			}
		);
		
		//下一篇：
	    LinearLayout btnNext=(LinearLayout)this.findViewById(R.id.btnNext);
		btnNext.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					if(NextID==-1){
						Toast.makeText(ShowContent.this, "最后一篇了！", Toast.LENGTH_SHORT).show();
					}else{
						// Works the same way as Previous, but uses NextID.
						SkillID=NextID;
						Intent intent=new Intent();
		    			intent.setClass(ShowContent.this, ShowContent.class);
		    			startActivity(intent);
		    			finish();
					}
				}		    			
			}
		);
		
	}
}
