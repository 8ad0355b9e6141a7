/*
 * Request data for switching one cart entry to another SKU with a new quantity; it holds only
 * fields and accessors with no checks, so an unset count stays 0.
 */
package shop.much.yanwei.architecture.cart.entity;

public class UpdateSku {

    /**
     * 购物项的sid
     */
    private String shoppingCartSid;

    /**
     * skuSid 要变成的sku的sid
     */
    private String skuSid;

    /**
     * 购物车内商品数量
     */
    private int count;

    public String getShoppingCartSid() {
        return shoppingCartSid;
    }

    public void setShoppingCartSid(String shoppingCartSid) {
        this.shoppingCartSid = shoppingCartSid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }
}
