package cash.payment.zhiduojin.base.BaseBean;

/** One bank card of the customer; an empty number is a card still to add. */
public class BankCardBean {
    private String bankName;
    private String bankCardNumber;

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
