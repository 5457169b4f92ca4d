/*
 * Checks the article screen that Search's list opens: the formatted text, day and night colours,
 * font sizes, favourites, the text export and stepping through one subject. Each test reaches
 * ShowContent as a user would, through start, find and tap, and follows Previous and Next with
 * next, which builds the ShowContent the current screen started. Choices that must outlive one
 * screen are checked on later screens or straight in the database.
 */
package exam.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowContentTest extends AppTest {
	/** Starts the app with subject 1 (ids 1, 3, 5) and subject 2 (ids 2, 4), then opens the article titled title. */
	private ShowContent open(String title) {
		start();
		add(1, 1, "一", "第一篇");
		add(2, 2, "二", "第二篇");
		add(3, 1, "三", "第三篇");
		add(4, 2, "四", "第四篇");
		add(5, 1, "五", "第五篇");
		find(title, true, false);
		return tap(0);
	}

	/**
	 * The resource id the image's drawable was created from, so icons can be compared by id.
	 */
	private static int resId(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private static void assertMode(ShowContent article, int fore, int back, int icon, String label, int titleBack) {
		TextView content = article.findViewById(R.id.lblContent);
		assertEquals(article.getResources().getColor(fore), content.getCurrentTextColor());
		// The page colour is the window's decor view background, which must be a plain
		// ColorDrawable.
		assertEquals(article.getResources().getColor(back), ((ColorDrawable) article.getWindow().getDecorView().getBackground()).getColor());
		assertEquals(icon, resId(article.findViewById(R.id.imgMode)));
		assertEquals(label, text(article, R.id.lblMode));
		assertEquals(titleBack, shadowOf(article.findViewById(R.id.lblTiTle).getBackground()).getCreatedFromResId());
	}

	private static float textSize(ShowContent article) {
		return ((TextView) article.findViewById(R.id.lblContent)).getTextSize();
	}

	/**
	 * getTextSize returns pixels, so the expected sp size is converted with the screen's display
	 * metrics.
	 */
	private static float sp(ShowContent article, int size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, article.getResources().getDisplayMetrics());
	}

	@Test
	public void showsTheArticleInDayMode() {
		ShowContent article = open("三");
		assertEquals("三", text(article, R.id.lblTiTle));
		// Each paragraph gets two full-width spaces in front and a blank line after it.
		assertEquals("　　第三篇\n\n", text(article, R.id.lblContent));
		assertEquals(sp(article, 16), textSize(article), 0.01);
		assertMode(article, R.color.foreColor1, R.color.bgColor1, R.drawable.moon, "夜间", R.drawable.bg_title);
	}

	@Test
	public void indentsEachParagraphAndHalvesRunsOfNewlines() {
		start();
		add(1, 1, "段落", " 第一段\n  第二段\n\n\n 第三段\n　　第四段\n");
		find("段落", true, false);
		// Leading half-width and full-width spaces are dropped before the indent is added; the
		// three newlines after 第二段 leave one empty, indented paragraph, and the trailing newline
		// adds none.
		assertEquals("　　第一段\n\n　　第二段\n\n　　\n\n　　第三段\n\n　　第四段\n\n", text(tap(0), R.id.lblContent));
	}

	@Test
	public void anArticleThatIsGoneShowsAnError() {
		open("三");
		// Search's list still shows the deleted row, so tapping it asks for an id the Skill table
		// no longer has.
		DBHelper.helper.getWritableDatabase().execSQL("delete from Skill where SkillID=?", new Object[]{3});
		ShowContent article = tap(0);
		assertEquals("出错了！", toast());
		assertEquals("出错了！", text(article, R.id.lblContent));
	}

	@Test
	public void modeSwitchesBothWaysAndCarriesToTheNextArticle() {
		ShowContent article = open("三");
		click(article, R.id.btnMode);
		assertMode(article, R.color.foreColor2, R.color.bgColor2, R.drawable.sun, "白天", R.drawable.bg_title2);
		click(article, R.id.btnNext);
		// The next screen opens with the colours just chosen, not in day mode.
		ShowContent following = next(article);
		assertMode(following, R.color.foreColor2, R.color.bgColor2, R.drawable.sun, "白天", R.drawable.bg_title2);
		click(following, R.id.btnMode);
		assertMode(following, R.color.foreColor1, R.color.bgColor1, R.drawable.moon, "夜间", R.drawable.bg_title);
	}

	@Test
	public void tappingTheContentTogglesTheBottomBar() {
		ShowContent article = open("三");
		View down = article.findViewById(R.id.down);
		click(article, R.id.lblContent);
		assertEquals(View.GONE, down.getVisibility());
		click(article, R.id.lblContent);
		assertEquals(View.VISIBLE, down.getVisibility());
	}

	@Test
	public void fontChoiceIsUsedByLaterArticles() {
		ShowContent article = open("三");
		click(article, R.id.btnFont);
		// The positive button picks 20sp, up from the 16 the Setting table starts with.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(sp(article, 20), textSize(article), 0.01);
		click(article, R.id.btnNext);
		assertEquals(sp(article, 20), textSize(next(article)), 0.01);
	}

	@Test
	public void eachFontButtonSetsItsSizeAndARestartKeepsIt() {
		ShowContent article = open("三");
		// Pairs of dialog button and expected size; ending on 12 lets the relaunch below tell the
		// saved choice apart from both the default 16 and the earlier 20.
		int[][] choices = {{AlertDialog.BUTTON_NEGATIVE, 12}, {AlertDialog.BUTTON_NEUTRAL, 16}, {AlertDialog.BUTTON_POSITIVE, 20}, {AlertDialog.BUTTON_NEGATIVE, 12}};
		for (int[] choice : choices) {
			click(article, R.id.btnFont);
			press(ShadowAlertDialog.getLatestAlertDialog(), choice[0]);
			assertEquals(sp(article, choice[1]), textSize(article), 0.01);
		}
		// A fresh launch and another article must still show 12, so the size outlives the screen
		// that chose it.
		start();
		find("五", true, false);
		assertEquals(sp(article, 12), textSize(tap(0)), 0.01);
	}

	@Test
	public void favouriteStoresTheEditedTitleOnce() {
		ShowContent article = open("三");
		click(article, R.id.btnFavor);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = dialog.findViewById(R.id.txtFavorTitle);
		// The name dialog starts with the article title; the edited name is what Favor stores.
		assertEquals("三", name.getText().toString());
		// An apostrophe in the name checks that the insert survives a quote.
		name.setText("It's 三");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Cursor favor = DBHelper.helper.getReadableDatabase().rawQuery("select SkillID, Title from Favor", null);
		assertTrue(favor.moveToFirst());
		assertEquals(3, favor.getInt(0));
		assertEquals("It's 三", favor.getString(1));
		assertEquals(1, favor.getCount());
		click(article, R.id.btnFavor);
		assertEquals("该文章已收藏过了！", toast());
		// A second tap only toasts: the latest dialog is still the first one.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exportNeedsACardWritesTheTextAndRefusesASecondTime() throws Exception {
		ShowContent article = open("五");
		click(article, R.id.btnSave);
		// Without mounted external storage the export refuses and writes nothing.
		assertEquals("请插入SD卡！", toast());
		// The host's /sdcard stands in for the device's card; the test removes what it made.
		File card = new File("/sdcard"), yyasp = new File(card, "yyasp"), dir = new File(yyasp, "导出的作文资料");
		// A null entry marks a directory that was already there, so cleanup removes only what this
		// test created.
		File[] made = {card.exists() ? null : card, yyasp.exists() ? null : yyasp, dir.exists() ? null : dir};
		File exported = new File(dir, "五.txt");
		assertFalse(exported.exists());
		// Only the card root is made here; if yyasp and the folder below it are absent, the export
		// has to create them.
		card.mkdir();
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			click(article, R.id.btnSave);
			assertEquals("导出成功！", toast());
			// The file holds the formatted text exactly as shown on screen, read back as UTF-8.
			assertEquals(text(article, R.id.lblContent), new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
			click(article, R.id.btnSave);
			assertEquals("该文章已导出过了！", toast());
		} finally {
			exported.delete();
			// Deepest first, because a directory can only be deleted once it is empty.
			for (int i = made.length - 1; i >= 0; i--) if (made[i] != null) made[i].delete();
		}
	}

	@Test
	public void previousAndNextStayInTheSubjectAndStopAtItsEnds() {
		// Subject 1 holds ids 1, 3 and 5, and the screens step through it as 5, 3, 1, so 三 sits in
		// the middle and the subject-2 ids are skipped.
		ShowContent article = open("三");
		assertEquals(R.drawable.icon_previous1, resId(article.findViewById(R.id.imgPre)));
		click(article, R.id.btnPre);
		// Previous finishes the current screen as well as starting the earlier article.
		assertTrue(article.isFinishing());
		ShowContent first = next(article);
		assertEquals("五", text(first, R.id.lblTiTle));
		// The first article shows the second Previous icon, and tapping Previous there only
		// toasts.
		assertEquals(R.drawable.icon_previous2, resId(first.findViewById(R.id.imgPre)));
		click(first, R.id.btnPre);
		assertEquals("已是第一篇了！", toast());
		click(first, R.id.btnNext);
		ShowContent middle = next(first);
		assertEquals("三", text(middle, R.id.lblTiTle));
		click(middle, R.id.btnNext);
		ShowContent last = next(middle);
		assertEquals("一", text(last, R.id.lblTiTle));
		// Likewise the last article shows the second Next icon.
		assertEquals(R.drawable.icon_next2, resId(last.findViewById(R.id.imgNext)));
		click(last, R.id.btnNext);
		assertEquals("最后一篇了！", toast());
	}
}
