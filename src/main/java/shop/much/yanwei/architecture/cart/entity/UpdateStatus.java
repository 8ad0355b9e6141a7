/*
 * Request data for setting the checked flag of one cart entry, named by its cart sid together with
 * its SKU sid; it holds only fields and accessors and checks nothing, so checked is false until
 * set.
 */
package shop.much.yanwei.architecture.cart.entity;

public class UpdateStatus {
    /**
     * 购物项的sid
     */
    private String shoppingCartSid;

    /**
     * 是否选中状态，true/false
     */
    private boolean checked;

    /**
     * sku的sid
     */
    private String skuSid;


    public String getShoppingCartSid() {
        return shoppingCartSid;
    }

    public void setShoppingCartSid(String shoppingCartSid) {
        this.shoppingCartSid = shoppingCartSid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }
}
