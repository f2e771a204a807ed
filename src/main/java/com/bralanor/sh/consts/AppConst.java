/*
 * Collects app-wide constants in an interface, so every field is implicitly public static final:
 * string keys for passing and storing values, user-facing messages, and small int codes. The int
 * codes come in groups whose values overlap, so each code only has meaning within its own group.
 */
package com.bralanor.sh.consts;

public interface AppConst {
    String KEY_IS_GUIDED = "is_guided";
    String START_URL_KEY = "start_url";
    String NICKNAME = "nickname";
    String PHONE = "phone";
    String ORDERID_KEY = "order_id";
    String USER_ID = "user_id";
    String REALNAME_KEY = "realname";
    String MONEY = "money";
    String PEOPLENUMBER_KEY = "people_number";
    String SCENE_KEY = "scene";
    String PAY_SUCCESS = "支付成功";
    String DATA_KEY = "data";
    String ICON = "iocn";
    String STORENAME = "name";
    String ADDRESS = "address";
    String BANNER = "banner";
    String MERCHANT_ID = "merchantid";

    String TRYSTORDER_TYPE = "trystorder_type";   //进入订单的标志
    /**
     * CHOSE_ORDER and RELEASE_INVITATION both equal 1, so a receiver comparing the int cannot tell
     * them apart by value alone.
     */
    int CHOSE_ORDER = 1;      //选择订单的标志
    int RELEASE_INVITATION = 1;   //发起约会的标志
    int RELEASE_ACCEPT = 2; //接受邀请标志
    String NEEDPROVE = "需要进行芝麻认证";
    String TOLOGIN = "tologin";
    String RELEASE_KEY = "release";
    String MY_SEX = "my_sex";

    // 发布试试 信用消息
    int CREDIT_TRY = 0;  // 未处理
    int CREDIT_AGREE = 1; // 同意
    int CREDIT_REFUSE = 2; // 拒绝
    String ZMYZCG = "芝麻验证成功";
    String RELESETRYSTTRUE = "发布成功";

    String ISFIND = "isfind";
    String ALIPAY_BINDTYPE_NO = "未绑定";
    String IS_UPDATA = "is_updata";//判断注册成功后是否要修改用户信息
    /**
     * LABEL through TIME number profile items from 0 to 12 with no gaps or repeats within the
     * group.
     */
    int LABEL = 0;//个人资料分类
    int NAME = 1;
    int AGE = 2;
    int SEX = 3;
    int CONSTELLATION = 4;
    int HEIGHT = 5;
    int WEIGHT = 6;
    int HOMETOWN = 7;
    int VOCATION = 8;
    int PEOPLECOUNT_KEY = 9;
    int SCENE = 10;
    int TIMECOUNT = 11;
    int TIME = 12;
    String USER_PROTOCOL = "user_protocol";//用户使用协议
    String H5_LINKING = "h5_linking";//注册界面用户协议连接
    String PICTURES_LINKING = "pictures_linking";//相册照片可见说明h5页面连接
    int LABELTYPE_MYDATA = 1;//我的个人资料

    // 参加 派对 或 试试 内容
    String MYDATA_DATA = "mydata";
    String SCENE_ID = "scend_id";
    String SCENE_CTGR = "scene_ctgr";
    String UPDATA_MYDATA_KEY = "updatamydata";
    String UUID = "uuid";
    String TYPE = "type";
    /**
     * UPDATE_ALBUM and UPDATE_HEAD pick between the album and the head picture as 0 and 1.
     */
    int UPDATE_ALBUM = 0;
    int UPDATE_HEAD = 1;

    String BALANCE_STATEMENT = "balance_statement";//账户变动明细
    String IMPASSWORD = "YOUR_IM_PASSWORD";//环信密码
    String CLOSE_KEYBOARD = "close_keyboard";//关闭键盘
    String MY_PICTURES = "my_pictures";//我的相册
    String UPDATA_DATARETURN = "data_return";   //刷新修改个人资料数据
    String WELCOME_PICTURE = "wel_pic";//欢迎界面 轮播照片数组
    String WE_PIC_LOCAL = "wel_pic_local";//欢迎界面 轮播照片数组 本地储存照片
    String BUGINFO = "bugInfo";//bug提交信息
    String ISMATCHING = "is_matching";//正在匹配
    String OVERTIME = "over_time";//超时
    String LONGITUDE="longitude";
    String LATITUDE="latitude";

}
