/*
 * Lets the user search the Skill table by keyword and page through the matching titles ten at a
 * time, then open one in ShowContent. Confirming the search dialog builds a shared where clause.
 * Init counts the matches, loads every matching id and title into two parallel arrays, and resets
 * to page 1. ShowPage then binds just the current page's slice of those arrays to the list.
 * Tapping a row maps its position back to an id and hands it to ShowContent through that class's
 * static SkillID.
 */
package exam.write;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Search extends Activity {
	TextView lblPager=null;
	TextView lblDelete=null;
	/**
	 * One-based current page; Init resets it and the Next and Previous handlers move it between 1
	 * and pageCount.
	 */
	int page=1;
	int recordCount=0;
	ListView lv=null;
	int pageCount=1;
	/**
	 * ids and list are parallel and hold every match in query order, not just the visible page, so
	 * row k of the list is entry (page-1)*10+k.
	 */
	int[] ids=null;
	String[] list=null;
	String where="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init and ShowContent both reach the database through this static helper, so it has to be
		// set before either runs.
		DBHelper.helper=new DBHelper(getApplicationContext());
		setContentView(R.layout.search);
		lblPager=(TextView)findViewById(R.id.lblPager);
		lblDelete=(TextView)findViewById(R.id.lblDelete);
		lv=(ListView) this.findViewById(R.id.lvList);
		lv.setOnItemClickListener(new ItemClickListener());
		
		// The dialog opens on entry, and the list stays empty until a search is confirmed.
		ShowSearchDialog();
		
		
		LinearLayout btnNext=(LinearLayout)this.findViewById(R.id.btnNext);
		btnNext.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					// After a search with no matches, page and pageCount are both 0, so Next shows
					// the last-page toast and Previous the first-page toast.
					if(page==pageCount){
						//如果已经是最后一页了
						Toast.makeText(Search.this, "已是最后一页！", Toast.LENGTH_SHORT).show();
					}else{
						page++;
						ShowPage();
					}
				}		    			
			}
		);
		
		LinearLayout btnPrevious=(LinearLayout)this.findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					//如果已经是第一页了
					if(page<=1){
						Toast.makeText(Search.this, "已是第一页！", Toast.LENGTH_SHORT).show();
					}else{
						page--;
						ShowPage();
					}
				}		    			
			}
		);
		
		LinearLayout btnSearch=(LinearLayout)this.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View v) {
					ShowSearchDialog();
				}		    			
			}
		);
		
	}
	private void ShowSearchDialog(){
		LayoutInflater factory = (LayoutInflater)
		getApplicationContext().getSystemService
		(Context.LAYOUT_INFLATER_SERVICE);
		final View dialog = factory.inflate(R.layout.searchdialog, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setView(dialog); //通过inflate动态加载XML
	    builder.setTitle("搜索：");
	    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog2, int whichButton) {
				EditText txtKey=(EditText)dialog.findViewById(R.id.txtKeyword);  
				CheckBox cboTitle=(CheckBox)dialog.findViewById(R.id.cboTitle);
				CheckBox cboContent=(CheckBox)dialog.findViewById(R.id.cboContent);
				//单引号转义，避免拼接SQL出错
				String keyWord=txtKey.getText().toString().replace("'", "''");
				// Only when exactly one box is ticked is the search limited to that column; with
				// both ticked or neither, it matches on title or content.
				if(cboTitle.isChecked() && !cboContent.isChecked())
				{
					where=" where title like '%" + keyWord + "%'";
				}
				else if(!cboTitle.isChecked() && cboContent.isChecked())
				{
					where=" where content like '%" + keyWord + "%'";
				}
				else
				{
					where=" where title like '%" + keyWord + "%' or content like '%" + keyWord + "%'";
				}
				Init();
			}
	    }).create().show();
	}
	private void Init(){
		page=1;
		recordCount=DBHelper.helper.getCount("select count(*) from Skill " + where);
		// Ceiling of recordCount/10: 23 matches give 3 pages, 20 give 2, and 0 give 0.
		pageCount=(recordCount % 10==0)?(recordCount / 10):(recordCount / 10 + 1);
		if(pageCount<=page) page=pageCount;
		SQLiteDatabase db=DBHelper.helper.getReadableDatabase();
		String sql="select SkillID,Title from Skill " + where;
		// recordCount is taken again from the cursor that fills the arrays, so the arrays match
		// this query's rows.
		Cursor result=db.rawQuery(sql,null); recordCount=result.getCount();
		if(recordCount>0){
			list=new String[recordCount];
			ids=new int[recordCount];
			for(int i=0;i<recordCount;i++){
				result.moveToNext();
				ids[i]=result.getInt(0);
				list[i]=result.getString(1);
			}
			result.close();
			db.close();
			ShowPage();
		}else{
			result.close();
			db.close();
			// Page is 0 now, so the rows of an earlier search must go before one can be tapped.
			lv.setAdapter(null);
			Toast.makeText(this, "尚无数据", Toast.LENGTH_SHORT).show();
		}
	}
	private void ShowPage(){
		// For 23 matches on page 3, start is 20 and length is 23-20 = 3, so the loop runs i from
		// 20 to 29 but fills only k = 0..2.
		int start=(page-1)*10,end=page*10,length=10;
		if(page==pageCount) length=recordCount-start;
		String[] temp=new String[length];
		for(int i=start,k=0;i<end;i++,k++){
			if(i<=recordCount-1) temp[k]=((page-1)*10+k+1) + ". " + list[i];	
		}
		//绑定列表控件：
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.listview_item,temp);
		lv.setAdapter(adapter);
		// Shows page/pages|matches, for example 3/3|23.
		lblPager.setText(page+"/"+pageCount+"|"+recordCount);
	}
	public class ItemClickListener implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Position 4 on page 2 maps to index 14 in ids.
			int index=(page-1)*10+position;
			// ShowContent reads this static field in its onCreate, so it must be set before
			// startActivity.
			ShowContent.SkillID=ids[index];
			Intent intent=new Intent();
			intent.setClass(Search.this, ShowContent.class);
			startActivity(intent);
		}
	}
}
