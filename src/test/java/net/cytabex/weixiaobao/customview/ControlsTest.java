/*
 * Checks two custom views, with the Robolectric main looper's clock moved forward by idleFor
 * instead of real waiting. One test covers the verification-code button's countdown, its lock and
 * its restart after finishing or cancelling. The other covers the bottom tab bar's single
 * selection, its listener reports and the colour and size of its labels.
 */
package net.cytabex.weixiaobao.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.cytabex.weixiaobao.AppTestSupport;
import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.customview.bottomtab.BottomTab;
import net.cytabex.weixiaobao.customview.bottomtab.BottomTabBar;
import net.cytabex.weixiaobao.customview.bottomtab.BottomTabStatus;

public class ControlsTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void verifyButtonLocksForSixtySecondsAndStartsOverFromSixty() {
        VerifyCountDownButton button = new VerifyCountDownButton(context);
        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        // One idle runs the first tick, which shows 59 seconds; ten more seconds bring it to 49
        // while the button stays unclickable.
        assertEquals("59秒", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("49秒", button.getText().toString());
        assertFalse(button.isClickable());

        // Another 51 seconds, 61 in all, pass the full sixty, which restores the label and makes
        // the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(context.getString(R.string.get_identity_code), button.getText().toString());
        assertTrue(button.isClickable());

        // A restart after finishing counts from 59 again instead of resuming.
        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", button.getText().toString());

        // Cancelling restores the label and clickability at once, with no idling needed.
        button.cancelCountDown();
        assertEquals(context.getString(R.string.get_identity_code), button.getText().toString());
        assertTrue(button.isClickable());
        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", button.getText().toString());
    }

    @Test
    public void bottomTabBarSelectsOneTabAndReportsEveryChoice() {
        BottomTabBar bar = new BottomTabBar(context);
        List<Integer> chosen = new ArrayList<>();
        bar.setOnSelectTabListener(chosen::add);
        BottomTabStatus first = new BottomTabStatus().setTitle("沟通").setSelect(true)
                .setSelectedRes(R.drawable.add_two).setUnSelectedRes(R.drawable.reduce);
        BottomTabStatus second = new BottomTabStatus().setTitle("我的")
                .setSelectedRes(R.drawable.add_two).setUnSelectedRes(R.drawable.reduce);
        bar.addTab(first).addTab(second);

        // Clicking tab 1 and then calling selectTab(1) on the already selected tab both report 1,
        // so the listener fires even for a repeated choice.
        bar.getChildAt(1).performClick();
        bar.selectTab(1);
        assertEquals(Arrays.asList(1, 1), chosen);
        assertFalse(first.isSelect());
        assertTrue(second.isSelect());
        // The tab's label is its second child, at index 1.
        TextView label = (TextView) ((BottomTab) bar.getChildAt(1)).getChildAt(1);
        assertEquals("我的", label.getText().toString());
        assertEquals(context.getResources().getColor(R.color.colorAccent), label.getCurrentTextColor());
        // The expected size is 12 times the display density, with half a pixel of tolerance.
        assertEquals(12 * context.getResources().getDisplayMetrics().density, label.getTextSize(), 0.5f);
        TextView other = (TextView) ((BottomTab) bar.getChildAt(0)).getChildAt(1);
        assertEquals(context.getResources().getColor(R.color.unSelectColor), other.getCurrentTextColor());
    }
}
