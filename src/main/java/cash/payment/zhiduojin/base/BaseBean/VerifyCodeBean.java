package cash.payment.zhiduojin.base.BaseBean;

/** The answer of verifyingUserInfo: its code and message. */
public class VerifyCodeBean {
    private int verifyCode;
    private String verifyMsg;

    public int getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(int verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getVerifyMsg() {
        return verifyMsg;
    }

    public void setVerifyMsg(String verifyMsg) {
        this.verifyMsg = verifyMsg;
    }
}
