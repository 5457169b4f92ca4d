package exam.write;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The articles database. Search creates helper when the app starts, and every screen uses it. */
public class DBHelper extends SQLiteOpenHelper {
	public static DBHelper helper=null;
	/** The reading colours of ShowContent, day mode until the user switches. */
	public static int foreColor=R.color.foreColor1;
	public static int backColor=R.color.bgColor1;
	public DBHelper(Context context){
		super(context,"write.db",null,1);
	}
	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("create table Skill (SkillID integer primary key, SubjectID integer, Title text, Content text)");
		db.execSQL("create table Favor (SkillID integer, Title text)");
		db.execSQL("create table Setting (FontSize integer)");
		db.execSQL("insert into Setting (FontSize) values (?)", new Object[]{16});
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
	/** The first column of the first row of sql, such as a count(*). */
	public int getCount(String sql){
		Cursor result=getReadableDatabase().rawQuery(sql,null);
		try{
			result.moveToFirst();
			return result.getInt(0);
		}finally{
			result.close();
		}
	}
	public int getFontSize(){
		return getCount("select FontSize from Setting");
	}
	public void setFontSize(int size){
		getWritableDatabase().execSQL("update Setting set FontSize=?", new Object[]{size});
	}
}
