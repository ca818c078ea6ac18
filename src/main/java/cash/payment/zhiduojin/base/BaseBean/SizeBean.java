package cash.payment.zhiduojin.base.BaseBean;

/** A status chip of the lease record's query: its name and whether it is selected. */
public class SizeBean {
    private String name;
    private boolean nameIsSelect;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNameIsSelect(boolean nameIsSelect) {
        this.nameIsSelect = nameIsSelect;
    }

    public boolean getNameIsSelect() {
        return nameIsSelect;
    }

    public int getNameLength() {
        return name == null ? 0 : name.length();
    }
}
