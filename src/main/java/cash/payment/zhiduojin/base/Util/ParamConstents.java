package cash.payment.zhiduojin.base.Util;

/** The app's member and terminal numbers with the data SDK's vendor. */
public class ParamConstents {
    public static String mMemberId = "8000013189";
    public static String mTerMinalId = "8000013189_android";
}
