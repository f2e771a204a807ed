package com.bralanor.sh.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralanor.sh.MVP.activity.InputOrderIdActivity;
import com.bralanor.sh.MVP.activity.LoginActivity;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;
import com.bralanor.sh.customview.emptylayout.LoadViewHelper;
import com.bralanor.sh.customview.emptylayout.TitleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void titleViewReadsItsAttributesByIndexAndSendsClicksToItsActivity() {
        InputOrderIdActivity activity = TestSupport.start(InputOrderIdActivity.class);
        TitleView title = new TitleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tit_backVisible, "true")
                .addAttribute(R.attr.tit_leftInfoVisible, "false")
                .addAttribute(R.attr.tit_rightBtnVisible, "true")
                .addAttribute(R.attr.tit_rightInfoVisible, "false")
                .addAttribute(R.attr.tit_title, "标题")
                .addAttribute(R.attr.tit_rightBtn, "@drawable/dian")
                .addAttribute(R.attr.tit_leftInfo, "左")
                .addAttribute(R.attr.tit_rightInfo, "右").build());
        assertEquals("标题", ((TextView) title.findViewById(R.id.tv_tit_info)).getText());
        assertEquals("左", ((TextView) title.findViewById(R.id.tv_tit_left_info)).getText());
        assertEquals("右", title.getTv_tit_right_info().getText());
        assertEquals(View.VISIBLE, title.findViewById(R.id.iv_tit_back).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.tv_tit_left_info).getVisibility());
        assertEquals(View.GONE, title.getTv_tit_right_info().getVisibility());
        ImageView right = title.findViewById(R.id.iv_tit_right_btn);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(R.drawable.dian, shadowOf(right.getDrawable()).getCreatedFromResId());

        title.findViewById(R.id.rl_tit_right).performClick();
        assertFalse(activity.isFinishing());
        title.findViewById(R.id.rl_tit_left).performClick();
        assertTrue(activity.isFinishing());

        LoginActivity login = TestSupport.start(LoginActivity.class);
        TestSupport.click(login, R.id.rl_tit_left);
        assertFalse(login.isFinishing());
    }

    private static void touch(View view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void locusPassViewTurnsTheDrawnPathIntoDigits() {
        LocusPassView view = new LocusPassView(TestSupport.start(InputOrderIdActivity.class));
        view.layout(0, 0, 300, 300);
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // without a listener the path is dropped on lift
        touch(view, MotionEvent.ACTION_DOWN, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);

        List<String> passes = new ArrayList<>();
        view.setListener(passes::add);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150, 150);
        touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
        touch(view, MotionEvent.ACTION_DOWN, 150, 150);
        touch(view, MotionEvent.ACTION_UP, 150, 150);
        assertEquals(2, passes.size());
        assertEquals("048", passes.get(0));
        assertEquals("4", passes.get(1));
    }

    private static Bitmap draw(boolean gradient) {
        LRHalfTextView view = new LRHalfTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lrh_bgColor, "#ff0000")
                .addAttribute(R.attr.lrh_leftColor, "#00ff00")
                .addAttribute(R.attr.lrh_rightColor, "#0000ff")
                .addAttribute(R.attr.lrh_isGradient, String.valueOf(gradient)).build());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // real pixels; this sandbox of its own starts no server (no TestSupport here)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lrHalfTextViewDrawsItsPillFlatOrAsAGradient() {
        Bitmap flat = draw(false);
        assertEquals(Color.RED, flat.getPixel(100, 20));
        assertEquals(Color.RED, flat.getPixel(20, 20));
        // the ends are half circles: the corners stay clear
        assertEquals(Color.TRANSPARENT, flat.getPixel(1, 1));

        Bitmap gradient = draw(true);
        assertTrue(Color.green(gradient.getPixel(22, 20)) > 200 && Color.blue(gradient.getPixel(22, 20)) < 55);
        assertTrue(Color.blue(gradient.getPixel(178, 20)) > 200 && Color.green(gradient.getPixel(178, 20)) < 55);
        assertEquals(0, Color.red(gradient.getPixel(100, 20)));
    }

    @Test
    public void loadViewHelperSwapsAViewForALayoutAndBack() {
        InputOrderIdActivity activity = TestSupport.start(InputOrderIdActivity.class);
        LinearLayout parent = new LinearLayout(activity);
        parent.addView(new TextView(activity));
        LinearLayout content = new LinearLayout(activity);
        parent.addView(content, new LinearLayout.LayoutParams(120, 60));

        LoadViewHelper helper = new LoadViewHelper(content);
        helper.showLayout(R.layout.dialog_loading);
        View shown = parent.getChildAt(1);
        assertNotNull(shown.findViewById(R.id.img_dialog_loadanim));
        assertEquals(120, shown.getLayoutParams().width);
        assertEquals(2, parent.getChildCount());
        helper.dismiss();
        assertSame(content, parent.getChildAt(1));
        assertEquals(2, parent.getChildCount());
    }

    @Test
    public void replaceViewHelperSwapsPlainViewsDetachedViewsAndWhatFollowsATitleAnywhere() {
        InputOrderIdActivity activity = TestSupport.start(InputOrderIdActivity.class);
        LinearLayout parent = new LinearLayout(activity);
        TextView plain = new TextView(activity);
        parent.addView(plain);
        LoadViewHelper helper = new LoadViewHelper(plain);
        helper.showLayout(R.layout.dialog_loading);
        assertNotNull(parent.getChildAt(0).findViewById(R.id.img_dialog_loadanim));
        helper.dismiss();
        assertSame(plain, parent.getChildAt(0));

        // the title sits in the group itself, after two plain views: only what follows it is swapped
        LinearLayout group = new LinearLayout(activity);
        parent.addView(group);
        group.addView(new TextView(activity));
        group.addView(new TextView(activity));
        group.addView(new TitleView(activity));
        TextView content = new TextView(activity);
        group.addView(content, new LinearLayout.LayoutParams(40, 30));
        helper = new LoadViewHelper(group);
        helper.showLayout(R.layout.dialog_loading);
        assertSame(group, parent.getChildAt(1));
        assertEquals(4, group.getChildCount());
        assertNotNull(group.getChildAt(3).findViewById(R.id.img_dialog_loadanim));
        helper.dismiss();
        assertSame(content, group.getChildAt(3));
        assertEquals(4, group.getChildCount());
        assertEquals(30, content.getLayoutParams().height);

        // nothing follows the title: the whole group is swapped
        LinearLayout titleOnly = new LinearLayout(activity);
        parent.addView(titleOnly);
        titleOnly.addView(new TitleView(activity));
        helper = new LoadViewHelper(titleOnly);
        helper.showLayout(R.layout.dialog_loading);
        assertNotNull(parent.getChildAt(2).findViewById(R.id.img_dialog_loadanim));
        helper.dismiss();
        assertSame(titleOnly, parent.getChildAt(2));

        // a view with no parent stands for the screen's content
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        helper = new LoadViewHelper(new TextView(activity));
        helper.showLayout(R.layout.dialog_loading);
        assertEquals(2, page.getChildCount());
        assertNotNull(page.getChildAt(1).findViewById(R.id.img_dialog_loadanim));
        helper.dismiss();
        assertEquals(3, page.getChildCount());
        assertSame(activity.findViewById(R.id.edt_orderid), page.getChildAt(1));
    }

    @Test
    public void glideModuleIsRegisteredWithATenMegabyteMemoryCache() {
        Glide glide = Glide.get(TestSupport.start(InputOrderIdActivity.class));
        LruResourceCache cache = ReflectionHelpers.getField(glide, "memoryCache");
        assertEquals(10 * 1024 * 1024, cache.getMaxSize());
    }
}
