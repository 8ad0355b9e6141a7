package shop.much.yanwei.architecture.cart.entity;

import java.util.List;

/**
 * The cart lines of one supplier; checked is the supplier's header check box.
 */
public class CartBean {

    private String supplierName;
    private List<CartBeanSub> carts;
    private boolean checked;

    public String getSupplierName() {
        return supplierName;
    }

    public List<CartBeanSub> getCarts() {
        return carts;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
