package com.bralanor.sh.customview.emptylayout;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * descript :视图替换帮助类，通过
 * {@link ViewGroup#addView(View, int, ViewGroup.LayoutParams)}
 * {@link ViewGroup#removeViewAt(int)}
 * 把原布局替换为传入的布局
 */
public class ReplaceViewHelper implements IReplaceViewHelper {

    // 传入需要替换的View
    private View view;
    /**
     * 记录View在父布局中所在的位置，用于占位回填
     */
    private int viewIndex;

    /**
     * 记录View的父布局
     */
    private ViewGroup parentView;

    /**
     * 记录View的布局参数
     */
    private ViewGroup.LayoutParams params;

    /**
     * 还支持一种情况，viewgroup内嵌viewgroup，
     * 所以这儿用于保存title最顶端viewgroup，例如RelativeLayout,LinearLayout或者FrameLayout
     */
    private ViewGroup selftView = null;

    /**
     * 存储了selftView的子View
     */
    private SparseArray<View> originalViews;

    /**
     * 记录该标题View类型的下一个Index位置，值预留位置，用于回填
     */
    private int titleViewNextIndex;

    /**
     * 存储原View中的子View布局参数
     */
    private SparseArray<ViewGroup.LayoutParams> originalParams;

    /**
     * 记录标题下一位置子布局原来的width，用于还原
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 记录那个子布局的title
     */
    private View titleView = null;

    /**
     * 记录标题下一位置子布局原来的height，用于还原
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The helper does no work until the first showLayout call, which runs init() to find the
     * parent and the position of the view.
     */
    public ReplaceViewHelper(View view) {
        this.view = view;
        originalViews = new SparseArray<>();
        originalParams = new SparseArray<>();
    }

    /**
     * 初始化，寻找到实现的view的父布局和index
     */
    private void init() {
        // 记录布局参数，用于恢复
        params = view.getLayoutParams();

        // 场景1：view有父布局
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        }
        //场景2：没有父布局时，使用content根布局
        else {
            // A view with no parent falls back to the content root of its window (or, when it is
            // not in one yet, of its activity); viewIndex then stays 0 unless the view is found
            // among the root's children.
            View content = view.getRootView().findViewById(Window.ID_ANDROID_CONTENT);
            parentView = (ViewGroup) (content != null ? content : ((Activity) view.getContext()).findViewById(Window.ID_ANDROID_CONTENT));
        }
        // 寻找到View的位置
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (view == parentView.getChildAt(i)) {
                viewIndex = i;
                break;
            }
        }

        // 找到当前view中有没有title的view
        titleView = null;
        // If the view was not found in the parent, viewIndex keeps its old value (0 on first use),
        // so the child at that index is taken instead. A plain view has no title to look for.
        selftView = parentView.getChildAt(viewIndex) instanceof ViewGroup ? (ViewGroup) parentView.getChildAt(viewIndex) : null;
        // 存在子布局
        if (findTitleView(selftView) != null) {
            // titleView was reset just above, so this branch runs whenever selftView has children.
            // The title is looked for in child 0 when that group holds it, else in selftView.
            if (selftView.getChildCount() > 0 && titleView == null) {
                View first = selftView.getChildAt(0);
                ViewGroup childView = first instanceof ViewGroup && findTitleView((ViewGroup) first) != null ? (ViewGroup) first : selftView;
                int childCount = childView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View v = childView.getChildAt(i);
                    if (v instanceof TitleView) {
                        titleView = childView.getChildAt(i);
                        //预留一个位置
                        titleViewNextIndex = i + 1;
                    } else {
                        //若是 ViewGroup,则在其下寻找 TitleView
                        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
                            View temp = findTitleView((ViewGroup) v);
                            if (temp != null) {
                                titleView = childView.getChildAt(i);
                                //预留一个位置
                                titleViewNextIndex = i + 1;
                            }
                        }
                    }
                    //1.记录selftView的子view布局
                    //2.记录selftView的子view布局的参数
                    if(titleView!=null) {
                        originalViews.append(i,v);
                        ViewGroup.LayoutParams pp = v.getLayoutParams();
                        originalParams.append(i,pp);
                    }
                }

                // With no child after the title, originalParams has no entry at titleViewNextIndex
                // and showLayout replaces the whole view.
                ViewGroup.LayoutParams layoutParams = originalParams.get(titleViewNextIndex);
                if (layoutParams != null) {
                    width = layoutParams.width;
                    height = layoutParams.height;
                }
                // From here on selftView is the group that holds the title, and every later
                // index refers to its children.
                selftView = childView;
            }
        }
    }

    /**
     * Depth-first search that returns the first TitleView found, or null for a null or empty
     * group.
     */
    private TitleView findTitleView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = viewGroup.getChildAt(i);
                //直接子控件为titleView
                if (view instanceof TitleView) {
                    return ((TitleView) view);
                }
                //直接子控件为ViewGroup
                if (view instanceof ViewGroup) {
                    TitleView titleView = findTitleView((ViewGroup) view);
                    if (titleView != null) {
                        return titleView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 还原显示
     */
    @Override
    public void dismissView() {
        showLayout(view);
    }

    /**
     * 真正的实现，将原布局隐藏，显示传入的layout布局
     * @param layout 布局
     */
    @Override
    public void showLayout(View layout) {
        // Lazy initialisation means the tree is read at the first call, so the view must already
        // be attached or laid out in its final place by then.
        if (parentView == null) {
            init();
        }
        //view包含标题
        if (titleView != null
                && (selftView.getChildCount() > titleViewNextIndex)
                && (originalViews.get(titleViewNextIndex) != null)) {
            //需要显示新的布局
            if (layout != view) {
                //移除标题下方位置的view
                selftView.removeViewAt(titleViewNextIndex);
                // The stored params object is changed in place, so the original child's width and
                // height are overwritten; width and height fields keep the values for restoring.
                ViewGroup.LayoutParams pp = originalParams.get(titleViewNextIndex);
                pp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                pp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                selftView.addView(layout, titleViewNextIndex, pp);

                // 此处注意，如果新布局下面有其他view，需要将这部分view移除掉
                if (selftView.getChildCount() > titleViewNextIndex + 1) {
                    selftView.removeViews(titleViewNextIndex + 1,
                            selftView.getChildCount() - (titleViewNextIndex + 1)
                    );
                }
            }
            //需要显示回原来的view
            else {
                //判断标题下方位置的view是否已被替换，复原
                if(selftView.getChildAt(titleViewNextIndex)
                        != originalViews.get(titleViewNextIndex)) {
                    //已经被替换,先移除占位的
                    selftView.removeViewAt(titleViewNextIndex);

                    //回填原数据
                    for (int i = titleViewNextIndex; i <= originalViews.keyAt(originalViews.size() - 1); i++) {
                        // Only the child after the title gets its size restored.
                        if (i == titleViewNextIndex) {
                            originalParams.get(i).width = width;
                            originalParams.get(i).height = height;
                        }
                        // Children are re-added at their old indices in ascending order, which
                        // rebuilds the original order after the title.
                        selftView.addView(originalViews.get(i), i, originalParams.get(i));
                    }
                }
            }
        } else {
            if (parentView.getChildAt(viewIndex) != layout) {
                // 从原来的父View中移除该子view
                ViewGroup p = ((ViewGroup) layout.getParent());
                // A view can have only one parent, so addView would throw if the layout were still
                // attached elsewhere.
                if (p != null) {
                    p.removeView(layout);
                }
                parentView.removeViewAt(viewIndex);
                // The saved params of the original view are reused, so the replacement takes the
                // same size and position rules.
                parentView.addView(layout, viewIndex, params);
            }
        }
    }

    /**
     * 显示自定义布局
     *
     * @param layoutId 传布局文件资源
     */
    @Override
    public void showLayout(int layoutId) {
        View view = inflate(layoutId);
        showLayout(view);
    }

    /**
     * 膨胀view
     *
     * @param layoutId 布局文件
     * @return view
     */
    @Override
    public View inflate(int layoutId) {
        // Inflating with a null parent gives a view with no layout params; the params used come
        // from the caller in showLayout.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }


    /**
     * 上下文
     *
     * @return 上下文
     */
    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return this.view;
    }
}
