/*
 * Builds a title bar by inflating a fixed layout into itself, reading optional styled attributes
 * for the title, the side texts, the back icon and the right icon, and sending taps on the left
 * and right areas to the hosting context. On KitKat and later, a top spacer takes its height from
 * Util.getDaoHangHeight. After every size change, the whole bar's height is reset to that value
 * plus the titleheith dimension. ReplaceViewHelper looks for this type and keeps it in place while
 * it swaps the content below it.
 */
package com.bralanor.sh.customview.emptylayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralanor.sh.R;
import com.bralanor.sh.util.Util;

/**
 * description : 自定义标题替换
 */
public class TitleView extends LinearLayout {

    private Context mContext;

    /**
     * Alias of this, used by the runnable posted in onSizeChanged.
     */
    LinearLayout titleView= this;
    private TextView tv_tit_info;//标题名称
    private TextView tv_tit_left_info;//标题左边备注
    private TextView tv_tit_right_info;//标题右边备注
    private ImageView iv_tit_back;//返回键
    private ImageView iv_tit_right_btn; //右侧图标
    private View rl_tit_left;       //左侧点击区域
    private View rl_tit_right;      //右侧点击区域
    private View topview;

    public TextView getTv_tit_right_info() {
        return tv_tit_right_info;
    }

    public void setTv_tit_right_info(TextView tv_tit_right_info) {
        this.tv_tit_right_info = tv_tit_right_info;
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Every attribute is read before the TypedArray is recycled. The booleans default to
        // false, so each optional part starts hidden unless the XML turns it on.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        String title = typeArray.getString(R.styleable.TitleView_tit_title);
        boolean isbackVissble = typeArray.getBoolean(R.styleable.TitleView_tit_backVisible, false);
        boolean isLeftInfoVisible = typeArray.getBoolean(R.styleable.TitleView_tit_leftInfoVisible, false);
        boolean isRightBtnVisible = typeArray.getBoolean(R.styleable.TitleView_tit_rightBtnVisible, false);
        boolean isRightInfoVisible = typeArray.getBoolean(R.styleable.TitleView_tit_rightInfoVisible, false);
        String leftInfo = typeArray.getString(R.styleable.TitleView_tit_leftInfo);
        String rightInfo = typeArray.getString(R.styleable.TitleView_tit_rightInfo);
        // This is null when the attribute is absent, and then the icon set in initView stays.
        Drawable d = typeArray.getDrawable(R.styleable.TitleView_tit_rightBtn);
        typeArray.recycle();

        // Attaching to this adds the layout's children directly to the bar, so inflation must come
        // before initView, whose findViewById calls need those children.
        LayoutInflater.from(context).inflate(R.layout.view_titleview_layout, this, true);
        initView();
        // A missing title attribute gives null here, which TextView shows as empty text.
        setTitle(title);
        setLeftInfo(leftInfo);
        setRightInfo(rightInfo);
        if (d != null) {
            iv_tit_right_btn.setImageDrawable(d);
        }
        setBackVissble(isbackVissble);
        setLeftInfoVisible(isLeftInfoVisible);
        setRightBtnVisible(isRightBtnVisible);
        setRightInfoVisible(isRightInfoVisible);
    }

    private void initView() {
        tv_tit_info = (TextView) findViewById(R.id.tv_tit_info);
        tv_tit_left_info = (TextView) findViewById(R.id.tv_tit_left_info);
        tv_tit_right_info = (TextView) findViewById(R.id.tv_tit_right_info);
        iv_tit_back = (ImageView) findViewById(R.id.iv_tit_back);
        iv_tit_right_btn = (ImageView) findViewById(R.id.iv_tit_right_btn);
        topview = this.findViewById(R.id.v_title_top);
        rl_tit_left = this.findViewById(R.id.rl_tit_left);
        rl_tit_right = this.findViewById(R.id.rl_tit_right);
        // 在 4.4以上机型中设置topview高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Replaces the spacer's params with full-width ones, so any height given in the layout
            // XML is overridden.
            topview.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, Util.getDaoHangHeight(mContext)));
        }
        // These colors and icons are set in code after inflation, so they win over anything the
        // layout file sets.
        setBackgroundColor(getResources().getColor(R.color.red));
        tv_tit_info.setTextColor(Color.WHITE);
        tv_tit_left_info.setTextColor(Color.WHITE);
        tv_tit_right_info.setTextColor(Color.WHITE);

        iv_tit_back.setImageResource(R.drawable.left_icon);
        iv_tit_right_btn.setImageResource(R.drawable.touxiang_icon);

        // The context is cast at tap time, so the hosting context must implement
        // ITitleClickListener or the tap throws ClassCastException.
        rl_tit_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ((ITitleClickListener) mContext).onRightBtnClick();
            }
        });

        rl_tit_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ((ITitleClickListener) mContext).onLeftBtnClick();
            }
        });

    }

    /**
     * Takes a drawable resource id.
     */
    public void setLeftBtn(int tag) {
        iv_tit_back.setImageResource(tag);
    }

    public void setTitle(String tag) {
        tv_tit_info.setText(tag);
    }

    /**
     * Takes a color value, not a color resource id.
     */
    public void setTitleColor(int tag) {
        tv_tit_info.setTextColor(tag);
    }

    public void setLeftInfo(String tag) {
        tv_tit_left_info.setText(tag);
    }

    public void setRightInfo(String tag) {
        tv_tit_right_info.setText(tag);
    }

    public void setRightBtn(int tag) {
        iv_tit_right_btn.setImageResource(tag);
    }

    public void setBackVissble(boolean tag) {
        // GONE rather than INVISIBLE, so a hidden part takes no space in the row.
        iv_tit_back.setVisibility(tag ? VISIBLE : GONE);
    }

    public void setLeftInfoVisible(boolean tag) {
        tv_tit_left_info.setVisibility(tag ? VISIBLE : GONE);
    }

    public void setRightBtnVisible(boolean tag) {
        iv_tit_right_btn.setVisibility(tag ? VISIBLE : GONE);
    }

    public void setRightInfoVisible(boolean tag) {
        tv_tit_right_info.setVisibility(tag ? VISIBLE : GONE);
    }
    public void setRightInfoColor(int color) {
        tv_tit_right_info.setTextColor(color);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Posted so the new params apply after the current layout pass instead of during it.
            post(new Runnable() {

                @Override
                public void run() {

                    // Height equals Util.getDaoHangHeight plus the titleheith dimension in pixels,
                    // so the bar covers the top spacer and a fixed-height title row.
                    titleView.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Util.getDaoHangHeight(mContext)
                            + getResources().getDimensionPixelSize(R.dimen.titleheith)));
                }
            });
        }
    }

    /**
     * Must be implemented by the context that creates the bar.
     */
    public interface ITitleClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
