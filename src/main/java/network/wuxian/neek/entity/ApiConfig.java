/*
 * Holds the server base URL and the relative endpoint paths that are appended to it.
 */
package network.wuxian.neek.entity;

public class ApiConfig {
    /**
     * Read once when the class loads; setting the neek.baseUrl system property before then
     * replaces the default.
     */
    public static final String baseUrl = System.getProperty("neek.baseUrl", "http://203.0.113.10/m/");
    /**
     * 登录
     */
    public static final String login = "api/dologin";


    /**
     * 修改密码
     */
    public static final String modifyPw = "api/updatePsw";


    /**
     * 修改vip
     */
    public static final String modifyVip = "api/updateVip";


    /**
     * 注册
     */
    public static final String register = "api/doRegister";

    public static final String delAccount = "api/delAccount";

    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";

    public static final String queryConfigByKey = "api/queryConfigByKey";

}
