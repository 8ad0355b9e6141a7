package shop.much.yanwei.callback.listener;

import android.text.TextUtils;

/**
 * Price rules shared by the cart and the buy dialogs.
 */
public class ShoppingCartBiz {

    /**
     * The employee price when there is one, else the selling price.
     */
    public static String getNeedShowPrice(String sellingPrice, String employeePrice) {
        return TextUtils.isEmpty(employeePrice) ? sellingPrice : employeePrice;
    }
}
