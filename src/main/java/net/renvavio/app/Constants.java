/*
 * Compile-time settings for the app: server endpoint URLs built from one base address, network,
 * upload, cache and image-loader limits, mutable static user identifiers, and order-status text
 * and code lists.
 */
package net.renvavio.app;

import java.util.Arrays;
import java.util.List;

/**
 * 常量设置
 */
public class Constants {
    /**
     * Interfaces 请求接口地址
     */
    public static class Interfaces {
        /**
         * 接口请求基地址
         */
        public static final String BaseAddress = "https://www.shop.example/webapi/";

        /**************************** 首页数据 ****************************/
        // 获取首页数据
        public static final String HomeInfo = Interfaces.BaseAddress + "page/homeInfo.do";

        /*************************** 用户账户管理 **************************/
        // 登陆
        public static final String Login = Interfaces.BaseAddress + "users/login.do";
        // 注册
        public static final String Register = Interfaces.BaseAddress + "users/register.do";
        // 验证验证码是否正确
        public static final String CheckIndentifyingCode = Interfaces.BaseAddress + "users/checkIndentifyingCode.do";
        // 发送短信
        public static final String SendSmss = Interfaces.BaseAddress + "users/checkMessagesend.do";
        // 推送消息
        public static final String PushMessage = Interfaces.BaseAddress + "users/pushMessage.do";
        // 修改密码
        public static final String ModifyPassword = Interfaces.BaseAddress + "users/modifyPassword.do";

        /*************************** 搜索 **************************/
        // 获取搜索条件
        public static final String SearchConditions = Interfaces.BaseAddress + "goods/getSearchConditions.do";
        // 根据条件查询商品列表
        public static final String SearchProduct = Interfaces.BaseAddress + "product/searchProduct.do";

        /*************************** 商品 **************************/
        // 获取商品详情
        public static final String ProductDetail = Interfaces.BaseAddress + "goods/getDetail.do";


        /*************************** 我是卖家 **************************/
        // 获取代表需求代表列表
        public static final String RequestList = Interfaces.BaseAddress + "agent/getAgentList.do";
        /*************************** 我的订单 **************************/
        // 获取订单列表
        public static final String OrderList = Interfaces.BaseAddress + "order/getThOrderList.do";

        // 获取收藏商品列表
        public static final String FavoriteGoods = Interfaces.BaseAddress +
                "favorite/getGoods.do";

        // 添加收藏商品
        public static final String FavoriteAdd = Interfaces.BaseAddress +
                "favorite/add.do";

        // 删除收藏商品
        public static final String FavoriteDelete = Interfaces.BaseAddress +
                "favorite/delete.do";

    }

    public static class Config {
        /**
         * 超时
         */
        public static final int ConnectTimeout = 15 * 1000;
        /**
         * Both timeouts are in milliseconds. ExceptionHandler waits for their sum, 15000 + 5000 =
         * 20000 ms, for its crash upload to finish.
         */
        public static final int ReadTimeout = 5 * 1000;

        /**
         * 通用字符编码
         */
        public static final String DefaultCharset = "utf-8";

        /**
         * 图片文件上传 最大宽度
         */
        public static final int UploadMaxWidth = 1024;
        /**
         * 图片文件上传 最大高度
         */
        public static final int UploadMaxHeight = 1024;

        /**
         * 数据缓存时间，单位：毫秒
         */
        public static final int DataCacheTime = 60 * 60 * 1000;// 1小时

        /**
         * ImageLoader配置
         */
        public static final long ImageDiskcacheSize = 100 * 1024 * 1024; // 100M
        /**
         * The disk cache is limited to 100 * 1024 * 1024 = 104,857,600 bytes and to this count of
         * 300 files.
         */
        public static final int ImageDiskcacheCount = 300;
        /**
         * 8 * 1024 * 1024 = 8,388,608 bytes.
         */
        public static final int ImageMemoryCacheSize = 8 * 1024 * 1024;
        /**
         * Thread.NORM_PRIORITY is 5, so loader threads run at priority 4.
         */
        public static final int ImageThreadPriority = Thread.NORM_PRIORITY - 1; // 线程优先级
        public static final int ImageDownloadThreadCount = 8; // 线程数量
    }

    /**
     * Static mutable fields that stay null until some code assigns them. ExceptionHandler writes
     * custId into every crash report.
     */
    public static class UserInfo {
        public static String clientId;
        public static String custId;
    }

    /**
     * The three lists have four entries each and line up by position; for example, index 1 pairs
     * each "awaiting shipment" text with "5".
     */
    public static class OrderStatus {
        public static List<String> orderStatusSalerText = Arrays
                .asList("全部订单", "等待您发货", "等待客户确认收货", "交易成功");
        public static List<String> orderStatusBuyerText = Arrays
                .asList("全部订单", "等待厂家发货", "等待您确认收货", "交易成功");
        /**
         * Arrays.asList returns fixed-size lists: set works, but add and remove throw
         * UnsupportedOperationException.
         */
        public static List<String> orderStatus = Arrays
                .asList("0", "5", "4", "7");
    }

}
