package com.bralanor.sh.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bralanor.sh.MVP.activity.OrderActivity;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;
import com.bralanor.sh.customview.emptylayout.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void fragmentShowsLoadingAndToastsAndRestoresItsContent() {
        OrderActivity host = TestSupport.start(OrderActivity.class);
        BaseFragment fragment = new BaseFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();

        fragment.showLoadingDialog();
        assertTrue(fragment.loadingdialog.isShowing());
        fragment.closeLoadingDialog();
        assertFalse(fragment.loadingdialog.isShowing());

        int shown = ShadowToast.shownToastCount();
        fragment.showToast("");
        assertEquals(shown, ShadowToast.shownToastCount());
        fragment.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // the content under the title is swapped for a layout, and showSuccess brings it back
        ViewGroup content = host.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) content.getChildAt(0);
        fragment.initLoadViewHelper(content);
        fragment.loadViewHelper.showLayout(R.layout.view_myheader);
        assertTrue(page.getChildAt(0) instanceof TitleView);
        assertTrue(page.getChildAt(1).findViewById(R.id.img_myheader_loading) != null);
        fragment.showSuccess(content);
        assertSame(host.findViewById(R.id.refreshLayout), page.getChildAt(1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.getChildAt(1).getLayoutParams().height);
    }
}
