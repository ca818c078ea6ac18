package cash.payment.zhiduojin.base.BaseBean;

/** The face check's answer: result_auth "T" when it passed, or ret_code and ret_msg. */
public class RealNameBean {
    private String result_auth;
    private String ret_code;
    private String ret_msg;
    private String id_name;

    public String getResult_auth() {
        return result_auth;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getId_name() {
        return id_name;
    }
}
