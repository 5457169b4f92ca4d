/*
 * Checks Search end to end through AppTest's helpers: each test launches the app, inserts Skill
 * rows straight into DBHelper's database, fills in the search dialog, then reads the listed rows,
 * the pager label and the latest toast. Rows are numbered by their place in the whole result, not
 * on the page, and the pager label reads page/pages|matches.
 */
package exam.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {
	/**
	 * Three subject-1 articles: 春 occurs in the first title and only in the second's content, and
	 * the third title holds an apostrophe.
	 */
	private void addSeasons() {
		add(1, 1, "春天", "夏天的雨");
		add(2, 1, "夏天", "春天的风");
		add(3, 1, "It's autumn", "秋");
	}

	/**
	 * Twenty-five rows whose titles all contain 作文, giving pages of 10, 10 and 5.
	 */
	private void addMany() {
		for (int i = 1; i <= 25; i++) add(i, 1, "作文" + i, "正文" + i);
	}

	@Test
	public void launcherOpensSearchDialog() {
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("搜索：", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void searchListsTitlesOfMatches() {
		start();
		addSeasons();
		find("春", true, true);
		assertEquals("1. 春天;2. 夏天;", rows());
		assertEquals("1/1|2", text(search, R.id.lblPager));
	}

	@Test
	public void searchLooksInTitleOrContentAsChecked() {
		start();
		addSeasons();
		find("春", true, false);
		assertEquals("1. 春天;", rows());
		click(search, R.id.btnSearch);
		find("春", false, true);
		assertEquals("1. 夏天;", rows());
		click(search, R.id.btnSearch);
		// With neither box checked the search still covers both title and content.
		find("春", false, false);
		assertEquals("1. 春天;2. 夏天;", rows());
	}

	@Test
	public void searchEscapesQuotesAndReportsNoMatch() {
		start();
		addSeasons();
		// The single quote in the keyword must not break the query, so the row still matches.
		find("It's", true, false);
		assertEquals("1. It's autumn;", rows());
		click(search, R.id.btnSearch);
		find("冬", true, true);
		assertEquals("尚无数据", toast());
		assertEquals(0, ((ListView) search.findViewById(R.id.lvList)).getCount());
	}

	@Test
	public void pagesTenAtATimeAndStopsAtTheEnds() {
		start();
		addMany();
		find("作文", true, false);
		assertEquals("1/3|25", text(search, R.id.lblPager));
		assertTrue(rows().startsWith("1. 作文1;") && rows().endsWith("10. 作文10;"));
		click(search, R.id.btnPrevious);
		assertEquals("已是第一页！", toast());
		click(search, R.id.btnNext);
		click(search, R.id.btnNext);
		assertEquals("3/3|25", text(search, R.id.lblPager));
		assertEquals("21. 作文21;22. 作文22;23. 作文23;24. 作文24;25. 作文25;", rows());
		click(search, R.id.btnNext);
		assertEquals("已是最后一页！", toast());
		click(search, R.id.btnPrevious);
		assertEquals("2/3|25", text(search, R.id.lblPager));
		assertTrue(rows().startsWith("11. 作文11;"));
	}

	@Test
	public void searchAgainStartsAtPageOne() {
		start();
		addMany();
		find("作文", true, false);
		click(search, R.id.btnNext);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// Searching again opens a new dialog rather than showing the old one.
		click(search, R.id.btnSearch);
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		// 正文2 matches 正文2 and 正文20 to 正文25, so 7 rows fit on one page, listed in id order and
		// numbered from 1 again.
		find("正文2", false, true);
		assertEquals("1/1|7", text(search, R.id.lblPager));
		assertTrue(rows().startsWith("1. 作文2;2. 作文20;"));
	}

	@Test
	public void tappingARowOnPageTwoOpensItsArticle() {
		start();
		addMany();
		find("作文", true, false);
		click(search, R.id.btnNext);
		// Position 3 on page 2 is the 14th match: page 2 starts at 11, and 11 + 3 gives SkillID
		// 14.
		ShowContent article = tap(3);
		assertEquals(14, ShowContent.SkillID);
		assertEquals("作文14", text(article, R.id.lblTiTle));
	}
}
