/*
 * Holds one carousel entry with public fields that can be set directly, plus two constructors that
 * set either an image path string or a drawable resource id. getData builds a list of placeholder
 * entries that all use the same default drawable.
 */
package cash.payment.zhiduojin.base.BaseBean;

import cash.payment.zhiduojin.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 轮播图
 */

public class RollItem  {

    public String appId;
    public String content;
    public String createBy;
    public long createDate;
    public String createDateString;
    public String id;
    public String imageUrl;
    public int orderNo;
    public String osType;
    public int state;
    public String title;
    public String action;
    public int position;
    public int drawablePath;

    public String picPath;

    /**
     * Fields this constructor does not set stay at their defaults, so drawablePath stays 0.
     */
    public RollItem(String title, String picPath) {
        this.picPath = picPath;
        this.title = title;
    }


    /**
     * picPath stays null here, so any consumer has to check which of the two image sources is
     * actually set.
     */
    public RollItem(String title, int drawablePath) {
        this.title = title;
        this.drawablePath = drawablePath;

    }
    /**
     * Returns page entries with numbered titles. For example, page 3 gives titles ending in 0, 1
     * and 2, and page 0 or a negative value gives an empty list.
     */
    public static List<RollItem> getData(int page) {
        List<RollItem> list = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            list.add(new RollItem("阿青" + i, R.drawable.ic_default_adimage));
        }
        return list;
    }

}
