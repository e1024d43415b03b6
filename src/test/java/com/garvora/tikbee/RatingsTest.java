/*
 * Opens the customer ratings screen as a chosen rider and checks the average, the total count,
 * paging of ten rows, and filtering by rating type. Each test logs in through openRatings and
 * waits for the adapter count. A type is chosen with choose, which clicks the radio button and
 * then drains the main looper so the screen's reload is queued.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.tikbee.mvp.view.ui.main.AssessActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The customers' ratings, from the side menu against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class RatingsTest {

    @Before
    public void setUp() {
        // The server handle isn't kept; the tests only read the ratings already seeded in it.
        Backend.start();
    }

    /**
     * Package-private and static, so other tests in this package can open the ratings screen the
     * same way.
     */
    static AssessActivity openRatings(String phone, String password) {
        MainPagerActivity main = Backend.logIn(phone, password);
        Backend.click(main, R.id.main_more);
        Backend.click(main, R.id.menu_assess);
        return Backend.follow(AssessActivity.class);
    }

    private static int rows(AssessActivity screen) {
        // Dereferences the adapter without a null check, so it assumes the screen has already
        // bound one.
        return ((RecyclerView) screen.findViewById(R.id.activity_recyclerView)).getAdapter().getItemCount();
    }

    /** A tap on a type: the radio button is checked (it has no click listener of its own). */
    private static void choose(AssessActivity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work posted on the main looper by the check change, so the reload has started
        // before the caller awaits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingsListByTypeInPagesOfTen() {
        AssessActivity screen = openRatings("61234567", "123456");
        // The rider has 12 ratings; the first page shows 10 of them.
        Backend.await(() -> rows(screen) == 10);
        assertEquals("4.2", ((TextView) screen.findViewById(R.id.activity_assess_point)).getText().toString());
        assertEquals(screen.getString(R.string.all) + " 12", ((TextView) screen.findViewById(R.id.activity_assess_all)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.activity_recyclerView);
        Backend.await(() -> Backend.shows(list, "黃先生") && Backend.shows(list, "態度親切") && Backend.shows(list, "5.0" + screen.getString(R.string.minute)));
        // the rider pulls up for the next page
        ((SmartRefreshLayout) screen.findViewById(R.id.fragment_supermarket_smartFreshLayout)).autoLoadMore();
        // Advances the main looper clock one second for the layout's delayed load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds the remaining 2: 10 + 2 = 12.
        Backend.await(() -> rows(screen) == 12);

        choose(screen, R.id.activity_assess_praiseVal);
        // Praise ratings alone give 9 rows, and negative ratings alone give 1.
        Backend.await(() -> rows(screen) == 9);
        choose(screen, R.id.activity_assess_negativeVal);
        Backend.await(() -> rows(screen) == 1 && Backend.shows(list, "遲到了二十分鐘。"));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_assess_hint_view).getVisibility());
    }

    @Test
    public void aTypeWithoutRatingsShowsTheHint() {
        AssessActivity screen = openRatings("62345678", "888888");
        // This second rider has two ratings and no negative one.
        Backend.await(() -> rows(screen) == 2);
        choose(screen, R.id.activity_assess_negativeVal);
        Backend.await(() -> screen.findViewById(R.id.activity_assess_hint_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen));
    }
}
