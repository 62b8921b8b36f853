/*
 * Robolectric tests for three custom views: TriColorBgView, AvatarListView and
 * FanshangDanmakuView. Each test builds a view on a set-up Activity, gives it attributes or data,
 * and then checks the children the view made. The danmaku tests move time forward with
 * ShadowLooper, so lane use, scroll end and lane release are checked only after the main looper
 * has been idled. The last test also pauses the choreographer and detaches the view in the middle
 * of a scroll.
 */
package com.talrera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrera.bean.shop.ShopLuckBagCatchRecordVo;
import com.talrera.module.app.App;
import com.wawa.fighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * JUnit makes a new instance of the test class for every test method, so each test gets its
     * own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void triColorBgViewShowsLeftTextAndRightFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tcb_text, "1-5")
                .addAttribute(R.attr.tcb_textBold, "true")
                .addAttribute(R.attr.tcb_textColor, "#ff0000")
                .addAttribute(R.attr.tcb_leftBg, "@drawable/a90")
                .build();
        // tcb_rightBg is not set here, yet the right image is still expected to have a background,
        // so the view must give it one when the attribute is absent.
        TriColorBgView view = new TriColorBgView(activity, attrs);

        assertEquals(3, view.getChildCount());
        assertTrue(view.getChildAt(0) == view.getLeftImage() && view.getChildAt(2) == view.getRightImage());
        TextView tv = (TextView) view.getChildAt(1);
        assertEquals("1-5", tv.getText().toString());
        // 0xffff0000 is "#ff0000" with full alpha added, because a colour parsed without an alpha
        // part comes back opaque.
        assertEquals(0xffff0000, tv.getCurrentTextColor());
        assertEquals(Typeface.BOLD, tv.getTypeface().getStyle());
        assertNotNull(view.getLeftImage().getBackground());
        assertNotNull(view.getRightImage().getBackground());
    }

    @Test
    public void triColorBgViewGivesBackTheAttributesItRead() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tcb_text, "A").build();
        // Taking one array and recycling it at once puts a known instance in the pool before the
        // view is built.
        TypedArray pooled = activity.obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.TriColorBgView);
        pooled.recycle();
        new TriColorBgView(activity, attrs);
        // a recycled array goes back to the pool and is handed out again
        List<TypedArray> next = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            next.add(activity.obtainStyledAttributes(attrs, com.talrera.voicebroadcast.R.styleable.TriColorBgView));
        }
        // The array recycled above is expected back among these draws, which holds only if the
        // view's constructor recycled it after taking it from the pool.
        assertTrue(next.contains(pooled));
    }

    @Test
    public void avatarListViewShowsAtMostThreeAvatarsAndTheNumber() {
        AvatarListView view = new AvatarListView(activity, null);
        view.setNumber("12");
        view.loadData(Arrays.asList("a", "b", "c", "d", "e"));

        // Five urls give three CircleImageView avatars at indexes 0 to 2, plus the number's
        // TextView, which stays last at index 3.
        assertEquals(4, view.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(view.getChildAt(i) instanceof CircleImageView);
        }
        assertEquals("12", ((TextView) view.getChildAt(3)).getText().toString());

        view.loadData(new ArrayList<>());
        // An empty list leaves only the number view, so loadData removes the old avatars rather
        // than adding to them.
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void danmakuPutsItemsIntoFreeLanesScrollsEachOnceAndFreesTheLane() {
        FanshangDanmakuView view = new FanshangDanmakuView(activity, null);
        activity.setContentView(view, new FrameLayout.LayoutParams(1080, 400));
        List<TextView> shown = new ArrayList<>();
        int[] mostAtOnce = {0};
        view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The nick TextView is captured when its item is added and read only after all
                // scrolling ends, so texts holds what each item was given even after the item has
                // been removed.
                shown.add(child.findViewById(R.id.amb));
                // This is read inside onChildViewAdded, so the count already includes the new
                // child and is the number of lanes in use right after each add.
                mostAtOnce[0] = Math.max(mostAtOnce[0], view.getChildCount());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        view.setData(fourRecords());
        // Twenty seconds of main-looper time lets all four items scroll and be removed, and the
        // fourth can start only after one of the first three frees its lane.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);

        // at most three lanes at once; every item scrolled once, then its lane was freed
        assertEquals(3, mostAtOnce[0]);
        List<String> texts = new ArrayList<>();
        for (TextView nick : shown) {
            texts.add(nick.getText().toString());
        }
        // Nick "Ax" shows as "A****" between a fixed prefix and suffix. The list is in add order,
        // so D, which waits for a free lane, must come last.
        assertEquals(Arrays.asList("恭喜A****抽中", "恭喜B****抽中", "恭喜C****抽中", "恭喜D****抽中"), texts);
        assertEquals(0, view.getChildCount());
    }

    /** Four win records, nicks A to D. */
    private static List<ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo> fourRecords() {
        List<ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo item = new ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo();
            // Each nick has two characters, for example "Ax" when i is 0, so the masked text in
            // the danmaku test keeps only the first one.
            item.setNick("ABCD".charAt(i) + "x");
            item.setGradeIcon("A");
            items.add(item);
        }
        return items;
    }

    @Test
    public void danmakuStartsNothingOnceDetached() {
        // With the choreographer paused, frame callbacks run only as the test advances the main
        // looper clock, so the scroll position follows the time the test lets pass.
        ShadowChoreographer.setPaused(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FanshangDanmakuView view = new FanshangDanmakuView(host, null);
        host.setContentView(view, new FrameLayout.LayoutParams(1080, 400));
        view.setData(fourRecords());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // This expects at least one item to have been added within five seconds. first keeps a
        // reference to it after the view is detached.
        View first = view.getChildAt(0);
        // This waits up to ten more seconds for the first item to leave its start position at
        // App.screen_width, so the view is detached during the scroll and not before it begins.
        for (int i = 0; i < 10 && first.getTranslationX() == App.screen_width; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        int[] added = {0};
        view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ((ViewGroup) view.getParent()).removeView(view);
        // x is read after the detach. The assertion below needs it unchanged after thirty more
        // seconds, and the listener set just before counts any item added after the detach.
        float x = first.getTranslationX();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // the scrolls stopped where they were, and no new item came
        assertEquals(x, first.getTranslationX(), 0f);
        // No child is added, so the record still waiting for a lane was never started once the
        // view lost its window.
        assertEquals(0, added[0]);
    }
}
