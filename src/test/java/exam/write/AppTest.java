package exam.write;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: the launcher, Search's dialog and list, then the article screens. */
abstract class AppTest {
	Search search;

	/** Starts the manifest's launcher activity, which creates DBHelper.helper. */
	Search start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("exam.write");
		assertEquals(Search.class.getName(), launch.getComponent().getClassName());
		return search = Robolectric.buildActivity(Search.class, launch).setup().get();
	}

	static void add(int id, int subject, String title, String content) {
		DBHelper.helper.getWritableDatabase().execSQL("insert into Skill values (?,?,?,?)", new Object[]{id, subject, title, content});
	}

	/** Fills in the search dialog on screen and confirms it. */
	static void find(String keyword, boolean title, boolean content) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.txtKeyword)).setText(keyword);
		((CheckBox) dialog.findViewById(R.id.cboTitle)).setChecked(title);
		((CheckBox) dialog.findViewById(R.id.cboContent)).setChecked(content);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The rows Search lists on the current page. */
	String rows() {
		ListView list = search.findViewById(R.id.lvList);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(list.getAdapter().getItem(i)).append(';');
		return rows.toString();
	}

	/** Taps a row of Search's current page and starts the article screen it asks for. */
	ShowContent tap(int position) {
		ListView list = search.findViewById(R.id.lvList);
		list.performItemClick(null, position, 0);
		return next(search);
	}

	/** Starts the activity that from asked for, as Android would. */
	static ShowContent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(ShowContent.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShowContent.class, intent).setup().get();
	}
}
